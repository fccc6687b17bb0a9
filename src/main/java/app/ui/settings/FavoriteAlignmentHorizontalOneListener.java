/*
 * Every click drives the buttons and the preference to the same fixed end state, whatever was
 * selected before, so repeated clicks just store 1 again.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

/**
 * Checks {@code favoriteAlignmentCenterHorizontal}, unchecks {@code favoriteAlignmentLeftHorizontal} and
 * stores the horizontal favorite-list alignment value 1.
 */
public final class FavoriteAlignmentHorizontalOneListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        SettingsScreenBinding binding = this.binding;
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // Both checks throw before any button changes if binding or fragment is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both buttons are set explicitly, so only favoriteAlignmentCenterHorizontal stays checked whatever the
        // previous state was.
        binding.favoriteAlignmentLeftHorizontal.setChecked(false);
        binding.favoriteAlignmentCenterHorizontal.setChecked(true);
        // The right-hand button and false go to the helper that also returns the fragment's
        // context, which the preference write below needs.
        Context viewContext = SettingsUtil.setCheckedAndGetContext(binding.favoriteAlignmentRightHorizontal, false, fragment, "context!!");
        // The buttons are switched before the context lookup, so if that lookup fails the UI shows
        // the new choice but value 1 is not stored.
        PrefsUtil.putPref(viewContext, "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", 1);
    }

    /**
     * Neither argument is checked here; the null checks happen on click.
     */
    public FavoriteAlignmentHorizontalOneListener(SettingsScreenBinding viewBinding, SettingsFragment settingsFragment) {
        this.binding = viewBinding;
        this.fragment = settingsFragment;
    }
}
