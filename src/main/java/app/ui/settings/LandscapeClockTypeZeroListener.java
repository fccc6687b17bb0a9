/*
 * Click handler for the analogue option: it clears noClockRb and digitalClockRb, passes true for
 * analogueClockRb to the settings helper and saves the matching value under
 * PREFS_LANDSCAPE_CLOCK_TYPE.
 */
package app.ui.settings;

import android.view.View;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

/**
 * One of three landscape clock-type options: value 0 goes with analogueClockRb, 1 with
 * digitalClockRb, 2 with noClockRb.
 */
public final class LandscapeClockTypeZeroListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        binding.noClockRb.setChecked(false);
        binding.digitalClockRb.setChecked(false);
        // Of the three clock listeners only this one passes true here; the One and Two listeners
        // pass false for the same button.
        PrefsUtil.putPref(SettingsUtil.setCheckedAndGetContext(binding.analogueClockRb, true, fragment, "context!!"), "PREFS_LANDSCAPE_CLOCK_TYPE", 0);
    }

    public LandscapeClockTypeZeroListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
