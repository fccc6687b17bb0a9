package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

public final class VerticalAlignClickListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    public VerticalAlignClickListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Checks favoriteAlignmentLeft and clears favoriteAlignmentCenter; favoriteAlignmentRight
        // and the flag false go to setCheckedAndGetContext. Value 0 is stored under
        // PREFS_FAVORITE_LIST_ALIGNMENT, leaving the horizontal key untouched.
        binding.favoriteAlignmentLeft.setChecked(true);
        binding.favoriteAlignmentCenter.setChecked(false);
        PrefsUtil.putInt(SettingsUtil.setCheckedAndGetContext(binding.favoriteAlignmentRight, false, fragment, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT", 0);
    }
}
