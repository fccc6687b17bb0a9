/*
 * Handles a click that empties the search. It turns off text-change searching, blanks the field
 * and the stored name, and re-filters by country only. It then hands the result to the adapter and
 * drops any work still queued on the fragment's two handlers.
 */
package stationlist;

import android.view.View;

import app.station.viewmodel.StationViewModel;
import de.brabera.radi_oh.api.models.RadioStation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

// Clears the search text and resets the station list.
public final class ClearSearchListener implements View.OnClickListener {
    public final StationListFragment fragment;

    public ClearSearchListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.searchOnTextChange = false;
        fragment.getBinding().searchField.setText("");
        fragment.getViewModel().setStationName("");
        StationViewModel vm = fragment.getViewModel();
        // Re-filters the full fragment list with an empty name but keeps the current country
        // filter held in countryCode.
        vm.setSearchResults(shared.common.util.ext.StationFilterKt.filterStations("", fragment.stations, fragment.getViewModel().getCountryCode()));
        StationAdapter stationAdapter = fragment.stationAdapter;
        if (stationAdapter != null) {
            // The adapter receives the list just stored in the view model, not a separate copy
            // built here.
            ArrayList<RadioStation> stations = fragment.getViewModel().getSearchResults();
            ClearedResultCountRunnable refresh = new ClearedResultCountRunnable(fragment);
            // ListAdapter calls the runnable only after it has committed the new list, so work
            // done there sees the updated rows.
            stationAdapter.submitList(stations, refresh);
        }
        // A null token removes every callback and message, so nothing queued before the clear runs
        // afterwards.
        fragment.restoreHandler.removeCallbacksAndMessages(null);
        fragment.searchHandler.removeCallbacksAndMessages(null);
    }
}
