/*
 * Toggles whether a station is a favorite. Run as a Kotlin zero-argument function, it looks for
 * the station id among the repository's cached favorites and deletes that favorite if it is found.
 * Otherwise it looks for the station in the cached station list and inserts a favorite built from
 * it with FavoriteKt.fromRadioStation. Both lookups read the current LiveData values, so they see
 * only what was last loaded into memory.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.FavoriteKt;
import de.brabera.radi_oh.api.models.RadioStation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class AddFavoriteFromStationTask extends Lambda implements Function0 {
    public final StationRepository repository;
    public final long stationId;

    @Override public Object invoke() {
        // getValue is null before the LiveData has a value; that case is handled the same as
        // finding no match.
        List favorites = repository.allFavorites.getValue();
        Favorite favorite;
        if (favorites != null) {
            long id = stationId;
            Iterator iterator = favorites.iterator();
            // This is a linear scan. The do-while stops at the first favorite whose id equals
            // stationId, or sets favorite to null once the iterator runs out.
            do {
                if (!iterator.hasNext()) {
                    favorite = null;
                    break;
                }
                Object o = iterator.next();
                favorite = (Favorite)o;
            } while (favorite.getId() != id);
        } else {
            favorite = null;
        }

        // A match means the station is already a favorite, so this call removes it by id rather
        // than adding a duplicate.
        if (favorite != null) {
            //remove favorite
            repository.appDb.getStationDao().deleteFavoriteById(stationId);
        }
        else {
            //add station as favorite

            RadioStation station;
            List stations = repository.allStations.getValue();
            if (stations != null) {
                long id = stationId;
                Iterator iterator = stations.iterator();
                // This is the same scan as above, run over the station list. The first station
                // with a matching id wins.
                do {
                    if (!iterator.hasNext()) {
                        station = null;
                        break;
                    }
                    Object o = iterator.next();
                    station = (RadioStation)o;
                } while (station.getId() != id);
            } else {
                station = null;
            }

            // If the id is in neither list, nothing is written and the task still returns Unit.
            if (station != null) {
                //station available: add it as favorite
                repository.appDb.getStationDao().insertFavorite(FavoriteKt.fromRadioStation(station));
            }
        }
        return Unit.INSTANCE;
    }

    public AddFavoriteFromStationTask(StationRepository repository, long stationId) { super(0); this.repository = repository; this.stationId = stationId; }
}
