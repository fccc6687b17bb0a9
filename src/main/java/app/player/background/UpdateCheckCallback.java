/*
 * Called with a server lastModified value as a Number, where -1 marks an error. It records when
 * this check happened. If the value is valid and differs from cachedLastModified, it starts a
 * StationUpdater whose result goes to a StationListCallback.
 */
package app.player.background;

import app.util.PrefsUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateCheckCallback extends Lambda implements Function1 {
    public final StationRepository repository;
    public final long cachedLastModified;

    @Override public Object invoke(Object value) {
        final long lastModifiedServer = ((Number)value).longValue();

        // The check time is recorded even when the server value is -1.
        PrefsUtil.putPref(repository.context, "PREFS_LAST_STATION_UPDATE_CHECK", System.currentTimeMillis());

        // a differing server timestamp (other than the error value -1) means the station list has to be fetched again
        if (lastModifiedServer != -1L && cachedLastModified != lastModifiedServer) {
            // For example, with a cached value of 100, a server value of 200 triggers a fetch,
            // while 100 or -1 does nothing.
            final StationListCallback callback = new StationListCallback(repository, lastModifiedServer);
            // The StationUpdater is only constructed, not stored. The new list comes back through
            // the callback.
            new StationUpdater(repository.context, callback);
        }
        return Unit.INSTANCE;
    }

    public UpdateCheckCallback(StationRepository repository, long cachedLastModified) { super(1); this.repository = repository; this.cachedLastModified = cachedLastModified; }
}
