/*
 * Loads all favorites from the station DAO, sorts them by manual sorting id and appends them to
 * the fragment's favorites list.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadSortedFavoritesAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
    public Object invoke() {
        // Appends rather than replaces, so entries already in the list stay ahead of these.
        fragment.favorites.addAll(CollectionsKt.sortedWith(
                SettingsFragment.getDatabase(fragment).getStationDao().getAll(),
                new FavoriteManualSortComparator<>()));
        return Unit.INSTANCE;
    }

    public LoadSortedFavoritesAction(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
