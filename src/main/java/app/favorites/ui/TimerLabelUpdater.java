/*
 * Runnable that restyles the timer labels of a FavoriteRowBinding and, in landscape, its digital
 * clock. When run, it gives the selection label, its companion view and the eight fixed timer
 * labels the same bold SUB_2 appearance with size argument 18. In landscape it then sizes the
 * clock from the screen size class: 112 on large or extra-large screens, 56 otherwise. Because it
 * changes views, it has to run on the main thread.
 */
package app.favorites.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.DigitalClock;
import android.widget.TextView;

import de.brabera.radi_oh.viewbinding.FavoriteRowBinding;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

public final class TimerLabelUpdater implements Runnable {
    /**
     * The fragment and the binding are only read when run executes, so the binding's views must
     * still exist at that point.
     */
    public final FavoritePlayerFragment fragment;
    public final FavoriteRowBinding binding;

    @Override
    public final void run() {
        FavoriteRowBinding views = this.binding;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(views, "views");
        // Only a null result from PrefsUtil.isAttached stops the run; a result of true or false
        // both continue.
        Boolean attached = PrefsUtil.isAttached(fragment);
        if (attached != null) {
            TextView timerSelectionTextView = views.timerSelectionTextView;
            Intrinsics.checkNotNullExpressionValue(timerSelectionTextView, "timerSelectionTextView");
            // All ten labels get identical arguments, so a change to the label style has to be
            // made in each of the ten calls.
            ViewExtensionsKt.applyTextAppearance(timerSelectionTextView, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerSelectionFakeTextView = views.timerSelectionFakeTextView;
            Intrinsics.checkNotNullExpressionValue(timerSelectionFakeTextView, "timerSelectionFakeTextView");
            ViewExtensionsKt.applyTextAppearance(timerSelectionFakeTextView, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView15 = views.timerTextView15;
            Intrinsics.checkNotNullExpressionValue(timerTextView15, "timerTextView15");
            ViewExtensionsKt.applyTextAppearance(timerTextView15, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView30 = views.timerTextView30;
            Intrinsics.checkNotNullExpressionValue(timerTextView30, "timerTextView30");
            ViewExtensionsKt.applyTextAppearance(timerTextView30, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView60 = views.timerTextView60;
            Intrinsics.checkNotNullExpressionValue(timerTextView60, "timerTextView60");
            ViewExtensionsKt.applyTextAppearance(timerTextView60, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView120 = views.timerTextView120;
            Intrinsics.checkNotNullExpressionValue(timerTextView120, "timerTextView120");
            ViewExtensionsKt.applyTextAppearance(timerTextView120, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView180 = views.timerTextView180;
            Intrinsics.checkNotNullExpressionValue(timerTextView180, "timerTextView180");
            ViewExtensionsKt.applyTextAppearance(timerTextView180, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView240 = views.timerTextView240;
            Intrinsics.checkNotNullExpressionValue(timerTextView240, "timerTextView240");
            ViewExtensionsKt.applyTextAppearance(timerTextView240, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView300 = views.timerTextView300;
            Intrinsics.checkNotNullExpressionValue(timerTextView300, "timerTextView300");
            ViewExtensionsKt.applyTextAppearance(timerTextView300, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            TextView timerTextView360 = views.timerTextView360;
            Intrinsics.checkNotNullExpressionValue(timerTextView360, "timerTextView360");
            ViewExtensionsKt.applyTextAppearance(timerTextView360, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
            // Fragment.getContext returns null once the fragment is detached, and checkNotNull
            // then throws a NullPointerException, so the runnable must not execute after
            // detachment.
            Context context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            if (PrefsUtil.isLandscape(context)) {
                // The context is read a second time here; if it is null, isLargeScreen stays false
                // and the clock gets 56.
                Context currentContext = fragment.getContext();
                boolean isLargeScreen = false;
                boolean isTablet = false;
                if (currentContext != null) {
                    // Screen size class: 1 small, 2 normal, 3 large, 4 extra-large.
                    int screenSize = currentContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                    // Large and extra-large count as large; undefined (0) counts as not large.
                    switch (screenSize) {
                        case Configuration.SCREENLAYOUT_SIZE_SMALL:
                            break;
                        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                            break;
                        case Configuration.SCREENLAYOUT_SIZE_LARGE:
                        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                            isLargeScreen = true;
                            break;
                        default:
                            isLargeScreen = false;
                    }
                }

                // isTablet only mirrors isLargeScreen and has no other input.
                if (isLargeScreen) {
                    isTablet = true;
                }

                // Example: a landscape device with screen size class 3 (large) gets 112, while one
                // with class 2 (normal) gets 56.
                int clockTextSize;
                if (isTablet) {
                    clockTextSize = 112;
                } else {
                    clockTextSize = 56;
                }

                // The clock field of the binding can be null, so it is checked first; in portrait
                // the clock is not restyled at all.
                DigitalClock clock = views.digitalClock;
                if (clock != null) {
                    ViewExtensionsKt.applyTextAppearance(clock, TextSize.HEAD_1, FontStyle.BOLD, clockTextSize, null, 8);
                }
            }

        }
    }

    public TimerLabelUpdater(FavoritePlayerFragment fragment, FavoriteRowBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
