package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Redraws every favorites row when run. It does nothing while the adapter is null.
 */
public final class NotifyAdapterRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    public NotifyAdapterRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FavoritePlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecyclerView.Adapter<?> adapter = fragment.favoritesAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
