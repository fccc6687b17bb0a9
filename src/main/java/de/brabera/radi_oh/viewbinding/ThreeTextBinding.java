package de.brabera.radi_oh.viewbinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding {
    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * rootLayout and containerLayout are not stored. containerLayout sits between textOne and
     * textTwo, which map to firstText and secondText.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView textOne, @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree) {
        this.firstText = textOne;
        this.secondText = textTwo;
        this.thirdText = textThree;
    }
}
