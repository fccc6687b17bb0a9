package app.feedback.rename;

import de.brabera.radi_oh.viewbinding.TitleCardBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to the main looper so that the text colour is applied on a later loop pass, after the
 * synchronous styling of the same view.
 */
public final class TextColorRunnable implements Runnable {
    public final TitleCardBinding $tintColor;
    public final int $textColor;

    @Override
    public final void run() {
        TitleCardBinding titleCardBinding = this.$tintColor;
        int i = this.$textColor;
        Intrinsics.checkNotNullParameter(titleCardBinding, "$this_apply");
        titleCardBinding.messageTv.setTextColor(i);
    }

    public TextColorRunnable(TitleCardBinding titleCardBinding, int i) {
        this.$tintColor = titleCardBinding;
        this.$textColor = i;
    }
}
