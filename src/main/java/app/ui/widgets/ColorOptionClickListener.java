/*
 * Handles a click on a color option in settings. When the listener is unrestricted and the option
 * id is above 5, it only runs the callback it was given. Otherwise, unless readOnly, it shows the
 * check icon, saves the option id under prefsName and runs the item's own onSelected. Every path
 * except the readOnly return then tints that icon with the item's background color.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.shared.views.SettingsItemColor;

import app.util.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ColorOptionClickListener implements View.OnClickListener {
    public final SettingsItemColor item;
    public final boolean restricted;
    public final boolean readOnly;
    public final String prefsName;
    public final Function0 onSelected;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(prefsName, "prefsName");
        // Example: id 7 with restricted false takes the callback branch; id 3, or any id with
        // restricted true, takes the saving branch.
        if (!restricted && item.selectedId > 5) {
            if (onSelected != null) {
                onSelected.invoke();
            }
        } else {
            if (readOnly) {
                // Returning here also skips the tint below, so the icon is left exactly as it was.
                return;
            }
            item.binding.checkedOrLockedIcon.setImageResource(R.drawable.ic_stat_check_circle);
            Context context = item.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The saved value is the option id, not a color value.
            PrefsUtil.saveInt(context, prefsName, item.selectedId);
            Function0<Unit> onColorSelected = item.onSelected;
            if (onColorSelected != null) {
                onColorSelected.invoke();
            }
        }
        // Runs after either branch; in the callback branch the icon keeps its current image and
        // only gets re-tinted.
        item.binding.checkedOrLockedIcon.clearColorFilter();
        item.binding.checkedOrLockedIcon.setColorFilter(item.backgroundColor, PorterDuff.Mode.SRC_IN);
    }

    public ColorOptionClickListener(SettingsItemColor settingsItemColor, boolean restricted, boolean readOnly, String prefsName, Function0 onSelected) {
        this.item = settingsItemColor;
        this.restricted = restricted;
        this.readOnly = readOnly;
        this.prefsName = prefsName;
        this.onSelected = onSelected;
    }
}
