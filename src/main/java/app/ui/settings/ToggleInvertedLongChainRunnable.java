/*
 * One blink step: flips the shared inverted flag, repaints the status colors with it, and after
 * 1000 ms passes the flag to ToggleInvertedShortRunnable, which posts BlinkStartRunnable after 750
 * ms.
 */
package app.ui.settings;

import kotlin.jvm.internal.Ref;

public final class ToggleInvertedLongChainRunnable implements Runnable {
    public final Ref.BooleanRef inverted;
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        inverted.element = !inverted.element;
        fragment.applyStatusColors(inverted.element);
        fragment.handler.postDelayed(new ToggleInvertedShortRunnable(inverted, fragment), 1000L);
    }

    public ToggleInvertedLongChainRunnable(Ref.BooleanRef inverted, SettingsFragment fragment) {
        this.inverted = inverted;
        this.fragment = fragment;
    }
}
