/*
 * One step of a fade-out, with the volume holder shared across runs: it applies the current value,
 * then subtracts step. Once the value has gone negative or the service's volumeDecreaseStep
 * exceeds 20, it resets that counter, shuts the service down and clears isFadingOut.
 */
package app.player.background;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Ref;

/**
 * One step of the volume fade-out: applies the current volume
 * and lowers it by the step; stops the service once the fade
 * is finished.
 */
public final class VolumeFadeOutTask implements Runnable
{
    public final PlayerForegroundService service;
    public final Ref.FloatRef volume;
    public final float step;

    public VolumeFadeOutTask(PlayerForegroundService service, Ref.FloatRef volume, float step) {
        super();
        this.service = service;
        this.volume = volume;
        this.step = step;
    }

    @Override
    public final void run() {
        if (service.volumeDecreaseStep <= 20 && !(volume.element < 0.0F)) {
            SimpleExoPlayer player = service.player;
            if (player != null) {
                player.setVolume(volume.element);
            }
            // With volume 1.0 and step 0.1, the applied values run 1.0, 0.9 and on down to about
            // 0.0; the next run finds the value below zero and ends the fade.
            volume.element -= step;
        } else {
            service.volumeDecreaseStep = 0;
            service.shutdown();
            PlayerForegroundService.isFadingOut = false;
        }
    }
}
