package f.a.b.a;

import android.content.Context;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.util.PrefsUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared call sequences of the settings listeners under their short names.
 */
public final class a {
    private a() {
    }

    /**
     * Sets the radio button's checked state, then returns the fragment's context (throws when
     * the fragment has none).
     */
    public static Context x(RadioButton radioButton, boolean checked, Fragment fragment, String message) {
        radioButton.setChecked(checked);
        return D(fragment, message);
    }

    /**
     * The fragment's context; throws when the fragment has none.
     */
    public static Context D(Fragment fragment, String message) {
        Context context = fragment.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, message);
        return context;
    }

    /**
     * Stores the value under the key, then runs the callback.
     */
    public static void u(int value, Context context, String key, Function0 callback) {
        PrefsUtil.putPref(context, key, value);
        callback.invoke();
    }
}
