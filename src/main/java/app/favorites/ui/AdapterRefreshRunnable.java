package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rebinds every row through notifyDataSetChanged. Does nothing while the fragment has no adapter.
 */
public final class AdapterRefreshRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    @Override
    public final void run() {
        FavoritePlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecyclerView.Adapter adapter = fragment.favoritesAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public AdapterRefreshRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
