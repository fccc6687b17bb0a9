/*
 * Short blink step: flips the shared flag, repaints the status colors and after 750 ms passes the
 * flag to BlinkStartRunnable; ToggleInvertedLongChainRunnable schedules it 1000 ms after its own
 * flip.
 */
package app.ui.settings;

import kotlin.jvm.internal.Ref;

public final class ToggleInvertedShortRunnable implements Runnable {
    public final Ref.BooleanRef inverted;
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        inverted.element = !inverted.element;
        fragment.applyStatusColors(inverted.element);
        fragment.handler.postDelayed(new BlinkStartRunnable(inverted, fragment), 750L);
    }

    public ToggleInvertedShortRunnable(Ref.BooleanRef inverted, SettingsFragment fragment) {
        this.inverted = inverted;
        this.fragment = fragment;
    }
}
