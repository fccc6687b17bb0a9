/*
 * Receives each new favorites list for the StationListFragment. The emitted list must be non-null,
 * because its size is read. The fragment must also return a view model.
 */
package stationlist;

import androidx.lifecycle.Observer;

import app.station.viewmodel.StationViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

// Observer for the favorites list; only touches the list and the view model
public final class FavoriteListObserver implements Observer {
    public final StationListFragment fragment;

    public FavoriteListObserver(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object list) {
        // An emission that is not a List throws ClassCastException here.
        List stations = (List) list;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        StationViewModel viewModel = fragment.getViewModel();
        stations.size();
        // Throws NullPointerException if the fragment returns no view model.
        Objects.requireNonNull(viewModel);
    }
}
