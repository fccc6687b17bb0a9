package de.brabera.radi_oh.viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Views of one row of the country filter list (view_holder_filter_code_and_flag).
 */
public final class CountryItemBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final ImageView countryFlagIcon;

    @NonNull
    public final CardView filterCard;

    @NonNull
    public final TextView newLetterTitle;

    public CountryItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView countryCode,
                              @NonNull ImageView countryFlagIcon, @NonNull CardView filterCard,
                              @NonNull TextView newLetterTitle) {
        this.rootLayout = rootLayout;
        this.countryCode = countryCode;
        this.countryFlagIcon = countryFlagIcon;
        this.filterCard = filterCard;
        this.newLetterTitle = newLetterTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
