/*
 * Groups eight views of one card row so callers reach them through named final fields instead of
 * looking each one up. The constructor copies every argument into the field of the same name and
 * does nothing else; there are no methods and no other state, so each reference stays fixed for
 * the life of the binding.
 */
package de.brabera.radi_oh.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * After rootLayout, fields and constructor parameters run in alphabetical order by name, from
 * bottomPlaceholder to topPlaceholder.
 */
public final class CardRowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View bottomPlaceholder;

    @NonNull
    public final ImageView dragIcon;

    @NonNull
    public final LinearLayout menuClickContainer;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView name;

    @NonNull
    public final CardView stationCard;

    @NonNull
    public final View topPlaceholder;

    /**
     * bottomPlaceholder and topPlaceholder are both View, and dragIcon and menuIcon are both
     * ImageView. Swapping either pair compiles but binds the wrong view. No null check is done here.
     */
    public CardRowBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull View bottomPlaceholder, @NonNull ImageView dragIcon,
                          @NonNull LinearLayout menuClickContainer,
                          @NonNull ImageView menuIcon, @NonNull TextView name,
                          @NonNull CardView stationCard,
                          @NonNull View topPlaceholder) {
        // Each of the eight assignments copies one reference in parameter order; no view is
        // created or changed here.
        this.rootLayout = rootLayout;
        this.bottomPlaceholder = bottomPlaceholder;
        this.dragIcon = dragIcon;
        this.menuClickContainer = menuClickContainer;
        this.menuIcon = menuIcon;
        this.name = name;
        this.stationCard = stationCard;
        this.topPlaceholder = topPlaceholder;
    }
}
