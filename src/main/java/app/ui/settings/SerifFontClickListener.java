/*
 * Click handler for the serif font row. It stores 2 under FONT_TYPE and passes the restart
 * callback to SettingsUtil.putPrefAndRun, unless the type captured at construction already equals
 * 2.
 */
package app.ui.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Font type option with ordinal 2; stores it under {@code FONT_TYPE}
 * together with the restart callback unless it is already the current one.
 */
public final class SerifFontClickListener implements View.OnClickListener {
    /**
     * The font type current when this listener was built; it is not re-read at click time.
     */
    public final int fontType;
    public final SettingsFragment fragment;
    public final Function0 restartCallback;

    @Override
    public final void onClick(View view) {
        // The fields are copied to locals, and the fragment and callback are checked first.
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming this$0 or
        // $appRestartCallback before any preference is written.
        int fontType = this.fontType;
        SettingsFragment fragment = this.fragment;
        Function0 restartCallback = this.restartCallback;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(restartCallback, "$appRestartCallback");
        // Clicking the current type stores nothing and skips the restart callback; any other value
        // stores 2 and runs it.
        if (fontType != 2) {
            SettingsUtil.putPrefAndRun(2, SettingsUtil.requireContext(fragment, "context!!"), "FONT_TYPE", restartCallback);
        }
    }

    public SerifFontClickListener(int fontType, SettingsFragment fragment, Function0 restartCallback) {
        this.fontType = fontType;
        this.fragment = fragment;
        this.restartCallback = restartCallback;
    }
}
