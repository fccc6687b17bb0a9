/*
 * Compares two favorites through PrefsUtil.compareValues on their manual sorting ids; arguments
 * arrive as raw Objects and are cast to Favorite, so any other type throws ClassCastException.
 */
package app.player.background;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;

import java.util.Comparator;

/**
 * Orders favorites by their manual sorting id.
 */
public final class ManualSortingComparator<T> implements Comparator {
    @Override public final int compare(Object first, Object second) {
        return PrefsUtil.compareValues(((Favorite) first).getManualSortingId(), ((Favorite) second).getManualSortingId());
    }
}
