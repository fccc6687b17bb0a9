/*
 * Builds the rows of the listening-stats dialog from the station database and hands them to
 * ShowStatsDialogRunnable on the main looper. Played durations are sorted longest first, and then
 * two passes run over them. The first pass counts the rows that will be shown. The second sums the
 * total played time, numbers the rows and builds a StatsView for each. Each entry is matched to a
 * favorite by id, and only entries with a named favorite and a positive duration become rows.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.ui.widgets.StatsView;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.StationIdWithDurationPlayed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import app.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StatsComputeLambda extends Lambda<Object> implements Function0<Object> {
    public final SettingsFragment fragment;

    public StatsComputeLambda(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int rowCount = 0;
        // The favorites are loaded once and scanned again for every entry in both passes, so
        // matching costs one full scan of the favorites per duration.
        Iterable favs = SettingsFragment.getDatabase(this.fragment).getStationDao().getAll();
        Collection sortedList = CollectionsKt.sortedWith(SettingsFragment.getDatabase(this.fragment).getStationDao().getPlayedDurations(), new DurationComparator());
        // Reverse the ascending order so the longest played station comes first
        Intrinsics.checkNotNullParameter(sortedList, "$this$reversed");
        List durations;
        // Lists of zero or one entry are only copied. Longer ones are copied into a mutable list
        // and reversed there, leaving the sorted list unchanged.
        if (sortedList.size() <= 1) {
            durations = CollectionsKt.toList(sortedList);
        } else {
            durations = CollectionsKt.toMutableList(sortedList);
            Intrinsics.checkNotNullParameter(durations, "$this$reverse");
            Collections.reverse(durations);
        }
        // The sum is kept in a LongRef so it can be handed to ShowStatsDialogRunnable together
        // with the rows.
        LongRef totalTimePlayed = new LongRef();
        ArrayList viewList = new ArrayList<>();
        // First pass: rowCount counts entries with a named favorite and a positive duration. It only
        // decides the rank padding below.
        for (Object item : durations) {
            StationIdWithDurationPlayed duration = (StationIdWithDurationPlayed) item;
            // Linear search: the first favorite with a matching id wins, and no match leaves
            // candidate null.
            Iterator favoriteIterator = favs.iterator();
            Object candidate;
            while (true) {
                if (!favoriteIterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = favoriteIterator.next();
                if (((Favorite) candidate).getId() == duration.getId()) {
                    break;
                }
            }
            Favorite favorite = (Favorite) candidate;
            if ((favorite == null ? null : favorite.getName()) != null) {
                if (duration.getDurationPlayed() > 0L) {
                    rowCount++;
                }
            }
        }
        int rank = 1;
        for (Object item : durations) {
            StationIdWithDurationPlayed played = (StationIdWithDurationPlayed) item;
            // Readiness is checked per entry; a null result skips the entry entirely, leaving its
            // duration out of the total.
            Boolean ready = PrefsUtil.isFragmentReady(fragment);
            if (ready == null) {
                continue;
            }
            // The duration is added before the favorite check, so the total also includes entries
            // with no named favorite or a zero duration, which get no row.
            totalTimePlayed.element += played.getDurationPlayed();
            // Ranks get a leading zero when the list runs into two digits
            Object numberString = (rowCount <= 9 || rank >= 10) ? Integer.valueOf(rank) : "0" + rank;
            // Example: with rowCount = 12, rank 3 shows "03" and rank 10 shows "10". With rowCount = 9 no rank
            // is padded.
            Iterator favoriteIterator = favs.iterator();
            Object candidate;
            while (true) {
                if (!favoriteIterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = favoriteIterator.next();
                if (((Favorite) candidate).getId() == played.getId()) {
                    break;
                }
            }
            Favorite favorite = (Favorite) candidate;
            String favoriteName;
            if (favorite == null) {
                favoriteName = null;
            } else {
                favoriteName = favorite.getName();
            }
            if (favoriteName != null && played.getDurationPlayed() > 0L) {
                // Without a context the row is dropped but rank still advances, so later rows keep
                // the numbers they would otherwise have had.
                if (fragment.getContext() != null) {
                    Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    String rankText = numberString + ". ";
                    String nameText = Intrinsics.stringPlus(favoriteName, ":");
                    Context formatContext = fragment.getContext();
                    Intrinsics.checkNotNull(formatContext);
                    Intrinsics.checkNotNullExpressionValue(formatContext, "context!!");
                    String durationText = PrefsUtil.formatDuration(formatContext, played.getDurationPlayed(), true);
                    viewList.add(new StatsView(context, rankText, nameText, durationText));
                }
                // Advances only for entries that pass the same name-and-duration test as the first
                // pass, so skipped entries leave no gap in the numbering.
                rank++;
            }
        }
        // The dialog is built and shown from the main looper, whichever thread runs invoke.
        new Handler(Looper.getMainLooper()).post(new ShowStatsDialogRunnable(this.fragment, totalTimePlayed, viewList));
        return Unit.INSTANCE;
    }
}
