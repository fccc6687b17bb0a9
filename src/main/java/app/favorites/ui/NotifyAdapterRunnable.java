/*
 * Runnable that redraws every row of the fragment's favoritesAdapter with notifyDataSetChanged;
 * there is no liveness check, and a null adapter makes the run a no-op.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyAdapterRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    public NotifyAdapterRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        RecyclerView.Adapter<?> adapter = fragment.favoritesAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
