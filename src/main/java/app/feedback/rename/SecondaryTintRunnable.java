/*
 * Tints the card's negative button with one color, used both as a background tint list covering
 * every state and as its text color; it changes views, so it runs on the main thread.
 */
package app.feedback.rename;

import android.content.res.ColorStateList;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;

/**
 * runnable to tint the negative button and its background
 */
public final class SecondaryTintRunnable implements Runnable {
    public final ImageTextCardBinding binding;
    public final int color;

    public SecondaryTintRunnable(ImageTextCardBinding binding, int color) {
        this.binding = binding;
        this.color = color;
    }

    @Override
    public void run() {
        binding.negativeButton.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.negativeButton.setTextColor(color);
    }
}
