/*
 * Saves a settings row's toggle state when it is clicked. It reads the switch or the checkbox
 * depending on the row type, stores the result as a boolean under the row's prefsName, and then
 * runs the row's onToggle callback.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.View;

import de.brabera.radi_oh.shared.views.SettingsItem;

import app.util.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsOptionClickListener implements View.OnClickListener {
    public final SettingsItem item;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(context, "context");
        int ordinal = item.type.ordinal();
        // Ordinal 0 reads the switch and 1 the checkbox; any other type stores false.
        boolean checked = ordinal != 0 ? ordinal != 1 ? false : item.binding.settingsCheckbox.isChecked() : item.binding.settingsSwitch.isChecked();
        String key = item.prefsName;
        // With a null or empty key nothing is saved and onToggle is not run.
        if (!(key == null || key.length() == 0)) {
            String prefsKey = item.prefsName;
            Intrinsics.checkNotNull(prefsKey);
            PrefsUtil.saveBoolean(context, prefsKey, checked);
            Function0<Unit> onChange = item.onToggle;
            if (onChange != null) {
                onChange.invoke();
            }
        }
    }

    public SettingsOptionClickListener(SettingsItem settingsItem, Context context) {
        this.item = settingsItem;
        this.context = context;
    }
}
