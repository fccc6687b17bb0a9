/*
 * Reposts the player notification when run, and only while the foreground service reports it is
 * running: it calls PrefsUtil.refreshNotification, then has the service build the notification and
 * posts it.
 */
package app.player.background

import android.app.NotificationManager
import android.content.Context
import app.util.PrefsUtil
import de.brabera.radi_oh.shared.services.PlayerForegroundService

/**
 * Reposts the player notification while the service is running.
 */
class NotificationReposter(private val service: PlayerForegroundService) : Runnable {

    override fun run() {
        if (PlayerForegroundService.isRunning == true) {
            val appCtx = service.applicationContext
            PrefsUtil.refreshNotification(appCtx)
            // The refresh comes first so the build sees its result; posting under the fixed id
            // 1910 replaces the existing player notification instead of adding another.
            val notification = service.buildNotification()
            (service.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager)
                .notify(1910, notification)
        }
    }
}
