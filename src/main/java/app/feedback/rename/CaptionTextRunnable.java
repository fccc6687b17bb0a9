package app.feedback.rename;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;

/**
 * runnable to tint the first message
 */
public final class CaptionTextRunnable implements Runnable {
    public final ImageTextCardBinding binding;
    public final int color;

    public CaptionTextRunnable(ImageTextCardBinding binding, int color) {
        this.binding = binding;
        this.color = color;
    }

    @Override
    public void run() {
        // Changes only messageTv1's text color; as it touches a view, it must run on the main
        // thread.
        binding.messageTv1.setTextColor(color);
    }
}
