/*
 * Click handler that clears the left and center options, passes true for the right one to the
 * settings helper and writes PREFS_FAVORITE_LIST_ALIGNMENT, the key FavoriteAlignmentOneListener
 * shares.
 */
package app.ui.settings;

import android.view.View;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

/**
 * One of the favorite-list alignment options: value 2 goes with favoriteAlignmentRight and 1 with
 * favoriteAlignmentCenter.
 */
public final class FavoriteAlignmentTwoListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        binding.favoriteAlignmentLeft.setChecked(false);
        binding.favoriteAlignmentCenter.setChecked(false);
        // Unlike the sibling listeners this passes true for the right option; the helper runs
        // before putPref, which takes its result as the first argument.
        PrefsUtil.putPref(SettingsUtil.setCheckedAndGetContext(binding.favoriteAlignmentRight, true, fragment, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT", 2);
    }

    public FavoriteAlignmentTwoListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
