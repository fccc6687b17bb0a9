/*
 * Orders Favorite objects by manual sorting id through PrefsUtil.compareValues;
 * LoadSortedFavoritesAction sorts loaded favorites with it.
 */
package app.ui.settings;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;

import java.util.Comparator;

public final class FavoriteManualSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return PrefsUtil.compareValues(((Favorite) first).getManualSortingId(), ((Favorite) second).getManualSortingId());
    }
}
