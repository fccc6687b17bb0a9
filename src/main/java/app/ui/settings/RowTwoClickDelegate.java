package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class RowTwoClickDelegate implements View.OnClickListener {
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        // Forwards the click so this view reuses rowTwo's listener; nothing happens without one.
        binding.rowTwo.performClick();
    }

    public RowTwoClickDelegate(SettingsScreenBinding binding) {
        this.binding = binding;
    }
}
