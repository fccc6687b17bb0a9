/*
 * Lets another view stand in for the small font size row; the row's own listener does the actual
 * work.
 */
package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the click to {@code fontSizeSmallRow}.
 */
public final class FontSizeSmallClickDelegate implements View.OnClickListener {
    /**
     * Read on each click, so it must still hold its views when the click arrives.
     */
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        SettingsScreenBinding binding = this.binding;
        // Throws before the click is forwarded if binding is null.
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // performClick runs fontSizeSmallRow's own click listener, so this option is handled in a single
        // place whichever view is tapped.
        binding.fontSizeSmallRow.performClick();
    }

    public FontSizeSmallClickDelegate(SettingsScreenBinding settingsScreenBinding) {
        this.binding = settingsScreenBinding;
    }
}
