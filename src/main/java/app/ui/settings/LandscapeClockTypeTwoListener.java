/*
 * Click handler for the no-clock option of the landscape clock-type group; the Zero and One
 * listeners write 0 and 1 under the same PREFS_LANDSCAPE_CLOCK_TYPE key, so the last click decides
 * the stored value.
 */
package app.ui.settings;

import android.view.View;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class LandscapeClockTypeTwoListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Value 2 goes with noClockRb. digitalClockRb is unchecked, and
        // analogueClockRb is passed with false.
        binding.noClockRb.setChecked(true);
        binding.digitalClockRb.setChecked(false);
        // The helper call runs first because putPref takes its result as its first argument.
        PrefsUtil.putPref(SettingsUtil.setCheckedAndGetContext(binding.analogueClockRb, false, fragment, "context!!"), "PREFS_LANDSCAPE_CLOCK_TYPE", 2);
    }

    public LandscapeClockTypeTwoListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
