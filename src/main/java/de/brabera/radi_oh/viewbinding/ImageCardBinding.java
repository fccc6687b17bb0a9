package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_user_feedback_find_stations. All are final references set once in the
 * constructor.
 */
public final class ImageCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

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

    /**
     * Only seven of the fifteen arguments are kept. buttonContainer, dialogScrollView, the three
     * image views and the three imageCard views are accepted but not stored. The five
     * trailing text parameters share one type, so swapped arguments still compile.
     */
    public ImageCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonContainer, @NonNull ImageView dialogBackgroundImage,
            @NonNull ScrollView dialogScrollView,
            @NonNull ImageView image1, @NonNull ImageView image2,
            @NonNull ImageView image3, @NonNull CardView imageCard1,
            @NonNull CardView imageCard2, @NonNull CardView imageCard3,
            @NonNull AppCompatTextView messageTv1, @NonNull AppCompatTextView messageTv2,
            @NonNull AppCompatTextView messageTv3, @NonNull AppCompatTextView positiveButton,
            @NonNull AppCompatTextView titleTv) {
        this.rootLayout = rootLayout;
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.messageTv1 = messageTv1;
        this.messageTv2 = messageTv2;
        this.messageTv3 = messageTv3;
        this.positiveButton = positiveButton;
        this.titleTv = titleTv;
    }
}
