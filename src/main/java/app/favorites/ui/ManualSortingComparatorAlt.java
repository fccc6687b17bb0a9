/*
 * Orders favorites by manual sorting id, leaving the comparison to PrefsUtil.compareValues; both
 * arguments are cast to Favorite.
 */
package app.favorites.ui;

import de.brabera.radi_oh.api.models.Favorite;

import java.util.Comparator;

import app.util.PrefsUtil;

public final class ManualSortingComparatorAlt<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return PrefsUtil.compareValues(((Favorite)first).getManualSortingId(), ((Favorite)second).getManualSortingId());
    }
}
