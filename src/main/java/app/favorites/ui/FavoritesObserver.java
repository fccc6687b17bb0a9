package app.favorites.ui;

import java.util.List;

import androidx.lifecycle.Observer;

import app.util.PrefsUtil;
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
        FavoritePlayerFragment fragment = this.fragment;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            fragment.favorites.clear();
            if (list != null) {
                // The same order as the adapter's, so drag positions index this list directly.
                fragment.favorites.addAll(CollectionsKt.sortedWith(list, new ManualSortingComparator()));
            }
            fragment.restoreLastPlayedFavorite();
            fragment.postUiRefresh();
            new FavoritesSyncRunnable(fragment, fragment.favorites).run();
        }
    }
}
