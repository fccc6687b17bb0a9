package app.player.background

import android.os.Handler
import android.os.Looper
import de.brabera.radi_oh.shared.services.PlayerForegroundService
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/** Fade the player volume out step by step while running and playing. */
internal suspend fun PlayerForegroundService.runVolumeFade(
    volume: Ref.FloatRef
) {
    // The fade stops when it is stopped explicitly, when the service stops, or when playback
    // stops. A null flag counts as false.
    while (!volumeDecreaseStopped && PlayerForegroundService.isRunning == true && PlayerForegroundService.isPlaying == true) {
        if (player == null) break
        //
        val volDecHandler = Handler(Looper.getMainLooper())
        // Each 0.05F step is posted to the main looper, once every three seconds.
        volDecHandler.post(
            VolumeFadeOutTask(
                this,
                volume,
                0.05F
            )
        )
        volumeDecreaseStep++
        //
        delay(3_000) // 3-second delay before next fade out cycle
    }
}
