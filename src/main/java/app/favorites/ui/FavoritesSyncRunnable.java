/*
 * Pushes a new favorites list into the running player service and brings the displayed station
 * name in line with it. It stops early when isFragmentAlive returns null or the service is not
 * running. Otherwise it replaces service.favorites with the sorted list and finds the favorite
 * whose id equals the service's current favorite id. When that name passes hasText and differs
 * from the on-screen text, it publishes the name to stationNameLive and schedules a service
 * update.
 */
package app.favorites.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesSyncRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;
    public final ArrayList newList;

    @Override // java.lang.Runnable
    public final void run() {
        MutableLiveData<String> stationNameLive;
        LiveData favoriteIdLive;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(newList, "newList");
        Boolean isReady = PrefsUtil.isFragmentAlive(fragment);
        if (isReady == null) {
            return;
        }
        if (!PlayerForegroundService.isRunning) {
            return;
        }
        PlayerForegroundService service = fragment.playerService;
        if (service != null) {
            Intrinsics.checkNotNullParameter(newList, "favList");
            // Cleared first so the service list holds exactly the new favorites, in the order sortedWith
            // returns with ManualSortingComparator.
            service.favorites.clear();
            service.favorites.addAll(CollectionsKt.sortedWith(newList, new ManualSortingComparator()));
        }
        Object found = null;
        // Same -1 fallback as in the list refresh: with no service, LiveData or value, no favorite
        // matches and the name falls back to an empty string.
        Long currentId = (service == null || (favoriteIdLive = service.favoriteIdLive) == null) ? null : (Long) favoriteIdLive.getValue();
        if (currentId == null) {
            currentId = -1L;
        }
        long playingId = currentId.longValue();
        // The search runs over newList in its unsorted order and stops at the first match, so with
        // duplicate ids the earliest entry in newList wins.
        Iterator<Favorite> it = newList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Favorite) next).getId() == playingId) {
                found = next;
                break;
            }
        }
        Favorite favorite = (Favorite) found;
        String name = favorite == null ? null : favorite.getName();
        if (name == null) {
            name = "";
        }
        // Publish only when hasText accepts the name and it differs from the text on screen.
        if (PrefsUtil.hasText(name) && !Intrinsics.areEqual(name, fragment.getBinding().stationName.getText())) {
            if (!(service == null || (stationNameLive = service.stationNameLive) == null)) {
                stationNameLive.setValue(name);
            }
            // With no service, nothing is published and no update is scheduled.
            if (service == null) {
                return;
            }
            // This runs only after a changed name passed the check above, so an unchanged name
            // triggers no service update.
            service.scheduleServiceUpdate(false);
        }
    }

    public FavoritesSyncRunnable(FavoritePlayerFragment fragment, ArrayList newList) {
        this.fragment = fragment;
        this.newList = newList;
    }
}
