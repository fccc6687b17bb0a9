package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import lib.support.ObjectUtils;
import app.util.PrefsUtil;

public final class HorizontalAlignClickListener implements View.OnClickListener {
    public final SettingsScreenBinding $this_apply;
    public final SettingsFragment this$0;

    public HorizontalAlignClickListener(SettingsScreenBinding settingsScreenBinding, SettingsFragment settingsFragment) {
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
        // Clears options five and three; option seven and the flag true go to getPrefsEditor.
        // Value 2 is stored under the horizontal key, separate from the key
        // VerticalAlignClickListener writes.
        $this_apply2.favoriteAlignmentLeftHorizontal.setChecked(false);
        $this_apply2.favoriteAlignmentCenterHorizontal.setChecked(false);
        PrefsUtil.putInt(ObjectUtils.getPrefsEditor($this_apply2.favoriteAlignmentRightHorizontal, true, this$0, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", 2);
    }
}
