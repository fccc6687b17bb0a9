package de.brabera.radi_oh.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final references to the eight views of one card row. Unlike the card bindings, every
 * constructor argument is stored.
 */
public final class CardRowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View dividerBottom;

    // The favourites adapter builds this binding with (root, bottomPlaceholder, dragIcon,
    // menuClickContainer, menuIcon, name, stationCard, topPlaceholder) and reads these names.
    @NonNull
    public final View topPlaceholder;

    @NonNull
    public final View bottomPlaceholder;

    @NonNull
    public final ImageView menuIcon;

    /**
     * dividerTop and dividerBottom are both View, and iconImage and arrowImage are both ImageView.
     * Swapping either pair compiles but binds the wrong view. No null check is done here.
     */
    public CardRowBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull View dividerTop, @NonNull ImageView iconImage,
                          @NonNull LinearLayout containerLayout,
                          @NonNull ImageView arrowImage, @NonNull TextView titleText,
                          @NonNull CardView cardView,
                          @NonNull View dividerBottom) {
        this.rootLayout = rootLayout;
        this.dividerTop = dividerTop;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.cardView = cardView;
        this.dividerBottom = dividerBottom;
        this.topPlaceholder = dividerBottom;
        this.bottomPlaceholder = dividerTop;
        this.menuIcon = arrowImage;
    }
}
