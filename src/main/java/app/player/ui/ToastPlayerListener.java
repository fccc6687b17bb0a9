/*
 * All toasts go through PlayerRegistry.toast. Before a new toast is shown, the previous one is
 * cancelled and the field is replaced, so at most one toast from these paths is visible and the
 * next state change can still cancel it. Teardown goes through PlayerRegistry.clearAll, which
 * releases the test players, runs the stop callbacks and empties both lists. Unlike
 * StreamTestPlayerListener, a failure here does not call onReady and no dialog is shown.
 */
package app.player.ui;

import android.content.Context;
import android.widget.Toast;

import de.brabera.radi_oh.R;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Watches normal playback. It shows a toast while buffering, reports readiness, and tears down all
 * test players when playback ends, goes idle or fails. Only onPlayerStateChanged and
 * onPlayerError act; the rest hand back to the shared helpers.
 */
public final class ToastPlayerListener implements Player.Listener {
    /**
     * Supplies the toast strings and is the context each toast is made with.
     */
    public final Context context;
    /**
     * Invoked on each READY report once the buffering toast is gone; it is not called on error.
     */
    public final Function0<Unit> onReady;

    public ToastPlayerListener(Context context, Function0<Unit> onReady) {
        this.context = context;
        this.onReady = onReady;
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onTimelineChanged(Timeline item, int value) {
        Player.Listener.super.onTimelineChanged(item, value);
    }

    @Override
    public void onVolumeChanged(float value) {
        Player.Listener.super.onVolumeChanged(value);
    }

    @Override
    public void onPlaybackStateChanged(int value) {
        // Left at its default. The state is handled in onPlayerStateChanged, which the player
        // still reports.
        Player.Listener.super.onPlaybackStateChanged(value);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int value) {
        Player.Listener.super.onPlayWhenReadyChanged(flag, value);
    }

    @Override
    public void onTracksChanged(TrackGroupArray item, TrackSelectionArray other) {
        Player.Listener.super.onTracksChanged(item, other);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata item) {
        Player.Listener.super.onMediaMetadataChanged(item);
    }

    @Override
    public void onSurfaceSizeChanged(int first, int second) {
        Player.Listener.super.onSurfaceSizeChanged(first, second);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters item) {
        Player.Listener.super.onPlaybackParametersChanged(item);
    }

    @Override
    public void onMetadata(Metadata item) {
        Player.Listener.super.onMetadata(item);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }

    @Override
    public void onEvents(Player player, Player.Events item) {
        Player.Listener.super.onEvents(player, item);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean flag) {
        Player.Listener.super.onSkipSilenceEnabledChanged(flag);
    }

    @Override
    public void onVideoSizeChanged(VideoSize item) {
        Player.Listener.super.onVideoSizeChanged(item);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo first, Player.PositionInfo second, int value) {
        Player.Listener.super.onPositionDiscontinuity(first, second, value);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
    }

    /**
     * The play-when-ready flag is ignored; each branch keys only on the state.
     */
    @Override
    public void onPlayerStateChanged(boolean flag, int state) {
        if (state == Player.STATE_BUFFERING) {
            Intrinsics.checkNotNullParameter("buffering", "msg");
            // Cancelling the previous toast first stops a new buffering toast from queuing behind
            // an older buffering or error toast.
            Toast toast = PlayerRegistry.toast;
            if (toast != null) {
                toast.cancel();
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast bufferingToast = Toast.makeText(this.context, this.context.getString(R.string.toastBuffer), 0);
            // The field always points at the latest toast, so the READY branch or an error can
            // cancel it.
            PlayerRegistry.toast = bufferingToast;
            if (bufferingToast != null) {
                bufferingToast.show();
            }
        }
        if (state == Player.STATE_READY) {
            Intrinsics.checkNotNullParameter("ready", "msg");
            // The cancelled toast stays in the field until the next buffering or error toast
            // replaces it.
            Toast toast = PlayerRegistry.toast;
            if (toast != null) {
                toast.cancel();
            }
            // onReady runs after the cancel, so the buffering message is gone by the time the
            // caller reacts.
            this.onReady.invoke();
        }
        if (state == Player.STATE_ENDED) {
            Intrinsics.checkNotNullParameter("ended", "msg");
            // Playback ending tears down every test player and stop callback registered so far.
            PlayerRegistry.clearAll();
        }
        if (state == Player.STATE_IDLE) {
            Intrinsics.checkNotNullParameter("idle", "msg");
            // After an error the player also reports IDLE, so clearAll can run twice for one
            // failure. The second call finds the lists the first one emptied, unless something was
            // added in between.
            PlayerRegistry.clearAll();
        }
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo item) {
        Player.Listener.super.onDeviceInfoChanged(item);
    }

    @Override
    public void onDeviceVolumeChanged(int value, boolean flag) {
        Player.Listener.super.onDeviceVolumeChanged(value, flag);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        Player.Listener.super.onLoadingChanged(flag);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.Listener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onIsPlayingChanged(boolean flag) {
        Player.Listener.super.onIsPlayingChanged(flag);
    }

    @Override
    public void onVideoSizeChanged(int first, int second, int third, float factor) {
        Player.Listener.super.onVideoSizeChanged(first, second, third, factor);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        Player.Listener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onTimelineChanged(Timeline item, Object extra, int value) {
        Player.Listener.super.onTimelineChanged(item, extra, value);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Built from the exception's message, which may be null and then reads as null. The text
        // is only null-checked.
        String message = "onPlayerError: " + ((Object) error.getMessage());
        String paramName = "msg";
        Intrinsics.checkNotNullParameter(message, paramName);
        // Teardown happens before the error toast is shown. clearAll catches a failing release or
        // callback, so such a failure does not stop the toast.
        PlayerRegistry.clearAll();
        Toast toast = PlayerRegistry.toast;
        if (toast != null) {
            toast.cancel();
        }
        // The error toast replaces any buffering toast the same way the buffering branch does.
        Toast errorToast = Toast.makeText(this.context, this.context.getString(R.string.toastErr), 0);
        PlayerRegistry.toast = errorToast;
        if (errorToast != null) {
            errorToast.show();
        }
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
        Player.Listener.super.onIsLoadingChanged(flag);
    }

    @Override
    public void onMediaItemTransition(MediaItem item, int value) {
        Player.Listener.super.onMediaItemTransition(item, value);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands item) {
        Player.Listener.super.onAvailableCommandsChanged(item);
    }
}
