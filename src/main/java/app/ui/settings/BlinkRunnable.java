/*
 * Forms the middle step of a blink chain: BlinkStartRunnable schedules it, and it schedules
 * ToggleInvertedLongRunnable. Every step shares one BooleanRef, so each one flips the state left
 * by the step before.
 */
package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Flips {@code inverted}, applies it via {@link SettingsFragment#applyStatusColors}
 * and posts {@link ToggleInvertedLongRunnable} 750 ms later.
 */
public final class BlinkRunnable implements Runnable {
    public final Ref.BooleanRef inverted;
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(inverted, "inverted");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // XOR with true negates the flag in place, keeping the shared ref in sync for the next
        // step.
        inverted.element ^= true;
        fragment.applyStatusColors(inverted.element);
        fragment.handler.postDelayed(new ToggleInvertedLongRunnable(inverted, fragment), 750);
    }

    public BlinkRunnable(Ref.BooleanRef invertedRef, SettingsFragment settingsFragment) {
        this.inverted = invertedRef;
        this.fragment = settingsFragment;
    }
}
