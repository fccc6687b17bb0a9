/*
 * Reacts to player callbacks for the favorite it was built with and pushes the results into the
 * shared service. Metadata updates raise a stored counter, clean the stream title and hand it to
 * the service, its live data, both widget providers and the notification. State changes set the
 * static isPlaying flag and the live flag; on ready they also save the favorite as last played and
 * clear mainHandler. Errors show a toast, deactivate the media session and post a
 * FavoriteRetryTask, which a later ready state cancels.
 */
package app.player.background;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import app.util.PrefsUtil;
import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.receivers.NotificationPlayerSmallWidgetProvider;
import de.brabera.radi_oh.shared.receivers.NotificationPlayerWidgetProvider;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Playback listener bound to one favorite. Only onMediaMetadataChanged, onPlayerStateChanged and
 * onPlayerError hold logic: they keep the service's playing flag, notification, widgets and media
 * session in step with the player, and retry the same favorite after an error.
 */
public final class PlayerStateListener implements Player.Listener {
    /**
     * Service shared with the rest of the player: its live data, static isPlaying flag, toast,
     * errorCount, mainHandler and media session are all written from these callbacks.
     */
    public final PlayerForegroundService playerService;
    /**
     * The favorite saved as last played once ready and handed to the retry task after an error.
     */
    public final Favorite favorite;

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        // Updates with a null title are ignored entirely, with no counter increase and no
        // notification refresh.
        if (mediaMetadata.title != null) {
            PlayerForegroundService service = this.playerService;
            // getPref returns an Object, and a stored value that is not a Long is read as 0, so
            // the counter restarts at 1. For example, a stored 41 is written back as 42.
            Object storedTotal = PrefsUtil.getPref(service, "META_DATA_UPDATES_TOTAL", 0L);
            Long updatesTotal = storedTotal instanceof Long ? (Long) storedTotal : null;
            // The count grows for every non-null title, including titles that the filter below
            // later blanks.
            PrefsUtil.putPref(service, "META_DATA_UPDATES_TOTAL", (updatesTotal != null ? updatesTotal.longValue() : 0L) + 1L);
            String title = String.valueOf(mediaMetadata.title);
            String streamTitle;
            // An empty title skips the repairs and is published as empty, which clears the shown
            // metadata.
            if (title.length() > 0) {
                // Turn UTF-8 characters that were read as Latin-1 back into their letters and unescape HTML entities
                streamTitle = Pattern.compile("\u00c3\u009f").matcher(title).replaceAll("\u00df");
                // Each replaceAll works on the previous result, and every pattern is compiled
                // again on each update.
                streamTitle = Pattern.compile("\u00c3\u00a4").matcher(streamTitle).replaceAll("\u00e4");
                streamTitle = Pattern.compile("\u00c3\u00b6").matcher(streamTitle).replaceAll("\u00f6");
                streamTitle = Pattern.compile("\u00c3\u00bc").matcher(streamTitle).replaceAll("\u00fc");
                streamTitle = Pattern.compile("\u00c3\u201e").matcher(streamTitle).replaceAll("\u00c4");
                streamTitle = Pattern.compile("\u00c3\u2013").matcher(streamTitle).replaceAll("\u00d6");
                streamTitle = Pattern.compile("\u00c3\u0153").matcher(streamTitle).replaceAll("\u00dc");
                streamTitle = Pattern.compile("\u00c3\u00961").matcher(streamTitle).replaceAll("\u00d61");
                streamTitle = Pattern.compile("\u00c3\u00963").matcher(streamTitle).replaceAll("\u00d63");
                streamTitle = Pattern.compile("\u00c3\u009c").matcher(streamTitle).replaceAll("\u00dc");
                streamTitle = Pattern.compile("\u00c3\u0083\u00c2\u00ab").matcher(streamTitle).replaceAll("\u00eb");
                streamTitle = Pattern.compile("\u00c3\u00a9").matcher(streamTitle).replaceAll("\u00e9");
                streamTitle = Pattern.compile("\u00c3\u00a9").matcher(streamTitle).replaceAll("\u00e9");
                streamTitle = Pattern.compile("\u00c3\u0089").matcher(streamTitle).replaceAll("\u00c9");
                streamTitle = Pattern.compile("\u00c3\u00a6").matcher(streamTitle).replaceAll("\u00e6");
                streamTitle = Pattern.compile("\u00c3\u00a5").matcher(streamTitle).replaceAll("\u00e5");
                streamTitle = Pattern.compile("\u00c3\u00a2").matcher(streamTitle).replaceAll("a");
                streamTitle = Pattern.compile("\u00c3\u00b8").matcher(streamTitle).replaceAll("\u00f8");
                // Entities are unescaped after the character repairs, so "Rock &amp; Roll" becomes
                // "Rock & Roll".
                streamTitle = Pattern.compile("&amp;").matcher(streamTitle).replaceAll("&");
                streamTitle = Pattern.compile("&#039;").matcher(streamTitle).replaceAll("'");
                // Lowercasing with the default locale makes the marker checks below
                // case-insensitive, so "TrackId=12" is hidden, while a title that is shown keeps
                // its original case.
                String lowerTitle = streamTitle.toLowerCase(Locale.getDefault());
                // Titles carrying one of these markers are not shown
                if (lowerTitle.contains("trackid") || lowerTitle.contains("text=\"")
                        || lowerTitle.contains("advert") || lowerTitle.contains("_")) {
                    // For example, "Artist_Song" contains an underscore and ends up as an empty
                    // title.
                    streamTitle = "";
                }
            } else {
                streamTitle = "";
            }
            // The station name comes from the service's live data, and "-" stands in when it has
            // not been set.
            String stationName = service.stationNameLive.getValue();
            if (stationName == null) {
                stationName = "-";
            }
            service.updateMetadata(stationName, streamTitle);
            // An empty title is published as null here and in both widget fields, so observers see
            // null rather than an empty string.
            service.stationMetadataLive.setValue(!(streamTitle.length() == 0) ? streamTitle : null);
            NotificationPlayerWidgetProvider.metaData = streamTitle.length() == 0 ? null : streamTitle;
            NotificationPlayerSmallWidgetProvider.metaData = !(streamTitle.length() == 0) ? streamTitle : null;
            // This call passes false, while each state change below passes true.
            service.updateNotification(false);
        }
    }

    /**
     * Only playbackState is used and playWhenReady is ignored. The four checks are separate ifs,
     * but because playbackState holds one value, at most one block runs per call.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // buffering
        if (playbackState == Player.STATE_BUFFERING) {
            // Buffering already counts as playing, so the flag and notification switch to playing
            // before audio starts, and any error toast left from onPlayerError is cancelled.
            this.playerService.isPlayingLive.setValue(Boolean.TRUE);
            PlayerForegroundService.isPlaying = true;
            this.playerService.updateNotification(true);
            Toast toast = this.playerService.toast;
            if (toast != null) {
                toast.cancel();
            }
        }
        // ready
        if (playbackState == Player.STATE_READY) {
            this.playerService.handlePlayerReady();
            favorite.getUrl();
            // errorCount counts errors since the last ready state and starts over here.
            this.playerService.errorCount = 0;
            // Clears every pending callback and message on mainHandler, including any
            // FavoriteRetryTask still queued by onPlayerError.
            this.playerService.mainHandler.removeCallbacksAndMessages(null);
            PlayerForegroundService.isPlaying = true;
            this.playerService.isPlayingLive.setValue(Boolean.TRUE);
            // lastFavoriteId and the two preferences record this favorite only once it reaches
            // ready, not while it is buffering.
            this.playerService.lastFavoriteId = favorite.getId();
            PlayerForegroundService service = this.playerService;
            Context applicationContext = service.getApplicationContext();
            PrefsUtil.putPref(applicationContext, "LAST_PLAYED_FAV", favorite.getId());
            PrefsUtil.putPref(applicationContext, "LAST_PLAYED_FAV_NAME", favorite.getName());
            this.playerService.updateNotification(true);
            // The session is activated and its playback state refreshed from isPlaying, which is
            // true here, only when a media session exists.
            if (this.playerService.mediaSession != null) {
                MediaSessionCompat mediaSessionCompat = this.playerService.mediaSession;
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setActive(PlayerForegroundService.isPlaying);
                }
                this.playerService.updateMediaSessionState(PlayerForegroundService.isPlaying);
            }
        }
        // ended
        if (playbackState == Player.STATE_ENDED) {
            // Ended and idle are handled the same way: both mark playback stopped, refresh the
            // notification and deactivate the session.
            this.playerService.isPlayingLive.setValue(Boolean.FALSE);
            PlayerForegroundService.isPlaying = false;
            this.playerService.updateNotification(true);
            if (this.playerService.mediaSession != null) {
                MediaSessionCompat mediaSessionCompat = this.playerService.mediaSession;
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setActive(PlayerForegroundService.isPlaying);
                }
                this.playerService.updateMediaSessionState(PlayerForegroundService.isPlaying);
            }
        }
        // idle
        if (playbackState == Player.STATE_IDLE) {
            // Idle leaves errorCount and mainHandler unchanged, so a retry posted by onPlayerError
            // still runs.
            this.playerService.isPlayingLive.setValue(Boolean.FALSE);
            PlayerForegroundService.isPlaying = false;
            this.playerService.updateNotification(true);
            if (this.playerService.mediaSession != null) {
                MediaSessionCompat mediaSessionCompat = this.playerService.mediaSession;
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setActive(PlayerForegroundService.isPlaying);
                }
                this.playerService.updateMediaSessionState(PlayerForegroundService.isPlaying);
            }
        }
    }

    /**
     * Runs on every playback error. Unlike the state handlers, it leaves isPlaying and
     * isPlayingLive unchanged.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Cancelling the previous toast first stops repeated errors from queueing several
        // messages.
        Toast toast = this.playerService.toast;
        if (toast != null) {
            toast.cancel();
        }
        PlayerForegroundService service = this.playerService;
        // Duration 0 is Toast.LENGTH_SHORT. The toast is stored on the service so the next
        // buffering state or error can cancel it.
        service.toast = Toast.makeText(service.getApplicationContext(), this.playerService.getString(R.string.toastErr), 0);
        Toast errorToast = this.playerService.toast;
        if (errorToast != null) {
            errorToast.show();
        }
        if (this.playerService.mediaSession != null) {
            MediaSessionCompat mediaSessionCompat = this.playerService.mediaSession;
            if (mediaSessionCompat != null) {
                // The session is deactivated, but updateMediaSessionState is not called on this
                // path.
                mediaSessionCompat.setActive(false);
            }
        }
        // Each error adds one to errorCount and schedules one retry 3000 ms (3 s) later. The retry
        // is dropped if the player reaches ready first, because the ready state clears
        // mainHandler.
        service.errorCount++;
        // Try the same favorite again after a short delay
        service.mainHandler.postDelayed(new FavoriteRetryTask(service, this.favorite), 3000L);
    }

    /**
     * This method and the overrides below only forward to the Player.Listener default methods and
     * add no behaviour of their own.
     */
    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    /**
     * Playback states are handled in onPlayerStateChanged, so this newer callback adds nothing.
     */
    @Override
    public void onPlaybackStateChanged(int value) {
        Player.Listener.super.onPlaybackStateChanged(value);
    }

    /**
     * playWhenReady changes are not tracked, and the playing flag follows playback states only.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean enabled, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(enabled, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.Listener.super.onPlaybackParametersChanged(parameters);
    }

    /**
     * Stream titles arrive through onMediaMetadataChanged, not through this raw metadata callback.
     */
    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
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
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(enabled);
    }

    @Override
    public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onDeviceInfoChanged(com.google.android.exoplayer2.device.DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
        Player.Listener.super.onLoadingChanged(enabled);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.Listener.super.onPositionDiscontinuity(value);
    }

    /**
     * isPlaying is set from the buffering, ready, ended and idle states rather than from this
     * callback.
     */
    @Override
    public void onIsPlayingChanged(boolean enabled) {
        Player.Listener.super.onIsPlayingChanged(enabled);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
        Player.Listener.super.onVideoSizeChanged(width, height, rotation, ratio);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        Player.Listener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onIsLoadingChanged(boolean enabled) {
        Player.Listener.super.onIsLoadingChanged(enabled);
    }

    /**
     * Media item changes do not replace favorite, which is final, so the listener stays bound to
     * the favorite given at construction.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    /**
     * Neither argument is checked for null, and a null favorite throws as soon as the ready state
     * calls favorite.getUrl().
     */
    public PlayerStateListener(PlayerForegroundService playerService, Favorite favorite) {
        this.playerService = playerService;
        this.favorite = favorite;
    }
}
