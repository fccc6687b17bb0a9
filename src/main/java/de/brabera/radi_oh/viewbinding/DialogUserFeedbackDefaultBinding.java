package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_user_feedback_default under their layout ids; the same views as
 * TitleCardBinding.
 */
public final class DialogUserFeedbackDefaultBinding extends TitleCardBinding {
    @NonNull
    public final ImageView dialogBackgroundImage;

    @NonNull
    public final AppCompatTextView messageTv;

    @NonNull
    public final AppCompatTextView negativeButton;

    @NonNull
    public final AppCompatTextView positiveButton;

    @NonNull
    public final AppCompatTextView titleTv;

    public DialogUserFeedbackDefaultBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonContainer, @NonNull ImageView dialogBackgroundImage,
            @NonNull ScrollView dialogScrollView,
            @NonNull AppCompatTextView messageTv, @NonNull AppCompatTextView negativeButton,
            @NonNull AppCompatTextView positiveButton, @NonNull AppCompatTextView titleTv) {
        super(rootLayout, buttonContainer, dialogBackgroundImage, dialogScrollView, messageTv, negativeButton, positiveButton, titleTv);
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.messageTv = messageTv;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleTv = titleTv;
    }
}
