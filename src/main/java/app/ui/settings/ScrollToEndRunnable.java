/*
 * Scrolls the settings view to its end. Unless isFragmentReady returns null, it then applies
 * inverted status colors at once and starts ToggleInvertedLongChainRunnable 750 ms later, sharing
 * the same BooleanRef with it.
 */
package app.ui.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.util.PrefsUtil;

public final class ScrollToEndRunnable implements Runnable {
    public final SettingsFragment fragment;

    public ScrollToEndRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getBinding().settingsScrollView.fullScroll(View.FOCUS_DOWN);
        Boolean ready = PrefsUtil.isFragmentReady(fragment);
        if (ready != null) {
            BooleanRef makeInverted = new BooleanRef();
            makeInverted.element = true;
            // Clears all pending callbacks on fragment.handler, so a rerun drops an earlier
            // pending chain instead of adding a second.
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.applyStatusColors(makeInverted.element);
            fragment.handler.postDelayed(new ToggleInvertedLongChainRunnable(makeInverted, fragment), 750L);
        }
    }
}
