package app.player.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StationListCallback extends Lambda implements Function1 {
    public final StationRepository service;
    public final long lastModified;

    @Override public Object invoke(Object p) {
        final List newListOfStations = (List)p;
        f.b.a.c.a.K(new SaveStationsTask(service, newListOfStations, lastModified));
        return Unit.INSTANCE;
    }

    public StationListCallback(StationRepository stationRepository, long lastModifiedServer) { super(1); this.service = stationRepository; this.lastModified = lastModifiedServer; }
}
