/*
 * Click handler for the smallest font size. onClick copies the three fields captured at
 * construction into locals and checks them. On a change it writes through
 * SettingsUtil.putPrefAndRun with the fragment's context, which runs the callback only after the
 * write.
 */
package app.ui.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Font size option with ordinal 0; stores it under {@code FONT_SIZE_ENUM_ORDINAL}
 * together with the restart callback unless it is already the current one.
 */
public final class SmallFontSizeClickListener implements View.OnClickListener {
    /**
     * The ordinal current when this listener was built; it is not re-read at click time.
     */
    public final int fontSize;
    public final SettingsFragment fragment;
    /**
     * Runs only after the ordinal has been stored.
     */
    public final Function0 restartCallback;

    @Override
    public final void onClick(View view) {
        int fontSize = this.fontSize;
        SettingsFragment fragment = this.fragment;
        Function0 restartCallback = this.restartCallback;
        // Both checks throw on a null field, before any context lookup or preference write.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(restartCallback, "$appRestartCallback");
        // Clicking the current size stores nothing and skips the restart callback; any other value
        // stores 0 and runs it.
        if (fontSize != 0) {
            // requireContext throws when the fragment is detached, so then neither the write nor
            // the callback happens.
            SettingsUtil.putPrefAndRun(0, SettingsUtil.requireContext(fragment, "context!!"), "FONT_SIZE_ENUM_ORDINAL", restartCallback);
        }
     }

    public SmallFontSizeClickListener(int fontSize, SettingsFragment fragment, Function0 restartCallback) {
        this.fontSize = fontSize;
        this.fragment = fragment;
        this.restartCallback = restartCallback;
    }
}
