package app.ui.settings;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import lib.support.ObjectUtils;

/**
 * Switches the font type to 1 and hands over the restart callback.
 */
public final class FontTypeClickListener3 implements View.OnClickListener {
    public final int $fontType;
    public final Function0<Unit> $appRestartCallback;
    public final SettingsFragment this$0;

    public FontTypeClickListener3(int i, SettingsFragment settingsFragment, Function0<Unit> function0) {
        this.$fontType = i;
        this.this$0 = settingsFragment;
        this.$appRestartCallback = function0;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$fontType;
        SettingsFragment this$0 = this.this$0;
        Function0<Unit> $appRestartCallback = this.$appRestartCallback;
        KProperty[] $$delegatedProperties = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($appRestartCallback, "$appRestartCallback");
        // Clicking while the captured font type is already 1 does nothing; otherwise 1 is written
        // under "FONT_TYPE". The type is fixed when the listener is built, not read on click.
        if (i != 1) {
            ObjectUtils.applyFontType(1, ObjectUtils.getContextOrThrow(this$0, "context!!"), "FONT_TYPE", $appRestartCallback);
        }
    }
}
