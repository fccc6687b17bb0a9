package stationlist;

import android.widget.LinearLayout;

import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import de.brabera.radi_oh.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback run when a country has been selected in the country filter list
public final class CountrySelectedHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final StationListFragment fragment;

    public CountrySelectedHandler(StationListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // The selected country code is stored in countryCode, which later filtering reads as the
        // country filter.
        fragment.getViewModel().setCountryCode(countryCode);
        // The search is rescheduled with the current text so that the name filter and country
        // filter combine.
        fragment.scheduleSearch(fragment.getBinding().searchField.getText().toString());
        // The label shows the code, for example "title: DE", only when countryCode is non-empty.
        // Otherwise the previous label stays.
        if (PrefsUtil.hasText(fragment.getViewModel().getCountryCode())) {
            String label = fragment.getString(R.string.button_filter_by_country_title) + ": " + fragment.getViewModel().getCountryCode();
            fragment.getBinding().filterButton.setText(label);
        }
        LinearLayout filterListContainer = fragment.getBinding().filterListContainer;
        Intrinsics.checkNotNullExpressionValue(filterListContainer, "_binding.filterListContainer");
        // The country list is hidden after every selection, whether or not the label changed.
        ViewExtensionsKt.gone(filterListContainer);
        return Unit.INSTANCE;
    }
}
