package app.player.background;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.receivers.NotificationPlayerSmallWidgetProvider;
import de.brabera.radi_oh.shared.receivers.NotificationPlayerWidgetProvider;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import f.b.a.a.h1;
import f.b.a.a.i1;
import f.b.a.a.i2.v0;
import f.b.a.a.j1;
import f.b.a.a.k1;
import f.b.a.a.n0;
import f.b.a.a.w1;
import f.b.a.a.y0;
import f.b.a.a.z0;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Playback listener bound to one favorite. Only T, g and t hold logic: they keep the service's
 * playing flag, notification, widgets and media session in step with the player, and retry the
 * same favorite after an error.
 */
public final class PlayerStateListener implements i1.e_2 {
    public final PlayerForegroundService playerService;
    public final Favorite favorite;

    @Override
    public void T(z0 mediaMetadata) {
        if (mediaMetadata.a != null) {
            PlayerForegroundService playerForegroundService = this.playerService;
            // The counter goes up on every callback with a non-null title, even when the title is
            // later blanked by the filter below.
            Object storedTotal = f.b.a.c.a.a0(playerForegroundService, "META_DATA_UPDATES_TOTAL", 0L);
            // A missing or non-Long stored value counts as 0, so the first update stores 1.
            Long updatesTotal = storedTotal instanceof Long ? (Long) storedTotal : null;
            f.b.a.c.a.Y0(playerForegroundService, "META_DATA_UPDATES_TOTAL", (updatesTotal != null ? updatesTotal.longValue() : 0L) + 1L);
            String str = String.valueOf(mediaMetadata.a);
            String streamTitle;
            // An empty title skips cleaning and is treated the same as a filtered one.
            if (str.length() > 0) {
                // Turn UTF-8 characters that were read as Latin-1 back into their letters and unescape HTML entities
                streamTitle = Pattern.compile("\u00c3\u009f").matcher(str).replaceAll("\u00df");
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
                streamTitle = Pattern.compile("\u00c3\u00b8").matcher(streamTitle).replaceAll("a");
                // Entities are unescaped after the character repairs, so "Rock &amp; Roll" becomes
                // "Rock & Roll".
                streamTitle = Pattern.compile("&amp;").matcher(streamTitle).replaceAll("&");
                streamTitle = Pattern.compile("&#039;").matcher(streamTitle).replaceAll("'");
                // Markers are checked on a lowercase copy, so "TrackID" or "ADVERT" also match,
                // while the shown title keeps its case. Any underscore hides the whole title, for
                // example "Some_Band - Song" becomes "".
                String lowerTitle = streamTitle.toLowerCase(Locale.getDefault());
                // Titles carrying one of these markers are not shown
                if (lowerTitle.contains("trackid") || lowerTitle.contains("text=\"")
                        || lowerTitle.contains("advert") || lowerTitle.contains("_")) {
                    streamTitle = "";
                }
            } else {
                streamTitle = "";
            }
            String stationName = playerForegroundService.stationNameLive.d();
            // A null station name is shown as "-".
            if (stationName == null) {
                stationName = "-";
            }
            // The service gets an empty string here, while the live value and both widgets get
            // null for the same empty title.
            playerForegroundService.updateMetadata(stationName, streamTitle);
            playerForegroundService.stationMetadataLive.j(!(streamTitle.length() == 0) ? streamTitle : null);
            NotificationPlayerWidgetProvider.metaData = streamTitle.length() == 0 ? null : streamTitle;
            NotificationPlayerSmallWidgetProvider.metaData = !(streamTitle.length() == 0) ? streamTitle : null;
            playerForegroundService.updateNotification(false);
        }
    }

    @Override
    public void g(boolean playWhenReady, int playbackState) {
        // buffering
        if (playbackState == 2) {
            // Buffering already counts as playing, so the notification shows playing while the
            // stream loads.
            this.playerService.isPlayingLive.j(Boolean.TRUE);
            PlayerForegroundService.isPlaying = true;
            this.playerService.updateNotification(true);
            // A pending error toast is cancelled once the stream starts buffering again.
            Toast toast = this.playerService.toast;
            if (toast != null) {
                toast.cancel();
            }
        }
        // ready
        if (playbackState == 3) {
            this.playerService.handlePlayerReady();
            favorite.getUrl();
            // fadeStep counts errors since the last ready state and starts over here.
            this.playerService.fadeStep = 0;
            // Clears every pending callback and message on mainHandler, including any
            // FavoriteRetryTask still queued by t.
            this.playerService.mainHandler.removeCallbacksAndMessages(null);
            PlayerForegroundService.isPlaying = true;
            this.playerService.isPlayingLive.j(Boolean.TRUE);
            // The id stored here and the two values below all come from this listener's favorite,
            // not from whatever the service plays next.
            this.playerService.lastFavoriteId = favorite.getId();
            PlayerForegroundService playerForegroundService = this.playerService;
            Context applicationContext = playerForegroundService.getApplicationContext();
            f.b.a.c.a.Y0(applicationContext, "LAST_PLAYED_FAV", favorite.getId());
            PlayerForegroundService playerForegroundService2 = this.playerService;
            Context applicationContext2 = playerForegroundService2.getApplicationContext();
            f.b.a.c.a.Y0(applicationContext2, "LAST_PLAYED_FAV_NAME", favorite.getName());
            this.playerService.updateNotification(true);
            if (this.playerService.mediaSession != null) {
                MediaSessionCompat mediaSessionCompat = this.playerService.mediaSession;
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.c(PlayerForegroundService.isPlaying);
                }
                this.playerService.updateMediaSessionState(PlayerForegroundService.isPlaying);
            }
        }
        // ended
        if (playbackState == 4) {
            // Ended and idle are handled the same way: not playing, notification refreshed, media
            // session updated if present.
            this.playerService.isPlayingLive.j(Boolean.FALSE);
            PlayerForegroundService.isPlaying = false;
            this.playerService.updateNotification(true);
            if (this.playerService.mediaSession != null) {
                MediaSessionCompat mediaSessionCompat2 = this.playerService.mediaSession;
                if (mediaSessionCompat2 != null) {
                    mediaSessionCompat2.c(PlayerForegroundService.isPlaying);
                }
                this.playerService.updateMediaSessionState(PlayerForegroundService.isPlaying);
            }
        }
        // idle
        if (playbackState == 1) {
            this.playerService.isPlayingLive.j(Boolean.FALSE);
            PlayerForegroundService.isPlaying = false;
            this.playerService.updateNotification(true);
            if (this.playerService.mediaSession != null) {
                MediaSessionCompat mediaSessionCompat3 = this.playerService.mediaSession;
                if (mediaSessionCompat3 != null) {
                    mediaSessionCompat3.c(PlayerForegroundService.isPlaying);
                }
                this.playerService.updateMediaSessionState(PlayerForegroundService.isPlaying);
            }
        }
    }

    @Override
    public void t(n0 error) {
        // Cancelling the previous toast stops repeated errors from queueing a row of toasts.
        Toast toast = this.playerService.toast;
        if (toast != null) {
            toast.cancel();
        }
        PlayerForegroundService playerForegroundService = this.playerService;
        // Duration 0 is Toast.LENGTH_SHORT.
        playerForegroundService.toast = Toast.makeText(playerForegroundService.getApplicationContext(), this.playerService.getString(R.string.toastErr), 0);
        Toast toast2 = this.playerService.toast;
        if (toast2 != null) {
            toast2.show();
        }
        if (this.playerService.mediaSession != null) {
            MediaSessionCompat mediaSessionCompat = this.playerService.mediaSession;
            if (mediaSessionCompat != null) {
                mediaSessionCompat.c(false);
            }
        }
        PlayerForegroundService playerForegroundService2 = this.playerService;
        // Each error adds one to fadeStep and schedules one retry 3000 ms (3 s) later. The retry
        // is dropped if the player reaches ready first, because the ready state clears
        // mainHandler.
        playerForegroundService2.fadeStep++;
        // Try the same favorite again after a short delay
        playerForegroundService2.mainHandler.postDelayed(new FavoriteRetryTask(playerForegroundService2, this.favorite), 3000L);
    }

    /**
     * The remaining callbacks pass their arguments on unchanged and add no listener logic.
     */
    @Override
    public void B(List list) {
        k1.a(this, list);
    }

    @Override
    public void H(w1 timeline, int reason) {
        j1.r(this, timeline, reason);
    }

    @Override
    public void I(float volume) {
        f.b.a.a.a2.q.b(this, volume);
    }

    @Override
    public void O(int value) {
        j1.j(this, value);
    }

    @Override
    public void P(boolean enabled, int reason) {
        j1.h(this, enabled, reason);
    }

    @Override
    public void R(v0 trackGroups, f.b.a.a.k2.l_2 trackSelections) {
        j1.t(this, trackGroups, trackSelections);
    }

    @Override
    public void W(int width, int height) {
        f.b.a.a.o2.u.b(this, width, height);
    }

    @Override
    public void X(h1 parameters) {
        j1.i(this, parameters);
    }

    @Override
    public void Y(f.b.a.a.g2.a metadata) {
        k1.b(this, metadata);
    }

    @Override
    public void a() {
        f.b.a.a.o2.u.a(this);
    }

    @Override
    public void b() {
        j1.p(this);
    }

    @Override
    public void b0(i1 player, i1.d_2 events) {
        j1.b(this, player, events);
    }

    @Override
    public void c(boolean enabled) {
        f.b.a.a.a2.q.a(this, enabled);
    }

    @Override
    public void d(f.b.a.a.o2.y videoSize) {
        f.b.a.a.o2.u.d(this, videoSize);
    }

    @Override
    public void e(i1.f_2 oldPosition, i1.f_2 newPosition, int reason) {
        j1.o(this, oldPosition, newPosition, reason);
    }

    @Override
    public void f(int value) {
        j1.k(this, value);
    }

    @Override
    public void g0(f.b.a.a.c2.a deviceInfo) {
        f.b.a.a.c2.b.a(this, deviceInfo);
    }

    @Override
    public void h0(int volume, boolean muted) {
        f.b.a.a.c2.b.b(this, volume, muted);
    }

    @Override
    public void i(boolean enabled) {
        j1.e(this, enabled);
    }

    @Override
    public void j(int value) {
        j1.n(this, value);
    }

    @Override
    public void j0(boolean enabled) {
        j1.d(this, enabled);
    }

    @Override
    public void o(int width, int height, int rotation, float ratio) {
        f.b.a.a.o2.u.c(this, width, height, rotation, ratio);
    }

    @Override
    public void p(List list) {
        j1.q(this, list);
    }

    @Override
    public void s(w1 timeline, Object manifest, int reason) {
        j1.s(this, timeline, manifest, reason);
    }

    @Override
    public void w(boolean enabled) {
        j1.c(this, enabled);
    }

    @Override
    public void y(y0 mediaItem, int reason) {
        j1.f(this, mediaItem, reason);
    }

    @Override
    public void z(i1.b commands) {
        j1.a(this, commands);
    }

    /**
     * The favorite given here is the one recorded on ready and retried on error.
     */
    public PlayerStateListener(PlayerForegroundService playerForegroundService, Favorite favorite) {
        this.playerService = playerForegroundService;
        this.favorite = favorite;
    }
}
