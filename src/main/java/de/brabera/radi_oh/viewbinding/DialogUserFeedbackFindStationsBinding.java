package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_user_feedback_find_stations under their layout ids; the same views as
 * ImageCardBinding.
 */
public final class DialogUserFeedbackFindStationsBinding extends ImageCardBinding {
    @NonNull
    public final ImageView dialogBackgroundImage;

    @NonNull
    public final AppCompatTextView messageTv1;

    @NonNull
    public final AppCompatTextView messageTv2;

    @NonNull
    public final AppCompatTextView messageTv3;

    @NonNull
    public final AppCompatTextView positiveButton;

    @NonNull
    public final AppCompatTextView titleTv;

    public DialogUserFeedbackFindStationsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonContainer, @NonNull ImageView dialogBackgroundImage,
            @NonNull ScrollView dialogScrollView,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull CardView imageCard1, @NonNull CardView imageCard2, @NonNull CardView imageCard3,
            @NonNull AppCompatTextView messageTv1, @NonNull AppCompatTextView messageTv2,
            @NonNull AppCompatTextView messageTv3, @NonNull AppCompatTextView positiveButton,
            @NonNull AppCompatTextView titleTv) {
        super(rootLayout, buttonContainer, dialogBackgroundImage, dialogScrollView, image1, image2, image3,
                imageCard1, imageCard2, imageCard3, messageTv1, messageTv2, messageTv3, positiveButton, titleTv);
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.messageTv1 = messageTv1;
        this.messageTv2 = messageTv2;
        this.messageTv3 = messageTv3;
        this.positiveButton = positiveButton;
        this.titleTv = titleTv;
    }
}
