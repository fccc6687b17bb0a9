/*
 * Fallback for the typewriter effect, posted to the UI thread by TypewriterAnimationRunnable when
 * its sleep is interrupted.
 */
package app.ui.settings;

public final class TypeTextSelectionRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final StringBuilder sb;
    public final String customStream;

    @Override
    public final void run() {
        // Typing was interrupted: shows the whole stream address at once.
        fragment.getBinding().addressField.setText(customStream);
        // For an address of 10 characters the cursor lands at 9, just before the last character.
        fragment.getBinding().addressField.setSelection(customStream.length() - 1);
    }

    public TypeTextSelectionRunnable(SettingsFragment fragment, StringBuilder sb, String customStream) {
        this.fragment = fragment;
        this.sb = sb;
        this.customStream = customStream;
    }
}
