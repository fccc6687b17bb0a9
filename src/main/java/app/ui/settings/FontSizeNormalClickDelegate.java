/*
 * Lets another view stand in for the normal font size row by replaying that row's click.
 */
package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class FontSizeNormalClickDelegate implements View.OnClickListener {
    /**
     * Read on each click, so its rows must still exist when a click arrives.
     */
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        // Forwards the click so this view reuses fontSizeNormalRow's listener; nothing happens without one.
        binding.fontSizeNormalRow.performClick();
    }

    public FontSizeNormalClickDelegate(SettingsScreenBinding binding) {
        this.binding = binding;
    }
}
