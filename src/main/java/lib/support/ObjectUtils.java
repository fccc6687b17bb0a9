package lib.support;

import android.content.Context;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Shared call sequences of the settings listeners: context lookups and store-and-run.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static Context getPrefsEditor(RadioButton radioButton, boolean checked, Fragment fragment, String message) {
        return f.a.b.a.a.x(radioButton, checked, fragment, message);
    }

    public static Context getContextOrThrow(Fragment fragment, String message) {
        return f.a.b.a.a.D(fragment, message);
    }

    public static void applyFontType(int value, Context context, String key, Function0 callback) {
        f.a.b.a.a.u(value, context, key, callback);
    }
}
