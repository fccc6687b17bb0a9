/*
 * Holds a binding and a colour so that, when posted to a Handler and run, it sets the text colour
 * of messageTv.
 */
package app.feedback.rename;

import de.brabera.radi_oh.viewbinding.TitleCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorRunnable implements Runnable {
    public final TitleCardBinding binding;
    public final int textColor;

    @Override
    public final void run() {
        // The check runs at run time, so a null binding fails only when the posted task executes.
        Intrinsics.checkNotNullParameter(binding, "binding");
        binding.messageTv.setTextColor(textColor);
    }

    public TextColorRunnable(TitleCardBinding binding, int textColor) {
        this.binding = binding;
        this.textColor = textColor;
    }
}
