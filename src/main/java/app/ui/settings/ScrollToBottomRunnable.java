/*
 * Jumps the settings scroll view to its bottom; fullScroll with FOCUS_DOWN also moves focus into
 * the newly visible area.
 */
package app.ui.settings;

import android.view.View;

public final class ScrollToBottomRunnable implements Runnable {
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        fragment.getBinding().settingsScrollView.fullScroll(View.FOCUS_DOWN);
    }

    public ScrollToBottomRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
