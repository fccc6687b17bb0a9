/*
 * Holds direct references to the seven views of the rename dialog, so callers can read the text
 * field and wire the two buttons without looking views up again. The references are set once at
 * construction and cannot be reassigned.
 */
package de.brabera.radi_oh.viewbinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_user_feedback_rename.
 */
public final class RenameDialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageView dialogBackgroundImage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView negativeButton;

    @NonNull
    public final AppCompatTextView positiveButton;

    @NonNull
    public final EditText renameField;

    /**
     * Stores each view exactly as the caller passes it. Nothing here checks the arguments against
     * null, so the caller must have found every view beforehand.
     */
    public RenameDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonContainer, @NonNull ImageView dialogBackgroundImage,
            @NonNull ScrollView scrollView,
            @NonNull AppCompatTextView negativeButton, @NonNull AppCompatTextView positiveButton,
            @NonNull EditText renameField) {
        this.rootLayout = rootLayout;
        this.buttonContainer = buttonContainer;
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.scrollView = scrollView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.renameField = renameField;
    }
}
