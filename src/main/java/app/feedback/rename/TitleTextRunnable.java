/*
 * A runnable that carries a binding and a color, so the title tint can be queued and applied when
 * it runs.
 */
package app.feedback.rename;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;

/**
 * runnable to tint the title text
 */
public final class TitleTextRunnable implements Runnable {
    public final ImageTextCardBinding binding;
    /**
     * A packed color int, not a resource id, as setTextColor(int) expects.
     */
    public final int color;

    public TitleTextRunnable(ImageTextCardBinding binding, int color) {
        this.binding = binding;
        this.color = color;
    }

    @Override
    public void run() {
        // Changes only titleTv's text color; as it touches a view, it must run on the main
        // thread.
        binding.titleTv.setTextColor(color);
    }
}
