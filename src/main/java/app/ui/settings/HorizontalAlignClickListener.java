package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

public final class HorizontalAlignClickListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    public HorizontalAlignClickListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Clears favoriteAlignmentLeftHorizontal and favoriteAlignmentCenterHorizontal;
        // favoriteAlignmentRightHorizontal and the flag true go to setCheckedAndGetContext.
        // Value 2 is stored under the horizontal key, separate from the key
        // VerticalAlignClickListener writes.
        binding.favoriteAlignmentLeftHorizontal.setChecked(false);
        binding.favoriteAlignmentCenterHorizontal.setChecked(false);
        PrefsUtil.putInt(SettingsUtil.setCheckedAndGetContext(binding.favoriteAlignmentRightHorizontal, true, fragment, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", 2);
    }
}
