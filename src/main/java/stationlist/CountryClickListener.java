/*
 * Binds one country row to a filter callback. A click passes only that row's country code, and the
 * isFirstOfStartingLetter flag plays no part.
 */
package stationlist;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Click listener for country items in the country filter list
public final class CountryClickListener implements View.OnClickListener {
    public final Function1 onFilterClickCallback;
    public final CountryModel countryModel;

    public CountryClickListener(Function1 onFilterClickCallback, CountryModel countryModel) {
        this.onFilterClickCallback = onFilterClickCallback;
        this.countryModel = countryModel;
    }

    @Override
    public final void onClick(View view) {
        CountryModel model = this.countryModel;
        Intrinsics.checkNotNullParameter(onFilterClickCallback, "onFilterClickCallback");
        Intrinsics.checkNotNullParameter(model, "model");
        // The callback's return value is ignored. Two listeners built for the same code behave
        // identically.
        onFilterClickCallback.invoke(model.countryCode);
    }
}
