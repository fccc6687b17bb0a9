/*
 * Static helpers shared by the settings listeners. requireContext is the single context lookup:
 * setCheckedAndGetContext updates a radio button and then calls it. SmallFontSizeClickListener
 * passes its result to putPrefAndRun, which writes an int through PrefsUtil and then runs a
 * callback. applyTextAppearance forwards to the view extension after a null check.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.ui.core.FontFamily;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared call sequences of the settings listeners: context lookups, store-and-run, and text styling.
 */
public final class SettingsUtil {
    /**
     * No instances are made; every member is static.
     */
    private SettingsUtil() {
    }

    /**
     * Sets the radio button's checked state, then returns the fragment's context (throws when
     * the fragment has none).
     */
    public static Context setCheckedAndGetContext(RadioButton radioButton, boolean checked, Fragment fragment, String message) {
        radioButton.setChecked(checked);
        return requireContext(fragment, message);
    }

    /**
     * The fragment's context; throws when the fragment has none.
     */
    public static Context requireContext(Fragment fragment, String message) {
        Context context = fragment.getContext();
        // This throws when the fragment is detached, so a caller such as
        // SmallFontSizeClickListener never passes null on to putPrefAndRun.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, message);
        return context;
    }

    /**
     * Stores the value under the key, then runs the callback.
     */
    public static void putPrefAndRun(int value, Context context, String key, Function0 callback) {
        // putPref commits with apply, which updates the in-memory preferences at once, so the
        // callback already reads the new value.
        PrefsUtil.putPref(context, key, value);
        callback.invoke();
    }

    /**
     * Checks the view, then applies the text appearance (defaults as in applyTextAppearance's
     * mask).
     */
    public static void applyTextAppearance(View view, String name, int textSize, View target, TextSize textAppearance, FontStyle fontStyle, FontFamily fontFamily, int defaults) {
        // Only view is checked, while the appearance goes to target, and textSize moves to the
        // fourth argument of the extension.
        Intrinsics.checkNotNullExpressionValue(view, name);
        ViewExtensionsKt.applyTextAppearance(target, textAppearance, fontStyle, textSize, fontFamily, defaults);
    }
}
