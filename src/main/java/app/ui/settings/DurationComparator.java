/*
 * Orders StationIdWithDurationPlayed entries by played duration through PrefsUtil.compare.
 * StatsComputeLambda sorts with it and then reverses the list, putting the longest first.
 */
package app.ui.settings;

import de.brabera.radi_oh.api.models.StationIdWithDurationPlayed;

import app.util.PrefsUtil;

import java.util.Comparator;

public final class DurationComparator<T> implements Comparator {
    public DurationComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return PrefsUtil.compare(((StationIdWithDurationPlayed) first).getDurationPlayed(), ((StationIdWithDurationPlayed) second).getDurationPlayed());
    }
}
