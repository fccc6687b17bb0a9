package app.feedback.rename;

import android.content.res.ColorStateList;

import de.brabera.radi_oh.viewbinding.DialogUserFeedbackDefaultBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives the negative button's background tint and its text the same color. It runs as a
 * main-thread post queued after the button's text appearance has been applied.
 */
public final class NegativeButtonColorSetter implements Runnable {
    public final DialogUserFeedbackDefaultBinding binding;
    public final int color;

    public NegativeButtonColorSetter(DialogUserFeedbackDefaultBinding dialogBinding, int textColor) {
        this.binding = dialogBinding;
        this.color = textColor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogUserFeedbackDefaultBinding dialogBinding = this.binding;
        int textColor = this.color;
        Intrinsics.checkNotNullParameter(dialogBinding, "$this_apply");
        dialogBinding.negativeButton.setBackgroundTintList(ColorStateList.valueOf(textColor));
        dialogBinding.negativeButton.setTextColor(textColor);
    }
}
