/*
 * Observer for the service's timer text. Non-empty text is shown in timerTextView, and the timer
 * button gets the img_stop2 background. Null or empty text removes the view and restores the
 * ic_stat_av_timer icon. Nothing changes unless isFragmentAlive returns non-null.
 */
package app.favorites.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import de.brabera.radi_oh.R;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class TimerTextObserver implements Observer {
    public final FavoritePlayerFragment fragment;

    public TimerTextObserver(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String timerText = (String) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            boolean hasText = true;
            if (timerText == null || timerText.length() == 0) {
                hasText = false;
            }
            // The early return keeps the hiding steps below from running when there is text.
            if (hasText) {
                fragment.getBinding().timerTextView.setText(timerText);
                fragment.getBinding().timerButton.setBackgroundResource(R.drawable.img_stop2);
                TextView textView = fragment.getBinding().timerTextView;
                Intrinsics.checkNotNullExpressionValue(textView, "_binding.timerTextView");
                ViewExtensionsKt.visible(textView);
                return;
            }
            TextView textView = fragment.getBinding().timerTextView;
            Intrinsics.checkNotNullExpressionValue(textView, "_binding.timerTextView");
            // gone, unlike invisible, also takes the view out of layout, so it occupies no space
            // while no timer runs.
            ViewExtensionsKt.gone(textView);
            fragment.getBinding().timerButton.setBackgroundResource(R.drawable.ic_stat_av_timer);
        }
    }
}
