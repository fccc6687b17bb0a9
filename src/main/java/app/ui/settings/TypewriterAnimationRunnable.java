/*
 * Typewriter effect for the address field: it grows a StringBuilder by one character of the stream
 * address per step, posts SetTextRunnable to the UI thread each time and sleeps delayMillis
 * between steps, so it must not run on the UI thread. An interrupt switches to
 * TypeTextSelectionRunnable, and RequestFocusRunnable is posted at the end while an activity is
 * attached.
 */
package app.ui.settings;

import android.app.Activity;

public final class TypewriterAnimationRunnable implements Runnable {
    public final int charCount;
    public final String customStream;
    public final SettingsFragment fragment;
    public final long delayMillis;

    @Override
    public final void run() {
        // Appends one character per delay and shows the partial text on the UI thread
        StringBuilder builder = new StringBuilder();
        // charCount must not exceed the address length, or chars[index] throws
        // ArrayIndexOutOfBoundsException, which the catch does not handle.
        for (int index = 0; index < charCount; index++) {
            try {
                char[] chars = customStream.toCharArray();
                builder.append(chars[index]);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new SetTextRunnable(fragment, builder));
                }
                // With 20 characters and delayMillis 50 the loop sleeps 20 times, about one second
                // in total.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new TypeTextSelectionRunnable(fragment, builder, customStream));
                }
                break;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RequestFocusRunnable(fragment));
        }
    }

    public TypewriterAnimationRunnable(int charCount, String customStream, SettingsFragment fragment, long delayMillis) {
        this.charCount = charCount;
        this.customStream = customStream;
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }
}
