/*
 * Deferred deletion of one favorite: the id is fixed at construction, and deleteFavoriteById runs
 * on the caller's thread only when invoked.
 */
package app.player.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteFavoriteTask extends Lambda implements Function0 {
    public final StationRepository service;
    public final long favoriteId;

    @Override public Object invoke() {
        service.appDb.getStationDao().deleteFavoriteById(favoriteId);
        return Unit.INSTANCE;
    }

    public DeleteFavoriteTask(StationRepository service, long favoriteId) {
        super(0);
        this.service = service;
        this.favoriteId = favoriteId;
    }
}
