/*
 * Runnable that asks the fragment's favorites adapter to rebind all rows. The adapter field is
 * read only when run executes, so an adapter set later is used, and while it is null nothing
 * happens.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefreshRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        RecyclerView.Adapter adapter = fragment.favoritesAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public AdapterRefreshRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
