/*
 * Zero-argument function that calls clearAll on the station DAO of the repository's database, on
 * whatever thread invokes it.
 */
package app.player.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearFavoritesTask extends Lambda implements Function0 {
    public final StationRepository service;

    @Override public Object invoke() {
        service.appDb.getStationDao().clearAll();
        return Unit.INSTANCE;
    }

    public ClearFavoritesTask(StationRepository stationRepository) { super(0); this.service = stationRepository; }
}
