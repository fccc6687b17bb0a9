/*
 * Opens the blink chain: it flips the shared BooleanRef once, shows that state, and hands the same
 * ref to BlinkRunnable so later steps keep alternating.
 */
package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Flips {@code inverted}, applies it via {@link SettingsFragment#applyStatusColors}
 * and schedules {@link BlinkRunnable} 1 s later.
 */
public final class BlinkStartRunnable implements Runnable {
    public final Ref.BooleanRef inverted;
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(inverted, "inverted");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        inverted.element ^= true;
        fragment.applyStatusColors(inverted.element);
        // The gap here is 1000 ms, longer than the 750 ms that BlinkRunnable waits before its own
        // next step.
        fragment.handler.postDelayed(new BlinkRunnable(inverted, fragment), 1_000);
    }

    public BlinkStartRunnable(Ref.BooleanRef invertedRef, SettingsFragment settingsFragment) {
        this.inverted = invertedRef;
        this.fragment = settingsFragment;
    }
}
