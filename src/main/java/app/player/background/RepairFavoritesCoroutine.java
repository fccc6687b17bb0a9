/*
 * Brings stored favorites in line with a fresh station list, as a Kotlin coroutine body. For each
 * cached favorite it finds the station with the same id. When that station has a non-null URL that
 * differs, it copies the URL into the favorite in memory and logs the old and new values.
 * Afterwards it reads the repository's favorites again and queues a SaveFavoritesTask in the
 * background, which persists the edits. invoke builds a fresh instance through create and runs
 * invokeSuspend on it at once.
 */
package app.player.background;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.brabera.radi_oh.shared.services.StationService$repairFavorites$1", f = "StationService.kt", l = {}, m = "invokeSuspend")
public final class RepairFavoritesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StationRepository repository;
    public final List<RadioStation> stations;

    @Override public final Object invoke(Object scope, Object completion) {
        // Each call gets a new instance from create, so repeated runs share no coroutine state.
        return ((RepairFavoritesCoroutine)(Continuation)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure. The body has no suspension points,
        // so it runs straight through.
        ResultKt.throwOnFailure(result);
        final List<Favorite> favorites = repository.allFavorites.getValue();

        if (favorites != null) {
            for (Favorite favorite : favorites) {
                final String       oldURL = favorite.getUrl();

                // This is a linear search by id; only the first station with the favorite's id is
                // used.
                List<RadioStation> filtList = stations;
                Iterator<RadioStation> iterator = filtList.iterator();
                RadioStation station = null;
                while (iterator.hasNext()) {
                    final RadioStation element = iterator.next();
                    if (element.getId() == favorite.getId()) {
                        station = element;
                        break;
                    }
                }
                final RadioStation newEquivalent = station;

                if (newEquivalent != null) {
                    //if user removed station, newEquivalent == null (leave favorite in its unrepairable state)
                    if (newEquivalent.getUrl() != null) {
                        if (!Intrinsics.areEqual(favorite.getUrl(), newEquivalent.getUrl())) {

                            // Changes the Favorite object held in the LiveData list itself.
                            // Nothing reaches the database until SaveFavoritesTask runs below.
                            favorite.setUrl(newEquivalent.getUrl());

                            final String msg = "Favorite repaired: " + favorite.getName() + "\nold url = " + oldURL + "\nnew url = " + favorite.getUrl();
                            PrefsUtil.appendLog(repository.context, msg);

                        }
                    }
                }
            }
        }

        // The list is read again after the loop. If it is null at this point, including when it
        // was null from the start, nothing is saved.
        final List<Favorite> favoriteIds = repository.allFavorites.getValue();
        if (favoriteIds == null) return Unit.INSTANCE;

        PrefsUtil.runInBackground(new SaveFavoritesTask(repository, favoriteIds));

        return Unit.INSTANCE;
    }

    public RepairFavoritesCoroutine(StationRepository repository, List<RadioStation> stations, Continuation completion) { super(2, completion); this.repository = repository; this.stations = stations; }

    // Copies repository and stations into the new instance and ignores the value argument.
    @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>)(Continuation)new RepairFavoritesCoroutine(this.repository, stations, (Continuation)completion);
    }
}
