/*
 * Runnable bound to one SettingsFragment that calls applyStatusColors with false on that fragment
 * each time it runs.
 */
package app.ui.settings;

public final class BlinkEndRunnable implements Runnable {
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        // Ends the blink chain: it schedules nothing and leaves the colors non-inverted.
        fragment.applyStatusColors(false);
    }

    public BlinkEndRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
