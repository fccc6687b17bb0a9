/*
 * Reacts only to ACTION_AUDIO_BECOMING_NOISY by starting PlayerForegroundService with the
 * SERVICE_SIGNAL_BECOMING_NOISY extra, which leaves the response to the service. Other actions are
 * ignored.
 */
package app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

/**
 * Forwards the system's "audio becoming noisy" broadcast to the {@link PlayerForegroundService}.
 */
public final class NoisyReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // On Android O and later a background app may not start a service with startService,
            // so startForegroundService is used. The service must then call startForeground
            // promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(new Intent(context, PlayerForegroundService.class).putExtra("SERVICE_SIGNAL_BECOMING_NOISY", true));
            else                            context.startService(new Intent(context, PlayerForegroundService.class).putExtra("SERVICE_SIGNAL_BECOMING_NOISY", true));

        }
    }
}
