/*
 * Click handler for one option of the horizontal favorite-list alignment group; it sets the
 * group's three check states itself and persists the chosen index as an int preference.
 */
package app.ui.settings;

import android.view.View;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class FavoriteAlignmentHorizontalZeroListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Value 0 goes with favoriteAlignmentLeftHorizontal. favoriteAlignmentCenterHorizontal is
        // unchecked, and favoriteAlignmentRightHorizontal is passed with false.
        binding.favoriteAlignmentLeftHorizontal.setChecked(true);
        binding.favoriteAlignmentCenterHorizontal.setChecked(false);
        // The right option is updated inside the helper call whose result is putPref's first
        // argument, so it changes before the write; this key has the _HORIZONTAL suffix, unlike
        // the key the other alignment listeners write.
        PrefsUtil.putPref(SettingsUtil.setCheckedAndGetContext(binding.favoriteAlignmentRightHorizontal, false, fragment, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", 0);
    }

    public FavoriteAlignmentHorizontalZeroListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
