/*
 * Writes the given favorites to the database through the station DAO's insertFavorites.
 * RepairFavoritesCoroutine queues it to persist URLs it edited in memory.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SaveFavoritesTask extends Lambda implements Function0 {
    public final StationRepository repository;
    public final List<Favorite> favorites;

    @Override public Object invoke() {
        repository.appDb.getStationDao().insertFavorites(favorites);
        return Unit.INSTANCE;
    }

    public SaveFavoritesTask(StationRepository repository, List<Favorite> favorites) { super(0); this.repository = repository; this.favorites = favorites; }
}
