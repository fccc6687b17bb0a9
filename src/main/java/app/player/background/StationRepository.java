/*
 * Merges the station and favorite tables into one observable list. Both DAO LiveData sources feed
 * the mediator: StationsObserver republishes on a new station list and FavoritesObserver on a new
 * favorite list. Both pass the stations through markFavorites before publishing. The mediator
 * pulls from its sources only while it has an active observer.
 */
package app.player.background;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;
import de.brabera.radi_oh.database.AppDatabase;

import java.util.List;

/**
 * Combines the stations and favorites of the local database
 * into one LiveData stream in which every station is marked
 * as favorite or not.
 */
public final class StationRepository
{
    public final Context context;
    public final AppDatabase appDb;
    public final LiveData<List<RadioStation>> allStations;
    public final LiveData<List<Favorite>> allFavorites;
    public final MediatorLiveData<List<RadioStation>> mediator;

    public StationRepository(Context _context, AppDatabase _appDb) {
        super();
        context = _context;
        appDb = _appDb;
        allStations = _appDb.getStationDao().getAllStations();
        allFavorites = _appDb.getStationDao().getAllFavorites();
        mediator = new MediatorLiveData<>();
        mediator.addSource(allStations, new StationsObserver(this));
        mediator.addSource(allFavorites, new FavoritesObserver(this));
    }

    /**
     * Sets the favorite flag of each station depending on whether
     * a favorite with the same id exists.
     */
    public final List<RadioStation> markFavorites(List<RadioStation> list) {
        for (RadioStation station : list) {
            List<Favorite> favorites = allFavorites.getValue();
            Favorite match = null;
            if (favorites != null) {
                for (Favorite favorite : favorites) {
                    if (favorite.getId() == station.getId()) {
                        match = favorite;
                        break;
                    }
                }
            }
            station.setFavorite(match != null);
        }
        return list;
    }
}
