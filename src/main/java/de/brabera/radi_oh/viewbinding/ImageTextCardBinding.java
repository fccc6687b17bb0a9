/*
 * Gives named final access to seven views of one dialog layout: the root, a background image and
 * five text views. The constructor copies seven of its nine arguments into fields of the same name
 * and has no further logic.
 */
package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_user_feedback_purchase.
 */
public final class ImageTextCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * After rootLayout, the parameters run alphabetically from buttonContainer to titleTv, and the
     * stored fields keep that order.
     */
    @NonNull
    public final ImageView dialogBackgroundImage;

    @NonNull
    public final AppCompatTextView messageTv1;

    @NonNull
    public final AppCompatTextView messageTv2;

    /**
     * negativeButton and positiveButton are typed AppCompatTextView, not Button, so code that
     * reads them gets only the text view API.
     */
    @NonNull
    public final AppCompatTextView negativeButton;

    @NonNull
    public final AppCompatTextView positiveButton;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * buttonContainer and dialogScrollView are accepted but not stored. The five text parameters
     * share one type, so the compiler cannot catch them being passed in the wrong order.
     */
    public ImageTextCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonContainer, @NonNull ImageView dialogBackgroundImage,
            @NonNull ScrollView dialogScrollView,
            @NonNull AppCompatTextView messageTv1, @NonNull AppCompatTextView messageTv2,
            @NonNull AppCompatTextView negativeButton, @NonNull AppCompatTextView positiveButton,
            @NonNull AppCompatTextView titleTv) {
        this.rootLayout = rootLayout;
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.messageTv1 = messageTv1;
        this.messageTv2 = messageTv2;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleTv = titleTv;
    }
}
