/*
 * When run, queues a ScrollToEndRunnable on the settings scroll view, so scrolling happens on a
 * later main-loop pass.
 */
package app.ui.settings;

public final class PostScrollRunnable implements Runnable {
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        fragment.getBinding().settingsScrollView.post(new ScrollToEndRunnable(fragment));
    }

    public PostScrollRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
