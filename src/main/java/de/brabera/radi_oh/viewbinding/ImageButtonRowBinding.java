package de.brabera.radi_oh.viewbinding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageButtonRowBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button actionButton;


    /**
     * rootLayout is accepted but not stored. Only iconImage and actionButton can be reached
     * through this binding.
     */
    public ImageButtonRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconImage, @NonNull Button actionButton) {
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }


}
