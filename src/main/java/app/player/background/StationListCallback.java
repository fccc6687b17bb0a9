/*
 * Receives a freshly fetched station list and passes it to a SaveStationsTask run in the
 * background. The task also gets the server timestamp fixed when this callback was built, so the
 * callback does no database work itself.
 */
package app.player.background;

import app.util.PrefsUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StationListCallback extends Lambda implements Function1 {
    public final StationRepository repository;
    public final long lastModified;

    /**
     * The value is cast unchecked to a List; its elements are expected to be RadioStation.
     */
    @Override public Object invoke(Object value) {
        final List newListOfStations = (List)value;
        PrefsUtil.runInBackground(new SaveStationsTask(repository, newListOfStations, lastModified));
        return Unit.INSTANCE;
    }

    public StationListCallback(StationRepository repository, long lastModifiedServer) { super(1); this.repository = repository; this.lastModified = lastModifiedServer; }
}
