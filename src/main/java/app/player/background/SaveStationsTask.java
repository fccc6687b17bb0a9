/*
 * Persists a fetched station list, then stores its server timestamp under PREFS_LAST_MODIFIED.
 * Because the timestamp is written only after insertStations returns, an exception from the insert
 * leaves the stored timestamp unchanged.
 */
package app.player.background;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.RadioStation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SaveStationsTask extends Lambda implements Function0 {
    public final StationRepository repository;
    public final List<RadioStation> stations;
    public final long lastModified;

    @Override public Object invoke() {
        repository.appDb.getStationDao().insertStations(stations);
        PrefsUtil.putPref(repository.context, "PREFS_LAST_MODIFIED", lastModified);
        return Unit.INSTANCE;
    }

    public SaveStationsTask(StationRepository repository, List<RadioStation> newListOfStations, long lastModified) { super(0); this.repository = repository; this.stations = newListOfStations; this.lastModified = lastModified; }
}
