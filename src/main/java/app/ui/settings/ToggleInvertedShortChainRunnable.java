package app.ui.settings;

import kotlin.jvm.internal.Ref;

public final class ToggleInvertedShortChainRunnable implements Runnable {
    public final Ref.BooleanRef inverted;
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        // This is the last flip of this chain. 750 ms later, BlinkEndRunnable leaves the colors
        // non-inverted.
        inverted.element = !inverted.element;
        fragment.applyStatusColors(inverted.element);
        fragment.handler.postDelayed(new BlinkEndRunnable(fragment), 750L);
    }

    public ToggleInvertedShortChainRunnable(Ref.BooleanRef inverted, SettingsFragment fragment) {
        this.inverted = inverted;
        this.fragment = fragment;
    }
}
