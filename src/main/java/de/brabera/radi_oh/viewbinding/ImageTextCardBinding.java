package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same seven fields as ImageCardBinding, but the constructor takes none of the image selection or
 * image card views.
 */
public final class ImageTextCardBinding {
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

    @NonNull
    public final AppCompatTextView messageTv2;

    /**
     * container and scrollView are accepted but not stored. The five text parameters share one
     * type, so the compiler cannot catch them being passed in the wrong order.
     */
    public ImageTextCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout container, @NonNull ImageView iconImage,
            @NonNull ScrollView scrollView,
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
        this.messageTv2 = subtitleText;
    }
}
