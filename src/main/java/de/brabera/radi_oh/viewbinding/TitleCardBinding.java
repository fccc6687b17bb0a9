package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds fixed references to six views of one dialog box. Every field is final and set once in the
 * constructor, so a binding never points at different views later.
 */
public final class TitleCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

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

    public TitleCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonContainer, @NonNull ImageView dialogBackgroundImage,
            @NonNull ScrollView dialogScrollView,
            @NonNull AppCompatTextView messageTv, @NonNull AppCompatTextView negativeButton,
            @NonNull AppCompatTextView positiveButton, @NonNull AppCompatTextView titleTv) {
        this.rootLayout = rootLayout;
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.messageTv = messageTv;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleTv = titleTv;
    }
}
