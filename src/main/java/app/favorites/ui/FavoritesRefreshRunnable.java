package app.favorites.ui;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Marks the favorite currently playing and hands a reordered list to the adapter.
 */
public final class FavoritesRefreshRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        LiveData favoriteIdLive;
        FavoritePlayerFragment favoritePlayerFragment = this.fragment;
        KProperty<Object>[] bindingPropertyArr = FavoritePlayerFragment.bindingProperties;
        Intrinsics.checkNotNullParameter(favoritePlayerFragment, "this$0");
        Boolean isReady = f.b.a.c.a.C(favoritePlayerFragment);
        // Only null stops the run; a false value is not checked.
        if (isReady == null) {
            return;
        }
        isReady.booleanValue();
        PlayerForegroundService playerForegroundService = favoritePlayerFragment.playerService;
        Long currentId = (playerForegroundService == null || (favoriteIdLive = playerForegroundService.favoriteIdLive) == null) ? null : (Long) favoriteIdLive.getValue();
        if (currentId == null) {
            // -1 stands in when there is no service or no current id.
            currentId = -1L;
        }
        long longValue = currentId.longValue();
        // New list, same Favorite objects: setPlaying below also changes the entries in
        // fragment.favorites.
        ArrayList arrayList = new ArrayList();
        for (Favorite favorite : favoritePlayerFragment.favorites) {
            arrayList.add(favorite);
        }
        Iterator it = ((ArrayList) arrayList).iterator();
        while (it.hasNext()) {
            Favorite favorite2 = (Favorite) it.next();
            boolean z = false;
            // True only while the service both runs and plays, and only for the current id; every
            // other favorite is reset to false.
            if (PlayerForegroundService.isRunning && PlayerForegroundService.isPlaying && favorite2.getId() == longValue) {
                z = true;
            }
            favorite2.setPlaying(z);
        }
        FavoriteListAdapter favoritesAdapter = favoritePlayerFragment.favoritesAdapter;
        // Both adapter steps are skipped while no adapter exists.
        if (favoritesAdapter != null) {
            List sorted = CollectionsKt.sortedWith(arrayList, new ManualSortingComparator());
            favoritesAdapter.submitList(sorted);
        }
        RecyclerView.Adapter adapter = favoritePlayerFragment.favoritesAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public FavoritesRefreshRunnable(FavoritePlayerFragment favoritePlayerFragment) {
        this.fragment = favoritePlayerFragment;
    }
}
