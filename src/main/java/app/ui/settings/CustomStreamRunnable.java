package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Types the custom stream into the address field character by character on
 * a background thread; strings longer than 100 characters are set at once.
 */
public final class CustomStreamRunnable implements Runnable {
    public final String customStream;
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(customStream, "customStream");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Per-character delay is 35 ms up to 55 characters and 25 ms for 56 to 100; for example,
        // 60 characters take about 1.5 s.
        long delay = 35;
        int length = customStream.length();
        if (length <= 100) {
            if (length > 55)
                delay = 25;
            // The reveal runs on its own thread, so this method returns at once.
            new Thread(new TypewriterAnimationRunnable(length, customStream, fragment, delay)).start();
            return;
        }
        // Over 100 characters the text is set in one step.
        fragment.getBinding().addressField.setText(customStream);
        fragment.getBinding().addressField.setSelection(customStream.length() - 1);
    }

    public CustomStreamRunnable(String customStream, SettingsFragment settingsFragment) {
        this.customStream = customStream;
        this.fragment = settingsFragment;
    }
}
