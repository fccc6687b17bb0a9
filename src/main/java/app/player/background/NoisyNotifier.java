/*
 * Handles the moment audio output turns noisy. It silences the service's ExoPlayer by setting its
 * volume to 0 instead of pausing it, then posts an ongoing, maximum-priority notification with
 * STOP and PLAY actions. Each action is a PendingIntent that starts PlayerForegroundService again
 * with its own boolean extra, so the service decides what STOP and PLAY do. On Android O and later
 * the headphone channel is deleted and recreated before the notification is posted under id 1914.
 */
package app.player.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.player.ui.ComponentKind;
import app.util.PrefsUtil;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Mutes the player and shows a notification that lets the user stop or resume playback after the
 * audio output became noisy.
 */
public final class NoisyNotifier implements Runnable {

    public final PlayerForegroundService service;

    @Override public final void run() {
        final SimpleExoPlayer player = service.player;
        // Volume 0 leaves the player running. If the player is null, only this step is skipped and
        // the notification is still posted.
        if (player != null) player.setVolume(0.f);

        //region intent init
        final Intent stopIntent = new Intent(service.getApplicationContext(), PlayerForegroundService.class).putExtra("SERVICE_SIGNAL_BECOMING_NOISY_STOP", true);
        final Intent playIntent = new Intent(service.getApplicationContext(), PlayerForegroundService.class).putExtra("SERVICE_SIGNAL_BECOMING_NOISY_PLAY", true);
        // The distinct request codes 1915 and 1916 keep the two PendingIntents apart. Intents that
        // differ only in extras count as equal, so a shared code with FLAG_UPDATE_CURRENT would
        // make one overwrite the other's extra.
        final PendingIntent pendingStopIntent = PrefsUtil.pendingService(service.getApplicationContext(), 1915, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT, ComponentKind.SERVICE);
        final PendingIntent pendingPlayIntent = PrefsUtil.pendingService(service.getApplicationContext(), 1916, playIntent, PendingIntent.FLAG_UPDATE_CURRENT, ComponentKind.SERVICE);
        //endregion

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(service.getApplicationContext(), "Radi-oh! (Headphone channel)");

        //region notification content/info
        builder.setSmallIcon(R.drawable.ic_stat_notification_no_headphones);
        builder.setContentTitle(service.getString(R.string.noisy_notification_title));
        builder.setContentText(service.getString(R.string.noisy_notification_msg));
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setWhen(0L);
        // An ongoing notification cannot be swiped away, so the user has to choose STOP or PLAY.
        builder.setOngoing(true);
        builder.addAction(0, "STOP", pendingStopIntent);
        builder.addAction(0, "PLAY", pendingPlayIntent);
        //endregion

        //region channel creation
        final Notification notification = builder.build();
        // The channel is deleted and recreated because createNotificationChannel does not change
        // the importance or sound of a channel that already exists. Recreating it makes
        // IMPORTANCE_HIGH and the silent setting take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel("Radi-oh! (Headphone channel)", "Radi-oh! (Headphone channel)", NotificationManager.IMPORTANCE_HIGH);
            if (service.notificationManager != null) service.notificationManager.deleteNotificationChannel("Radi-oh! (Headphone channel)");
            channel.setSound(null, null);
            if (service.notificationManager != null) service.notificationManager.createNotificationChannel(channel);
            builder.setChannelId("Radi-oh! (Headphone channel)");
        }
        //endregion

        if (service.notificationManager != null) service.notificationManager.notify(1914, notification);
    }

    public NoisyNotifier(PlayerForegroundService playerForegroundService) { this.service = playerForegroundService; }
}
