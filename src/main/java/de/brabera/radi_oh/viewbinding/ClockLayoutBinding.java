package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of view_analogue_clock. The root LinearLayout is also the clockContainer.
 */
public final class ClockLayoutBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView clockDial;

    @NonNull
    public final ImageView clockHour;

    @NonNull
    public final ConstraintLayout clockInnerContainer;

    @NonNull
    public final ImageView clockMinute;

    @NonNull
    public final LinearLayout clockContainer;

    public ClockLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView clockDial,
                              @NonNull ImageView clockHour,
                              @NonNull ConstraintLayout clockInnerContainer,
                              @NonNull ImageView clockMinute,
                              @NonNull LinearLayout clockContainer) {
        this.rootLayout = rootLayout;
        this.clockDial = clockDial;
        this.clockHour = clockHour;
        this.clockInnerContainer = clockInnerContainer;
        this.clockMinute = clockMinute;
        this.clockContainer = clockContainer;
    }
}
