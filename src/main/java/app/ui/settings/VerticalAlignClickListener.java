package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import lib.support.ObjectUtils;
import app.util.PrefsUtil;

public final class VerticalAlignClickListener implements View.OnClickListener {
    public final SettingsScreenBinding $this_apply;
    public final SettingsFragment this$0;

    public VerticalAlignClickListener(SettingsScreenBinding settingsScreenBinding, SettingsFragment settingsFragment) {
        this.$this_apply = settingsScreenBinding;
        this.this$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsScreenBinding $this_apply2 = this.$this_apply;
        SettingsFragment this$0 = this.this$0;
        KProperty[] $$delegatedProperties = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter($this_apply2, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Checks option four and clears option two; option six and the flag false go to
        // getPrefsEditor. Value 0 is stored under PREFS_FAVORITE_LIST_ALIGNMENT, leaving the
        // horizontal key untouched.
        $this_apply2.favoriteAlignmentLeft.setChecked(true);
        $this_apply2.favoriteAlignmentCenter.setChecked(false);
        PrefsUtil.putInt(ObjectUtils.getPrefsEditor($this_apply2.favoriteAlignmentRight, false, this$0, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT", 0);
    }
}
