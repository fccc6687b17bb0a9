/*
 * Focuses the settings name field; TypewriterAnimationRunnable runs it on the UI thread after its
 * typing loop ends.
 */
package app.ui.settings;

public final class RequestFocusRunnable implements Runnable {
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        fragment.getBinding().nameField.requestFocus();
    }

    public RequestFocusRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
