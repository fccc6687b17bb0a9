package support.outline.view.style;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.ui.core.FontFamily;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared call sequences of the settings screen: context lookups, store-and-run, and text styling.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static Context viewContext(RadioButton radioButton, boolean checked, Fragment fragment, String message) {
        return f.a.b.a.a.x(radioButton, checked, fragment, message);
    }

    public static Context fragmentContext(Fragment fragment, String message) {
        return f.a.b.a.a.D(fragment, message);
    }

    public static void putPrefAndRun(int value, Context context, String key, Function0 callback) {
        f.a.b.a.a.u(value, context, key, callback);
    }

    /**
     * Checks the view, then applies the text appearance (defaults as in applyTextAppearance's
     * mask).
     */
    public static void applyRadioStyle(View view, String name, int textSize, View target, TextSize textAppearance, FontStyle fontStyle, FontFamily fontFamily, int defaults) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        ViewExtensionsKt.applyTextAppearance(target, textAppearance, fontStyle, textSize, fontFamily, defaults);
    }

    public static void applyTextStyle(View view, String name, int textSize, View target, TextSize textAppearance, FontStyle fontStyle, FontFamily fontFamily, int defaults) {
        applyRadioStyle(view, name, textSize, target, textAppearance, fontStyle, fontFamily, defaults);
    }

    public static void applyButtonStyle(View view, String name, int textSize, View target, TextSize textAppearance, FontStyle fontStyle, FontFamily fontFamily, int defaults) {
        applyRadioStyle(view, name, textSize, target, textAppearance, fontStyle, fontFamily, defaults);
    }
}
