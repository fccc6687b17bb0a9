/*
 * ItemTouchHelper callback for reordering the fragment's favorites by dragging; passing 0 swipe
 * directions to the superclass turns swiping off, which leaves onSwiped with nothing to do. Each
 * move swaps two entries in the fragment's list, gives them their new positions as sorting ids,
 * marks the order changed and unsaved, and notifies the adapter. It then cancels pending work on
 * the shared handler and posts a DeferredUpdateRunnable 1500 ms later, so in a quick run of moves
 * only the last one leaves an update pending.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final FavoritePlayerFragment fragment;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        this.fragment.mainHandler.removeCallbacksAndMessages(null);
        FavoritePlayerFragment host = this.fragment;
        host.orderChanged = true;
        host.orderSaved = false;
        int srcPosition = viewHolder.getAdapterPosition();
        int tgtPosition = target.getAdapterPosition();
        // Example: dragging the row at position 2 onto 3 swaps them and then sets ids 2 and 3 on
        // the items now in those slots, so the ids follow list order.
        Collections.swap(this.fragment.favorites, srcPosition, tgtPosition);
        this.fragment.favorites.get(srcPosition).setManualSortingId(srcPosition);
        this.fragment.favorites.get(tgtPosition).setManualSortingId(tgtPosition);
        RecyclerView.Adapter adapter = this.fragment.favoritesAdapter;
        if (adapter != null) {
            adapter.notifyItemMoved(srcPosition, tgtPosition);
        }

        Intrinsics.checkNotNullParameter("onMove()", "msg");
        FavoritePlayerFragment.restartEditModeTimeout(this.fragment);
        FavoritePlayerFragment current = this.fragment;
        current.mainHandler.postDelayed(new DeferredUpdateRunnable(current), 1500L);
        return true;
    }

    public FavoriteTouchCallback(FavoritePlayerFragment fragment, int dragDirs) {
        super(dragDirs, 0);
        this.fragment = fragment;
    }
}
