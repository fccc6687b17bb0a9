/*
 * Compares two favorites by manual sorting id through PrefsUtil.compareValues; arguments that are
 * not Favorite make the casts throw.
 */
package app.favorites.ui;

import de.brabera.radi_oh.api.models.Favorite;

import java.util.Comparator;

import app.util.PrefsUtil;

public final class ManualSortingComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return PrefsUtil.compareValues(((Favorite)first).getManualSortingId(), ((Favorite)second).getManualSortingId());
    }
}
