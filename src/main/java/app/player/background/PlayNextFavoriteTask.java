/*
 * Moves to the service's next favorite and plays it; when nextFavorite returns null, the service
 * shuts down instead. It passes false to play, where FavoritePlayTask passes true.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

/**
 * Load the next favorite and start to play it;
 * stops the service if there is none.
 */
public final class PlayNextFavoriteTask implements Runnable
{
    public final PlayerForegroundService service;

    public PlayNextFavoriteTask(PlayerForegroundService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        Favorite favorite = service.nextFavorite();
        if (favorite != null) {
            service.play(favorite, false);
        } else {
            service.shutdown();
        }
    }
}
