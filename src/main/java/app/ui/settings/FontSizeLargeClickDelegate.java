/*
 * Lets another view stand in for the large font size row by replaying that row's click.
 */
package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class FontSizeLargeClickDelegate implements View.OnClickListener {
    /**
     * Read on each click, so its rows must still exist when a click arrives.
     */
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        // Forwards the click so this view reuses fontSizeLargeRow's listener. Nothing happens if
        // that view has none.
        binding.fontSizeLargeRow.performClick();
    }

    public FontSizeLargeClickDelegate(SettingsScreenBinding binding) {
        this.binding = binding;
    }
}
