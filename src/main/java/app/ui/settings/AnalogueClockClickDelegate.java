/*
 * Lets another view stand in for the analogue clock option by replaying that option's click.
 */
package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class AnalogueClockClickDelegate implements View.OnClickListener {
    /**
     * Read on each click, so it must still hold its views when the click arrives.
     */
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        // Forwards the click so this view reuses analogueClock's listener. Nothing happens if
        // that view has none.
        binding.analogueClock.performClick();
    }

    public AnalogueClockClickDelegate(SettingsScreenBinding binding) {
        this.binding = binding;
    }
}
