/*
 * Holds direct references to the views of the statistics dialog, all set once at construction.
 * Most text views come in pairs: a title view and a view for the matching figures, for app, meta,
 * total and first-start statistics. Station statistics instead have a title and a LinearLayout
 * container rather than a single value view. The dialog also has a reset hint, a heading and only
 * a positive button, placed inside a scroll view over a background image.
 */
package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_user_feedback_stats.
 */
public final class StatsDialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView appStats;

    @NonNull
    public final AppCompatTextView appStatsTitle;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageView dialogBackgroundImage;

    @NonNull
    public final ScrollView dialogScrollView;

    @NonNull
    public final AppCompatTextView firstAppStart;

    @NonNull
    public final AppCompatTextView firstAppStartTitle;

    @NonNull
    public final AppCompatTextView metaStats;

    @NonNull
    public final AppCompatTextView metaStatsTitle;

    @NonNull
    public final AppCompatTextView positiveButton;

    @NonNull
    public final LinearLayout stationStatsContainer;

    @NonNull
    public final AppCompatTextView stationStatsTitle;

    @NonNull
    public final AppCompatTextView statsResetHint;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView totalStats;

    @NonNull
    public final AppCompatTextView totalStatsTitle;

    /**
     * After the root layout, the parameters follow the fields in alphabetical order. Many of them
     * share the type AppCompatTextView, so two swapped arguments still compile but bind the wrong
     * views. Each argument must therefore be matched to its parameter by name.
     */
    public StatsDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView appStats, @NonNull AppCompatTextView appStatsTitle,
            @NonNull LinearLayout buttonContainer, @NonNull ImageView dialogBackgroundImage,
            @NonNull ScrollView dialogScrollView,
            @NonNull AppCompatTextView firstAppStart, @NonNull AppCompatTextView firstAppStartTitle,
            @NonNull AppCompatTextView metaStats, @NonNull AppCompatTextView metaStatsTitle,
            @NonNull AppCompatTextView positiveButton, @NonNull LinearLayout stationStatsContainer,
            @NonNull AppCompatTextView stationStatsTitle, @NonNull AppCompatTextView statsResetHint,
            @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView totalStats,
            @NonNull AppCompatTextView totalStatsTitle) {
        this.rootLayout = rootLayout;
        this.appStats = appStats;
        this.appStatsTitle = appStatsTitle;
        this.buttonContainer = buttonContainer;
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.dialogScrollView = dialogScrollView;
        this.firstAppStart = firstAppStart;
        this.firstAppStartTitle = firstAppStartTitle;
        this.metaStats = metaStats;
        this.metaStatsTitle = metaStatsTitle;
        this.positiveButton = positiveButton;
        this.stationStatsContainer = stationStatsContainer;
        this.stationStatsTitle = stationStatsTitle;
        this.statsResetHint = statsResetHint;
        this.titleTv = titleTv;
        this.totalStats = totalStats;
        this.totalStatsTitle = totalStatsTitle;
    }
}
