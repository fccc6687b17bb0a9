/*
 * Sets the rename field's text color to the theme color passed in by RenameDialog, which posts
 * this to a main-thread Handler instead of applying it inline.
 */
package app.feedback.rename;

import de.brabera.radi_oh.viewbinding.RenameDialogBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * runnable to tint the edit text field
 */
public final class RenameTextRunnable implements Runnable {
    public final RenameDialogBinding binding;
    public final int color;

    public RenameTextRunnable(RenameDialogBinding binding, int color) {
        this.binding = binding;
        this.color = color;
    }

    @Override
    public void run() {
        int tint = this.color;
        Intrinsics.checkNotNullParameter(binding, "binding");
        binding.renameField.setTextColor(tint);
    }
}
