package de.brabera.radi_oh.viewbinding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageButtonRowBinding {
    @NonNull
    public final ImageView checkedOrLockedIcon;

    @NonNull
    public final Button colorButton;


    /**
     * rootLayout is accepted but not stored. Only checkedOrLockedIcon and colorButton can be
     * reached through this binding.
     */
    public ImageButtonRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView checkedOrLockedIcon, @NonNull Button colorButton) {
        this.checkedOrLockedIcon = checkedOrLockedIcon;
        this.colorButton = colorButton;
    }


}
