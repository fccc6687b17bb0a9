/*
 * Click handler for the digital option of the landscape clock-type group; it sets the three radio
 * buttons itself and stores the choice as an int under PREFS_LANDSCAPE_CLOCK_TYPE.
 */
package app.ui.settings;

import android.view.View;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class LandscapeClockTypeOneListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Value 1 goes with digitalClockRb. noClockRb is unchecked, and analogueClockRb is
        // passed with false.
        binding.noClockRb.setChecked(false);
        binding.digitalClockRb.setChecked(true);
        // The analogue button is set inside the call producing putPref's first argument, so it
        // changes before the write.
        PrefsUtil.putPref(SettingsUtil.setCheckedAndGetContext(binding.analogueClockRb, false, fragment, "context!!"), "PREFS_LANDSCAPE_CLOCK_TYPE", 1);
    }

    public LandscapeClockTypeOneListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
