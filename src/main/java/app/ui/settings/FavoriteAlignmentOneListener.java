/*
 * Click handler for the middle option of the favorite-list alignment group; it sets the three
 * check states itself and persists the choice under PREFS_FAVORITE_LIST_ALIGNMENT, the key
 * FavoriteAlignmentTwoListener also writes, so the last click decides.
 */
package app.ui.settings;

import android.view.View;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class FavoriteAlignmentOneListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        binding.favoriteAlignmentLeft.setChecked(false);
        // Value 1 goes with favoriteAlignmentCenter. favoriteAlignmentLeft is unchecked, and
        // favoriteAlignmentRight is passed with false.
        binding.favoriteAlignmentCenter.setChecked(true);
        // The helper result is putPref's first argument, so the right option's state is applied
        // before the value is written.
        PrefsUtil.putPref(SettingsUtil.setCheckedAndGetContext(binding.favoriteAlignmentRight, false, fragment, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT", 1);
    }

    public FavoriteAlignmentOneListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
