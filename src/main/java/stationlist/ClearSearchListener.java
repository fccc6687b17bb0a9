package stationlist;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.station.viewmodel.StationViewModel;
import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.RadioStation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

// Clears the search text and resets the station list.
public final class ClearSearchListener implements View.OnClickListener {
    public final StationListFragment fragment;

    public ClearSearchListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StationListFragment fragment = this.fragment;
        KProperty<Object>[] f2Objs = StationListFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clears the filter flag before the list is rebuilt.
        fragment.filterActive = false;
        fragment.getBinding().searchInput.setText("");
        fragment.getViewModel().setStationName("");
        StationViewModel vm = fragment.getViewModel();
        // Re-filters the full fragment list with an empty name but keeps the current country
        // filter held in countryCode.
        vm.setSearchResults(shared.common.util.ext.StationFilterKt.filterStations("", fragment.stations, fragment.getViewModel().getCountryCode()));
        ListAdapter stationAdapter = fragment.stationAdapter;
        if (stationAdapter != null) {
            ArrayList<RadioStation> stations = fragment.getViewModel().getSearchResults();
            RefreshStationsRunnable refresh = new RefreshStationsRunnable(fragment);
            // The result count is refreshed only after the differ commits the new list.
            stationAdapter.submitList(stations, refresh);
        }
        // Drops any pending delayed search, so a queued query cannot replace the cleared list
        // afterwards.
        fragment.searchHandler.removeCallbacksAndMessages(null);
        fragment.filterHandler.removeCallbacksAndMessages(null);
    }
}
