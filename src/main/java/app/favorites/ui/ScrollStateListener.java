/*
 * Scroll listener that acts only when the user starts dragging the list and the order has been
 * changed but not yet saved. It then clears all pending work on the fragment's handler, calls
 * persistFavorites(null) and flips the flags to saved and unchanged, so later drags do nothing
 * until the next reorder.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final FavoritePlayerFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !this.fragment.orderSaved && this.fragment.orderChanged) {
            this.fragment.mainHandler.removeCallbacksAndMessages(null);
            this.fragment.persistFavorites(null);
            FavoritePlayerFragment current = this.fragment;
            current.orderSaved = true;
            current.orderChanged = false;
        }

    }

    public ScrollStateListener(FavoritePlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
