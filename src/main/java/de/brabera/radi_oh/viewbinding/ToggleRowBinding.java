package de.brabera.radi_oh.viewbinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps only the checkbox, the switch and two text views. rootLayout and switchContainer are
 * accepted but not stored, so this binding exposes no root view.
 */
public final class ToggleRowBinding {
    @NonNull
    public final CheckBox settingsCheckbox;

    @NonNull
    public final SwitchCompat settingsSwitch;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    public ToggleRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox settingsCheckbox,
                            @NonNull SwitchCompat settingsSwitch,
                            @NonNull TextView subTitle, @NonNull LinearLayout switchContainer,
                            @NonNull TextView title) {
        this.settingsCheckbox = settingsCheckbox;
        this.settingsSwitch = settingsSwitch;
        this.subTitle = subTitle;
        this.title = title;
    }
}
