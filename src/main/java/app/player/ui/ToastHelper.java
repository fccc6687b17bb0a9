/*
 * Shows one custom, centered toast at a time. showToast first cancels the toast held in
 * currentToast, then inflates a card layout. It colors the card from the stored primary color, and
 * the optional icon and the label from the stored text color. It then stores the new toast and
 * shows it. showToastWithDefaults clears the icon or duration according to bit flags and then
 * hands off to showToast. The static currentToast is the only state the three methods share.
 */
package app.player.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import de.brabera.radi_oh.R;

import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;

import app.util.PrefsUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {
    /**
     * Replaced on each successful showToast call and never reset to null here, so cancelToast may
     * act on a toast that has already disappeared.
     */
    public static Toast currentToast;

    public static final void cancelToast() {
        Toast toast = currentToast;
        if (toast == null) {
            return;
        }
        toast.cancel();
    }


    /**
     * Bit 2 of mask drops the icon and bit 8 resets duration to 0 (Toast.LENGTH_SHORT), whatever
     * the caller passed. For example, mask 10 does both, and other bits are ignored.
     */
    public static void showToastWithDefaults(Context context, Integer imageRes, String text, int duration, int mask) {
        if ((mask & 2) != 0) {
            imageRes = null;
        }
        if ((mask & 8) != 0) {
            duration = 0;
        }
        showToast(context, imageRes, text, duration);
    }

    public static final void showToast(Context context, Integer imageRes, String text, int duration) {
        Intrinsics.checkNotNullParameter(text, "text");
        // A null context returns before cancelToast, so the previous toast stays visible.
        if (context == null) {
            return;
        }
        // Cancelling before building the new toast keeps at most one toast from this helper on
        // screen.
        cancelToast();
        Toast newToast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        CardView cardView = (CardView) view.findViewById(R.id.customToastCard);
        ImageView imageView = (ImageView) view.findViewById(R.id.optionalIcon);
        TextView textView = (TextView) view.findViewById(R.id.customToastTextView);
        int bgColor = PrefsUtil.getPrimaryColor(context);
        int color = PrefsUtil.getTextColor(context);
        cardView.setCardBackgroundColor(bgColor);
        if (imageRes != null) {
            imageView.setImageResource(imageRes.intValue());
            // The icon is tinted with the same text color as the label so both read against the
            // primary-colored card.
            imageView.clearColorFilter();
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            ViewExtensionsKt.visible(imageView);
        } else {
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            // Without an icon the image view is removed from layout rather than left as an empty
            // slot.
            ViewExtensionsKt.gone(imageView);
        }
        if (textView != null) {
            textView.setText(text);
        }
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        ViewExtensionsKt.applyTextAppearance(textView, TextSize.SUB_2, FontStyle.NORMAL, 20, null);
        textView.setTextColor(color);
        newToast.setView(view);
        newToast.setDuration(duration);
        newToast.setGravity(Gravity.CENTER, 0, 0);
        // Stored before show so a later cancelToast or showToast can reach this toast.
        currentToast = newToast;
        Toast toast = currentToast;
        if (toast == null) {
            return;
        }
        toast.show();
    }
}
