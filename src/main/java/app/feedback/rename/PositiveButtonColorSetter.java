/*
 * Runnable that applies one colour to a TitleCardBinding's positive button, as background tint and
 * as text colour. UserFeedbackDialog posts it to the main looper only when a positive label is
 * given.
 */
package app.feedback.rename;

import android.content.res.ColorStateList;

import de.brabera.radi_oh.viewbinding.TitleCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveButtonColorSetter implements Runnable {
    public final TitleCardBinding binding;
    public final int color;

    public PositiveButtonColorSetter(TitleCardBinding dialogBinding, int textColor) {
        this.binding = dialogBinding;
        this.color = textColor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TitleCardBinding dialogBinding = this.binding;
        int textColor = this.color;
        Intrinsics.checkNotNullParameter(dialogBinding, "dialogBinding");
        // The tint and the text share one colour, so any contrast between them comes from the
        // button drawable, not from this colour.
        dialogBinding.positiveButton.setBackgroundTintList(ColorStateList.valueOf(textColor));
        dialogBinding.positiveButton.setTextColor(textColor);
    }
}
