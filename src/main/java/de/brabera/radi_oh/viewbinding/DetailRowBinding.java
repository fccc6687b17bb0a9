/*
 * Bundles the views of one detail row into public final fields so callers can read them by name.
 * The constructor takes fourteen views and copies eleven of them, rootLayout included, into fields
 * of the same name; it does no other work, and nothing changes after construction.
 */
package de.brabera.radi_oh.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final references to ten views of a detail row. The ConstraintLayout passed as
 * container is not among them.
 */
public final class DetailRowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * After rootLayout, fields and parameters follow alphabetical order from bitrate to
     * progressView, so a new view goes into the same slot in both lists.
     */
    @NonNull
    public final TextView bitrate;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView country;

    @NonNull
    public final LinearLayout favClickContainer;

    @NonNull
    public final ImageView favIcon;

    @NonNull
    public final TextView genres;

    @NonNull
    public final TextView name;

    /**
     * favIcon and playStopIcon are both ImageView, and favClickContainer and playStopClickHelper
     * are both LinearLayout, so either pair can be swapped at a call site without a compile error.
     */
    @NonNull
    public final LinearLayout playStopClickHelper;

    @NonNull
    public final ImageView playStopIcon;

    @NonNull
    public final View progressView;

    /**
     * bottomPlaceholder, container and progressContainer are accepted but not stored.
     */
    public DetailRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView bitrate,
                            @NonNull View bottomDivider, @NonNull View bottomPlaceholder,
                            @NonNull ConstraintLayout container, @NonNull TextView country,
                            @NonNull LinearLayout favClickContainer,
                            @NonNull ImageView favIcon, @NonNull TextView genres,
                            @NonNull TextView name, @NonNull LinearLayout playStopClickHelper, @NonNull ImageView playStopIcon,
                            @NonNull LinearLayout progressContainer, @NonNull View progressView) {
        this.rootLayout = rootLayout;
        this.bitrate = bitrate;
        this.bottomDivider = bottomDivider;
        this.country = country;
        this.favClickContainer = favClickContainer;
        this.favIcon = favIcon;
        this.genres = genres;
        this.name = name;
        this.playStopClickHelper = playStopClickHelper;
        this.playStopIcon = playStopIcon;
        this.progressView = progressView;
    }
}
