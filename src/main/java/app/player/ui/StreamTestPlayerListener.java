/*
 * Both the success path and the failure path first call onReady, then build a UserFeedbackDialog,
 * store it in PlayerRegistry.dialog and show it. The success dialog's button runs
 * FavoriteSavingCallback, which saves the favorite and releases PlayerRegistry.dialogPlayer. The
 * error dialog's button runs DismissDialogCallback, and the error path releases that player itself
 * at once. The shared dialog field lets those callbacks find the dialog they close.
 */
package app.player.ui;

import android.content.Context;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import app.feedback.rename.UserFeedbackDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Watches a player testing a stream URL. Reaching the ready state offers to save the stream as a
 * favorite, and an error shows a failure dialog. Only onPlayerStateChanged and onPlayerError act;
 * every other callback keeps its default.
 */
public final class StreamTestPlayerListener implements Player.Listener {
    /**
     * Used to build the dialogs and to resolve their strings. It is also passed on to
     * FavoriteSavingCallback for its preferences.
     */
    public final Context context;
    /**
     * Receives the favorite built when the success dialog is confirmed; this class only forwards
     * it.
     */
    public final Function1<Favorite, Unit> onFavorite;
    /**
     * Invoked once for each READY report and once for each error, always before any dialog is
     * built.
     */
    public final Function0<Unit> onReady;
    /**
     * The URL and the name are used here only to fill the favorite saved on success.
     */
    public final String url;
    public final String name;

    public StreamTestPlayerListener(Function0<Unit> onReady, Context context, Function1<? super Favorite, Unit> onFavorite, String name, String url) {
        this.onReady = onReady;
        this.context = context;
        // The cast only narrows the wildcard type; the same function object is stored.
        this.onFavorite = (Function1<Favorite, Unit>) onFavorite;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onCues(List<Cue> list) {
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
        // Left at its default. State handling lives in the older onPlayerStateChanged callback,
        // which the player still reports.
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
     * The first argument, play-when-ready, is ignored; only the state decides what happens.
     */
    @Override
    public void onPlayerStateChanged(boolean flag, int state) {
        // Buffering, ended and idle only null-check a literal and change nothing.
        if (state == Player.STATE_BUFFERING) {
            Intrinsics.checkNotNullParameter("buffering", "msg");
        }
        if (state == Player.STATE_READY) {
            Intrinsics.checkNotNullParameter("ready", "msg");
            // onReady runs before the dialog is built, so the caller is told the stream is up even
            // if building or showing the dialog then fails.
            this.onReady.invoke();
            // The dialog's button runs FavoriteSavingCallback with this listener's context,
            // onFavorite, name and url.
            UserFeedbackDialog userFeedbackDialog = new UserFeedbackDialog(this.context, null, this.context.getString(R.string.success), this.context.getString(R.string.streamUrlOk), false, null, this.context.getString(R.string.ok), new FavoriteSavingCallback(this.context, this.onFavorite, this.name, this.url), null, null, false, false, 3890);
            // Each READY report builds and shows a new dialog and overwrites this field, so only
            // the newest dialog can be closed through the registry.
            PlayerRegistry.dialog = userFeedbackDialog;
            // A freshly constructed object is never null, so showDialog always runs.
            if (userFeedbackDialog != null) {
                userFeedbackDialog.showDialog();
            }
        }
        if (state == Player.STATE_ENDED) {
            Intrinsics.checkNotNullParameter("ended", "msg");
        }
        if (state == Player.STATE_IDLE) {
            Intrinsics.checkNotNullParameter("idle", "msg");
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
    public void onStaticMetadataChanged(List<Metadata> list) {
        Player.Listener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onTimelineChanged(Timeline item, Object extra, int value) {
        Player.Listener.super.onTimelineChanged(item, extra, value);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The message uses the exception's cause, which may be null and then reads as null. The
        // text is only null-checked.
        String message = "onPlayerError: " + ((Object) error.getCause());
        String paramName = "msg";
        Intrinsics.checkNotNullParameter(message, paramName);
        // onReady also runs on failure, so the caller learns the test is over whichever way it
        // ends.
        this.onReady.invoke();
        // The error dialog's button runs the shared DismissDialogCallback, which only closes the
        // dialog; nothing is saved.
        UserFeedbackDialog userFeedbackDialog = new UserFeedbackDialog(this.context, null, this.context.getString(R.string.error), this.context.getString(R.string.streamUrlErr), false, null, this.context.getString(R.string.ok), DismissDialogCallback.instance, null, null, false, false, 3890);
        PlayerRegistry.dialog = userFeedbackDialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.showDialog();
        }
        // On error the test player is released at once, whereas on success it lives until the
        // dialog is confirmed. The field itself keeps its reference.
        Player player = PlayerRegistry.dialogPlayer;
        if (player == null) {
            return;
        }
        player.release();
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
