/*
 * Keeps fragment.radioStations in step with an observed station list and skips the update while
 * isFragmentAlive gives null.
 */
package app.favorites.ui;

import java.util.List;

import androidx.lifecycle.Observer;
import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the contents of the fragment's radioStations with the posted list.
 */
public final class StationListObserver implements Observer {
    public final FavoritePlayerFragment fragment;

    public StationListObserver(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The posted list must be non-null: addAll on null throws, after the clear has already
        // run.
        List list = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            fragment.radioStations.clear();
            // Clearing and then adding keeps the same list object, so anything holding it sees the
            // new entries.
            fragment.radioStations.addAll(list);
        }
    }
}
