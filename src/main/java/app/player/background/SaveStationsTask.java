package app.player.background;

import de.brabera.radi_oh.api.models.RadioStation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SaveStationsTask extends Lambda implements Function0 {
    public final StationRepository service;
    public final List<RadioStation> stations;
    public final long lastModified;

    @Override public Object invoke() {
        service.appDb.getStationDao().insertStations(stations);
        f.b.a.c.a.Y0(service.context, "PREFS_LAST_MODIFIED", lastModified);
        return Unit.INSTANCE;
    }

    public SaveStationsTask(StationRepository stationRepository, List<RadioStation> newListOfStations, long lastModified) { super(0); this.service = stationRepository; this.stations = newListOfStations; this.lastModified = lastModified; }
}
