/*
 * Removes the country filter on click. It empties the stored country code, reruns the search with
 * the current field text, puts the plain filter title back on the button and hides the country
 * list.
 */
package stationlist;

import android.view.View;
import android.widget.LinearLayout;

import de.brabera.radi_oh.R;
import app.ui.views.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

// Clears the country filter and restores the filter button title.
public final class ResetFilterListener implements View.OnClickListener {
    public final StationListFragment fragment;

    public ResetFilterListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // An empty countryCode means no country filter is active.
        fragment.getViewModel().setCountryCode("");
        // Runs after the code is cleared, so a search that reads countryCode sees no country
        // filter.
        fragment.scheduleSearch(fragment.getBinding().searchField.getText().toString());
        String s = fragment.getString(R.string.button_filter_by_country_title);
        Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.button_filter_by_country_title)");
        // The plain title replaces a label such as "title: DE" that a selected country leaves on
        // the button.
        fragment.getBinding().filterButton.setText(s);
        LinearLayout filterListContainer = fragment.getBinding().filterListContainer;
        Intrinsics.checkNotNullExpressionValue(filterListContainer, "_binding.filterListContainer");
        ViewExtensionsKt.gone(filterListContainer);
    }
}
