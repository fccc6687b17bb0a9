/*
 * Rebuilds fragment.favorites from each database emission while keeping the objects already shown,
 * then redraws and passes the same list object on to FavoritesSyncRunnable.
 */
package app.favorites.ui;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the favorites from the database into the fragment's list, in manual order, picks the
 * last played one again and hands the list to the adapter and to the running service.
 */
public final class FavoritesObserver implements Observer {
    public final FavoritePlayerFragment fragment;

    public FavoritesObserver(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            // A copy of the old entries, taken before the clear, so they can still be matched by
            // id.
            ArrayList<Favorite> shown = new ArrayList<>(fragment.favorites);
            fragment.favorites.clear();
            // A null emission leaves the list empty, and the restore, refresh and sync below still
            // run.
            if (list != null) {
                // The same order as the adapter's, so drag positions index this list directly.
                // A favorite already shown keeps its object, with the stored values, so one that an
                // open menu or dialog holds is still the one in this list.
                for (Favorite stored : (List<Favorite>) CollectionsKt.sortedWith(list, new ManualSortingComparator())) {
                    // A linear lookup for each stored favorite; if two shown entries share an id,
                    // the first one is reused.
                    Favorite same = CollectionsKt.firstOrNull(shown, f -> f.getId() == stored.getId());
                    if (same != null) {
                        same.setManualSortingId(stored.getManualSortingId());
                        same.setName(stored.getName());
                        same.setUrl(stored.getUrl());
                    }
                    fragment.favorites.add(same != null ? same : stored);
                }
            }
            // Runs only once the list is complete, so it sees every new entry.
            fragment.restoreLastPlayedFavorite();
            fragment.postUiRefresh();
            // Run directly on this thread rather than posted.
            new FavoritesSyncRunnable(fragment, fragment.favorites).run();
        }
    }
}
