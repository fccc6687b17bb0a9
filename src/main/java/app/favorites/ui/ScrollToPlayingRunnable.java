/*
 * Finds the playing favorite's row in the adapter's current list and scrolls only when that row is
 * not fully on screen; a posted runnable makes the fine adjustment after the jump.
 */
package app.favorites.ui;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Brings the playing favorite into view. A row scrolled in from above ends at the top edge and is
 * nudged down, one scrolled in from below ends at the bottom edge and is nudged up.
 */
public final class ScrollToPlayingRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    public ScrollToPlayingRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            RecyclerView stationRecycler = fragment.stationRecycler;
            FavoriteListAdapter adapter = fragment.favoritesAdapter;
            PlayerForegroundService service = fragment.playerService;
            // Any missing piece ends the run without scrolling, and nothing is retried.
            if (stationRecycler == null || adapter == null || service == null) {
                return;
            }
            LiveData favoriteIdLive = service.favoriteIdLive;
            // A null LiveData or no value yet leaves the list where it is.
            Long playingId = favoriteIdLive == null ? null : (Long) favoriteIdLive.getValue();
            if (playingId == null) {
                return;
            }
            // The adapter's list is used, so positions match the rows on screen.
            List<Favorite> list = adapter.getCurrentList();
            int itemCount = list.size();
            Integer position = null;
            for (int i = 0; i < itemCount; i++) {
                if (list.get(i).getId() == playingId.longValue()) {
                    position = i;
                    break;
                }
            }
            // An id not in the list, or a layout manager that is not linear, stops here.
            if (position == null || !(stationRecycler.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) stationRecycler.getLayoutManager();
            // With no row fully visible, both finds return -1 (RecyclerView.NO_POSITION), so any
            // position skips this branch and takes the next one.
            if (position < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                stationRecycler.scrollToPosition(position);
                // Posted, so it runs later on the main thread rather than inside this call; note
                // that the two runnables take position and itemCount in opposite order.
                stationRecycler.post(new RecyclerScrollDownRunnable(fragment, itemCount, position));
            } else if (position > layoutManager.findLastCompletelyVisibleItemPosition()) {
                stationRecycler.scrollToPosition(position);
                stationRecycler.post(new RecyclerScrollUpRunnable(fragment, position, itemCount));
            }
        }
    }
}
