package app.player.background;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import f.b.a.a.u1;

/**
 * Raises the player volume by a small step until it
 * reaches full volume.
 */
public final class VolumeFadeInTask implements Runnable
{
    public final PlayerForegroundService service;

    public VolumeFadeInTask(PlayerForegroundService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        u1 player = service.player;
        if (!((player == null ? 1.0F : player.B) >= 1.0F)) {
            player.x(player.B + 0.01F);
        }
    }
}
