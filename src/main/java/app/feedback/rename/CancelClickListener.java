/*
 * Closes the rename dialog without saving: a click clears the dismiss listener of the dialog kept
 * in RenameDialogHolder, hides the keyboard from the rename field, then dismisses that same
 * dialog.
 */
package app.feedback.rename;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import de.brabera.radi_oh.viewbinding.RenameDialogBinding;
import app.ui.views.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * click listener for the cancel button
 */
public final class CancelClickListener implements View.OnClickListener {
    public final RenameDialogBinding binding;

    public CancelClickListener(RenameDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // drop the dismiss listener before the held dialog is dismissed
        Dialog listenerDialog = RenameDialogHolder.dialog;
        // The holder is static, so this acts on the most recently created rename dialog; while it
        // is still null, both steps are skipped.
        if (listenerDialog != null) {
            listenerDialog.setOnDismissListener(null);
        }

        // close the keyboard
        Intrinsics.checkNotNullExpressionValue(binding.renameField, "renameField");
        ViewExtensionsKt.hideKeyboard(binding.renameField, true);
        AppCompatDialog heldDialog = RenameDialogHolder.dialog;
        if (heldDialog != null) {
            heldDialog.dismiss();
        }
    }
}
