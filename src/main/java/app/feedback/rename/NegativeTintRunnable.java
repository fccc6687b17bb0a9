/*
 * RenameDialog posts this to a main-thread Handler; when run, it uses one color both as the
 * negative button's background tint and as its text color.
 */
package app.feedback.rename;

import android.content.res.ColorStateList;

import de.brabera.radi_oh.viewbinding.RenameDialogBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * runnable to tint the negative button
 */
public final class NegativeTintRunnable implements Runnable {
    public final RenameDialogBinding binding;
    public final int color;

    public NegativeTintRunnable(RenameDialogBinding binding, int color) {
        this.binding = binding;
        this.color = color;
    }

    @Override
    public void run() {
        int tint = this.color;
        Intrinsics.checkNotNullParameter(binding, "binding");
        // ColorStateList.valueOf builds a list holding that single color for every state, so
        // pressed and normal states look the same.
        binding.negativeButton.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.negativeButton.setTextColor(tint);
    }
}
