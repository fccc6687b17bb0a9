package de.brabera.radi_oh.viewbinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps only the checkbox, the switch and two text views. rootLayout and containerLayout are
 * accepted but not stored, so this binding exposes no root view.
 */
public final class ToggleRowBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final SwitchCompat switchControl;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ToggleRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox checkBox,
                            @NonNull SwitchCompat switchControl,
                            @NonNull TextView titleText, @NonNull LinearLayout containerLayout,
                            @NonNull TextView subtitleText) {
        this.checkBox = checkBox;
        this.switchControl = switchControl;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
