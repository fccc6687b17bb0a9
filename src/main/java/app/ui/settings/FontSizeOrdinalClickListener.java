package app.ui.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import support.outline.view.style.ObjectUtils;

/**
 * Font size option with ordinal 0; stores it under {@code FONT_SIZE_ENUM_ORDINAL}
 * together with the restart callback unless it is already the current one.
 */
public final class FontSizeOrdinalClickListener implements View.OnClickListener {
    /**
     * The ordinal current when this listener was built; it is not re-read at click time.
     */
    public final int fontSize;
    public final SettingsFragment fragment;
    public final Function0 restartCallback;

    @Override
    public final void onClick(View view) {
        int fontSize = this.fontSize;
        SettingsFragment fragment = this.fragment;
        Function0 function0 = this.restartCallback;
        KProperty<Object>[] bindingDelegates = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(function0, "$appRestartCallback");
        // Clicking the current size stores nothing and skips the restart callback; any other value
        // stores 0 and runs it.
        if (fontSize != 0) {
            ObjectUtils.putPrefAndRun(0, ObjectUtils.fragmentContext(fragment, "context!!"), "FONT_SIZE_ENUM_ORDINAL", function0);
        }
     }

    public FontSizeOrdinalClickListener(int i, SettingsFragment settingsFragment, Function0 function0) {
        this.fontSize = i;
        this.fragment = settingsFragment;
        this.restartCallback = function0;
    }
}
