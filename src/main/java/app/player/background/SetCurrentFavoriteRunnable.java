/*
 * Marks a favorite as the one now playing: its id goes to favoriteIdLive and playingStationId, and
 * isPlayingLive becomes true. LiveData.setValue must be called on the main thread, so this
 * runnable has to be run there.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

public final class SetCurrentFavoriteRunnable implements Runnable {
    public final PlayerForegroundService service;
    public final Favorite favorite;

    @Override public final void run() {
        service.favoriteIdLive.setValue(favorite.getId());
        service.playingStationId = favorite.getId();
        service.isPlayingLive.setValue(true);
    }

    public SetCurrentFavoriteRunnable(PlayerForegroundService playerForegroundService, Favorite favorite) { this.service = playerForegroundService; this.favorite = favorite; }
}
