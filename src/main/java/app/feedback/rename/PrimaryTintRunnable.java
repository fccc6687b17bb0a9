/*
 * Tints the card's positive button: the stored color becomes both its background tint list, which
 * is the same for every state, and its text color. It changes views, so it runs on the main
 * thread.
 */
package app.feedback.rename;

import android.content.res.ColorStateList;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;

/**
 * runnable to tint the positive button and its background
 */
public final class PrimaryTintRunnable implements Runnable {
    public final ImageTextCardBinding binding;
    public final int color;

    public PrimaryTintRunnable(ImageTextCardBinding binding, int color) {
        this.binding = binding;
        this.color = color;
    }

    @Override
    public void run() {
        binding.positiveButton.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.positiveButton.setTextColor(color);
    }
}
