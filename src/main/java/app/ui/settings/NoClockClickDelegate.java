/*
 * Lets another view stand in for the no-clock option; noClock's own listener does the actual work.
 */
package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the click to {@code noClock}.
 */
public final class NoClockClickDelegate implements View.OnClickListener {
    /**
     * Read on each click, so it must still hold its views when the click arrives.
     */
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        SettingsScreenBinding binding = this.binding;
        // Throws before the click is forwarded if binding is null.
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // performClick runs noClock's own click listener, so this option is handled in a single
        // place whichever view is tapped.
        binding.noClock.performClick();
    }

    public NoClockClickDelegate(SettingsScreenBinding settingsScreenBinding) {
        this.binding = settingsScreenBinding;
    }
}
