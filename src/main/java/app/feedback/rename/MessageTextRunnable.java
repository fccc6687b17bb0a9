/*
 * Sets the second message view's text color to the stored color when run; because it changes a
 * view, it belongs on the main thread.
 */
package app.feedback.rename;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;

/**
 * runnable to tint the second message text
 */
public final class MessageTextRunnable implements Runnable {
    public final ImageTextCardBinding binding;
    public final int color;

    public MessageTextRunnable(ImageTextCardBinding binding, int color) {
        this.binding = binding;
        this.color = color;
    }

    @Override
    public void run() {
        binding.messageTv2.setTextColor(color);
    }
}
