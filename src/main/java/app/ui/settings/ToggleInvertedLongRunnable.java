/*
 * Blink step like ToggleInvertedLongChainRunnable, but its 1000 ms follow-up is
 * ToggleInvertedShortChainRunnable, the last flip before BlinkEndRunnable; the same flag object
 * travels along, so each flip reverses the previous one.
 */
package app.ui.settings;

import kotlin.jvm.internal.Ref;

public final class ToggleInvertedLongRunnable implements Runnable {
    public final Ref.BooleanRef inverted;
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        inverted.element = !inverted.element;
        fragment.applyStatusColors(inverted.element);
        fragment.handler.postDelayed(new ToggleInvertedShortChainRunnable(inverted, fragment), 1000L);
    }

    public ToggleInvertedLongRunnable(Ref.BooleanRef inverted, SettingsFragment fragment) {
        this.inverted = inverted;
        this.fragment = fragment;
    }
}
