/*
 * Refreshes the favorites list shown by the fragment, doing nothing when isFragmentAlive returns
 * null. It copies fragment.favorites and sets the playing flag on each entry whose id equals the
 * service's current favorite id. It then sorts the copy with ManualSortingComparator and submits
 * it to favoritesAdapter.
 */
package app.favorites.ui;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesRefreshRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        LiveData favoriteIdLive;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean isReady = PrefsUtil.isFragmentAlive(fragment);
        if (isReady == null) {
            return;
        }
        PlayerForegroundService service = fragment.playerService;
        // A missing service, LiveData or value falls back to -1, so no row is marked unless a
        // favorite has id -1.
        Long currentId = (service == null || (favoriteIdLive = service.favoriteIdLive) == null) ? null : (Long) favoriteIdLive.getValue();
        if (currentId == null) {
            currentId = -1L;
        }
        long playingId = currentId.longValue();
        // Working on a copy leaves the order of fragment.favorites unchanged, but setPlaying still
        // changes the shared Favorite objects.
        ArrayList list = new ArrayList();
        for (Favorite favorite : fragment.favorites) {
            list.add(favorite);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Favorite item = (Favorite) it.next();
            boolean playing = false;
            // Both static service flags must also be true, so while isPlaying is false every row
            // is unmarked even when its id matches.
            if (PlayerForegroundService.isRunning && PlayerForegroundService.isPlaying && item.getId() == playingId) {
                playing = true;
            }
            item.setPlaying(playing);
        }
        FavoriteListAdapter favoritesAdapter = fragment.favoritesAdapter;
        if (favoritesAdapter != null) {
            List sorted = CollectionsKt.sortedWith(list, new ManualSortingComparator());
            favoritesAdapter.submitList(sorted);
        }
        RecyclerView.Adapter adapter = fragment.favoritesAdapter;
        if (adapter != null) {
            // Both adapter steps are skipped when favoritesAdapter is null.
            adapter.notifyDataSetChanged();
        }
    }

    public FavoritesRefreshRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
