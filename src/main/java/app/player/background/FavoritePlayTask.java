/*
 * Starts playback of one favorite on the service at a later time. The static isRunning flag is
 * read when the task runs, not when it is created, so a task still queued after the service
 * stopped does nothing.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

/**
 * Plays a favorite while the service's running flag is set.
 */
public final class FavoritePlayTask implements Runnable
{
    public final PlayerForegroundService service;
    public final Favorite favorite;

    public FavoritePlayTask(PlayerForegroundService service, Favorite favorite) {
        super();
        this.service = service;
        this.favorite = favorite;
    }

    @Override
    public final void run() {
        if (PlayerForegroundService.isRunning) {
            service.play(favorite, true);
        }
    }
}
