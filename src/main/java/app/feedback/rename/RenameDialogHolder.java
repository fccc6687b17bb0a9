package app.feedback.rename;

import androidx.appcompat.app.AlertDialog;

/**
 * holds the rename dialog so that its buttons can dismiss it.
 */
public final class RenameDialogHolder {
    /**
     * Null until a RenameDialog is constructed; each construction replaces it.
     */
    public static AlertDialog dialog = null;

}
