package stationlist

import android.content.Context
import android.graphics.PorterDuff
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import app.player.ui.PlayerRegistry
import app.player.ui.ToastPlayerListener
import app.util.PrefsUtil.getPref
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import de.brabera.radi_oh.R
import de.brabera.radi_oh.viewbinding.DetailRowBinding

/**
 * The ViewHolder holding the state of the displayed station item (UI Elements and so on).
 *
 * @param binding the binding object that references the views
 */
class StationViewHolder(
    @JvmField val binding: DetailRowBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    // Audio focus request
    @JvmField var focusRequest: AudioFocusRequest? = null

    // Audio manager focus change
    @JvmField var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    @JvmField var isFavorite: Boolean = false

    /** Current progress for the indicator. */
    @JvmField var progress: Int = 0

    /** Whether the stream was stopped */
    @JvmField var isStopped: Boolean = false

    /** Indicates whether the stream is currently playing and decides the play/stop icon */
    @JvmField var isPlaying: Boolean = false

    /** The color used to tint the icons */
    @JvmField var tintColor: Int = -1

    /** Updates the image of the heart, given the [isFavorite] flag. */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        // Without a context the icon is left unchanged.
        binding.rootLayout.context ?: return

        val iconId = if (isFavorite) {
            R.drawable.img_fav_filled
        } else {
            R.drawable.img_fav_empty
        }
        binding.favIcon.apply {
            setImageResource(iconId)
            // SRC_IN keeps only the icon's shape, filled with tintColor. The default -1 is opaque
            // white.
            clearColorFilter()
            setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * A missing or non-Int width preference falls back to 0. Each call starts a new progress
     * thread.
     */
    val startCallback: () -> Unit = {
        isStopped = false
        progress = 0
        isPlaying = true
        progress = 0
        val width = getPref(binding.rootLayout.context, "PREFS_CURRENT_SCREEN_WIDTH", 0) as? Int ?: 0
        val thread = Thread(ProgressRunnable(this, width))
        thread.start()
    }

    /**
     * The layout change is posted so it runs on the view's thread.
     */
    val stopCallback: () -> Unit = {
        this.isStopped = true
        // Reset the progress indicator
        progress = 0
        isPlaying = false
        updatePlayIcon()

        val dividerHeight = binding.progressView.height
        binding.rootLayout.post(ProgressLayoutRunnable(this, 0, dividerHeight))
        val context = binding.rootLayout.context
            if (context != null) {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // On API 26+ the stored request is abandoned. Otherwise the listener is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
                    focusRequest?.let { request ->
                        audioManager.abandonAudioFocusRequest(request)
                    }
                } else {
                    focusListener?.let { listener ->
                        audioManager.abandonAudioFocus(listener)
                    }
                }
                // Both are cleared so a later stop does not abandon the same focus again.
                focusListener = null
                if (focusRequest != null) {
                    focusRequest = null
                }
            }
    }

    /** Start the stream. */
    fun startStream(url: String) {
        val context = binding.rootLayout.context

        // Runs before the new player is built, so the registry never holds the previous stream
        // alongside this one.
        PlayerRegistry.clearAll()

        val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
        player.setMediaItem(MediaItem.fromUri(url))
        player.addListener(ToastPlayerListener(context, startCallback))
        player.prepare()
        player.setPlayWhenReady(true)
        PlayerRegistry.testPlayers.add(player)
        // Registered together with the player so clearing the registry can run this holder's stop
        // logic.
        PlayerRegistry.stopCallbacks.add(stopCallback)
    }

    fun updatePlayIcon() {
        binding.rootLayout.context ?: return

        val iconId = if (!isPlaying) {
            R.drawable.img_play
        } else {
            R.drawable.img_stop
        }
        binding.playStopIcon.apply {
            setImageResource(iconId)
            clearColorFilter()
            setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
    }

    // Number of steps of the progress indicator
    @JvmField val progressSteps = 1000

    // Pause in ms between two steps of the indicator
    @JvmField val stepDelayMs = 40
}
