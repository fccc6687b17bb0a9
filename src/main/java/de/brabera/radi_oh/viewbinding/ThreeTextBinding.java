/*
 * Holds three text views of one stats row as final fields. The constructor takes five views, keeps
 * only the three AppCompatTextView arguments and has no other logic.
 */
package de.brabera.radi_oh.viewbinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding {
    @NonNull
    public final AppCompatTextView statsIndex;

    @NonNull
    public final AppCompatTextView statsStationName;

    /**
     * All three fields share one type, so swapping statsStationName and statsStationStats at a
     * call site compiles and binds each field to the other view.
     */
    @NonNull
    public final AppCompatTextView statsStationStats;

    /**
     * rootLayout and containerLayout are not stored. containerLayout sits between statsIndex and
     * statsStationName.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView statsIndex, @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView statsStationName,
            @NonNull AppCompatTextView statsStationStats) {
        this.statsIndex = statsIndex;
        this.statsStationName = statsStationName;
        this.statsStationStats = statsStationStats;
    }
}
