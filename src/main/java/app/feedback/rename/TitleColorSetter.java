/*
 * Runnable that sets the title text colour of a TitleCardBinding. UserFeedbackDialog posts it to
 * the main looper only for a non-null title, after styling that title.
 */
package app.feedback.rename;

import de.brabera.radi_oh.viewbinding.TitleCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TitleColorSetter implements Runnable {
    public final TitleCardBinding binding;
    public final int color;

    public TitleColorSetter(TitleCardBinding dialogBinding, int textColor) {
        this.binding = dialogBinding;
        this.color = textColor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TitleCardBinding dialogBinding = this.binding;
        int textColor = this.color;
        Intrinsics.checkNotNullParameter(dialogBinding, "dialogBinding");
        // Only the colour changes here; text, style and visibility are set by UserFeedbackDialog
        // before posting.
        dialogBinding.titleTv.setTextColor(textColor);
    }
}
