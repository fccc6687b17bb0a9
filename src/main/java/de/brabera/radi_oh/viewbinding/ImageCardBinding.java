package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same five views as TitleCardBinding, plus trailingText. All are final references set once in the
 * constructor.
 */
public class ImageCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView trailingText;

    /**
     * Only seven of the fifteen arguments are kept. container, scrollView, the three
     * imageSelection views and the three imageCard views are accepted but not stored. The five
     * trailing text parameters share one type, so swapped arguments still compile.
     */
    public ImageCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout container, @NonNull ImageView iconImage,
            @NonNull ScrollView scrollView,
            @NonNull ImageView imageSelectionGif, @NonNull ImageView imageSelectionSvg,
            @NonNull ImageView imageSelectionPng, @NonNull CardView imageCardGif,
            @NonNull CardView imageCardSvg, @NonNull CardView imageCardPng,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView trailingText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.trailingText = trailingText;
    }
}
