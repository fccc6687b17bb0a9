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
    public final StationRepository service;
    public final long stationId;

    @Override public Object invoke() {
        List favorites = service.allFavorites.getValue();
        Favorite newFav1;
        if (favorites != null) {
            long id = stationId;
            Iterator iterator = favorites.iterator();
            do {
                if (!iterator.hasNext()) {
                    newFav1 = null;
                    break;
                }
                Object o = iterator.next();
                newFav1 = (Favorite)o;
            } while (newFav1.getId() != id);
        } else {
            newFav1 = null;
        }

        if (newFav1 != null) {
            //remove favorite
            service.appDb.getStationDao().deleteFavoriteById(stationId);
        }
        else {
            //add station as favorite

            RadioStation newFav2;
            List stations = service.allStations.getValue();
            if (stations != null) {
                long id = stationId;
                Iterator iterator = stations.iterator();
                do {
                    if (!iterator.hasNext()) {
                        newFav2 = null;
                        break;
                    }
                    Object o = iterator.next();
                    newFav2 = (RadioStation)o;
                } while (newFav2.getId() != id);
            } else {
                newFav2 = null;
            }

            if (newFav2 != null) {
                //station available: add it as favorite
                service.appDb.getStationDao().insertFavorite(FavoriteKt.fromRadioStation(newFav2));
            }
        }
        return Unit.INSTANCE;
    }

    public AddFavoriteFromStationTask(StationRepository stationRepository, long stationId) { super(0); this.service = stationRepository; this.stationId = stationId; }
}
