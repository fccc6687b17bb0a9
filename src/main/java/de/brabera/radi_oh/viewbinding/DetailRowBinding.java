package de.brabera.radi_oh.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final references to ten views of a detail row. The ConstraintLayout passed as
 * containerLayout is not among them.
 */
public final class DetailRowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView bitrate;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView country;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView genres;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final View dividerBottom;

    /**
     * separatorOne and flagGroup are accepted but not stored. The ConstraintLayout parameter named
     * containerLayout is also dropped. The containerLayout field holds headerLayout, a
     * LinearLayout, instead.
     */
    public DetailRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
                            @NonNull View dividerTop, @NonNull View separatorOne,
                            @NonNull ConstraintLayout containerLayout, @NonNull TextView valueText,
                            @NonNull LinearLayout headerLayout,
                            @NonNull ImageView iconImage, @NonNull TextView captionText,
                            @NonNull TextView subtitleText, @NonNull LinearLayout footerLayout, @NonNull ImageView arrowImage,
                            @NonNull LinearLayout flagGroup, @NonNull View dividerBottom) {
        this.rootLayout = rootLayout;
        this.bitrate = titleText;
        this.bottomDivider = dividerTop;
        this.country = valueText;
        // This is the only assignment whose parameter name differs from its field name. Renaming
        // headerLayout or containerLayout must keep this pairing.
        this.containerLayout = headerLayout;
        this.iconImage = iconImage;
        this.genres = captionText;
        this.name = subtitleText;
        this.footerLayout = footerLayout;
        this.arrowImage = arrowImage;
        this.dividerBottom = dividerBottom;
    }
}
