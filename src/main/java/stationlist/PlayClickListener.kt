/*
 * Toggles playback for one station row. A click on a row already marked playing only clears the
 * PlayerRegistry. Any other click clears the registry, requests transient audio focus that allows
 * ducking and, only if focus is granted, starts the row's stream and switches its icon. On API 26+
 * the focus request is kept on the holder.
 */
package stationlist

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.view.View
import de.brabera.radi_oh.api.models.RadioStation
import app.player.ui.PlayerRegistry

/**
 * ClickListener for playing Radio Stations when clicking on a row in the list.
 *
 * @param holder the holder (contains info for indicating that station is playing)
 * @param focusListener the listener used when requesting audio focus below API 26
 * @param station the [RadioStation] to listen to
 */
class PlayClickListener(
    private val holder: StationViewHolder,
    private val focusListener: AudioManager.OnAudioFocusChangeListener?,
    private val station: RadioStation
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // A second click on the playing row acts as stop, so no new focus request or stream is
        // started.
        if (holder.isPlaying) {
            PlayerRegistry.clearAll()
            return
        }
        val url: String = station.url

        PlayerRegistry.clearAll()

        val context = holder.binding.rootLayout.context
        if (context != null) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var result = -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val playbackAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

                // Kept on the holder because abandoning focus on API 26+ needs this same request
                // object.
                holder.focusRequest =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .setAcceptsDelayedFocusGain(false)
                        .setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                        .setOnAudioFocusChangeListener(focusListener ?: AudioFocusLossListener.INSTANCE)
                        .build()

                result = audioManager.requestAudioFocus(holder.focusRequest!!)
            } else {
                result = audioManager.requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                )
            }

            // When focus is denied, nothing starts and isPlaying stays false, so the row keeps its
            // play icon.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                PlayerRegistry.clearAll()
            } else {
                holder.startStream(url)
                // isPlaying is set before updatePlayIcon, because that method picks the stop image
                // from this flag.
                holder.isPlaying = true
                holder.updatePlayIcon()
            }
        }
    }
}
