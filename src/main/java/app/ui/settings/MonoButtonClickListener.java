package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the click to {@code fontMonoRow}.
 */
public final class MonoButtonClickListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // performClick runs fontMonoRow's own click listener, so this option is handled in a
        // single place whichever view is tapped.
        binding.fontMonoRow.performClick();
    }

    public MonoButtonClickListener(SettingsScreenBinding settingsScreenBinding) {
        this.binding = settingsScreenBinding;
    }
}
