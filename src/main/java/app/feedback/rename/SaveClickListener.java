/*
 * Handles the rename dialog's save button. An empty field is refilled with the old name and the
 * dialog stays open. Any other text renames the favorite, stores it at its list position and hands
 * the list to the caller's callback, then the keyboard is hidden and the dialog held in
 * RenameDialogHolder is dismissed.
 */
package app.feedback.rename;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import de.brabera.radi_oh.viewbinding.RenameDialogBinding;
import app.ui.views.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * click listener for the save button
 */
public final class SaveClickListener implements View.OnClickListener {
    public final RenameDialogBinding binding;
    /**
     * The favorite's name when the dialog was built, used to refill a field left empty.
     */
    public final String oldName;
    public final RenameDialog owner;

    public SaveClickListener(RenameDialogBinding binding, String oldName, RenameDialog owner) {
        this.binding = binding;
        this.oldName = oldName;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        boolean isEmpty;
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(oldName, "oldName");
        Intrinsics.checkNotNullParameter(owner, "owner");
        String newName = binding.renameField.getText().toString();
        // Only length 0 counts as empty, so a name made of just spaces is saved as typed.
        if ((newName.length() == 0)) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }


        if (isEmpty) {
            binding.renameField.setText(oldName);
        } else {
            owner.favorite.setName(newName);
            // Puts the same, now renamed, favorite object back at owner.position; a position
            // outside the list makes set throw before the callback runs.
            owner.favList.set(owner.position, owner.favorite);
            // hand the updated list to the caller
            owner.positiveCallback.invoke(owner.favList);
            // drop the dismiss listener before the held dialog is dismissed
            Dialog listenerDialog = RenameDialogHolder.dialog;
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
}
