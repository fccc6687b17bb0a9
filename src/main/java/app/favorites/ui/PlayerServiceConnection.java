/*
 * Binds FavoritePlayerFragment to PlayerForegroundService. On connection it stores the service
 * from the binder in the fragment's playerService, decides whether to start the selected favorite,
 * and subscribes five observers to the service's LiveData for name, metadata, playing state,
 * favorite id and timer text. Each observer writes back into the same fragment. On disconnection
 * playerService returns to null, so readers must expect null.
 */
package app.favorites.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.LiveData;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceConnection implements ServiceConnection {
    public final FavoritePlayerFragment player;

    /**
     * The binder must be a PlayerForegroundService.ServiceBinder, or the cast below throws
     * ClassCastException; nothing happens when isFragmentAlive returns null.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Intrinsics.checkNotNullParameter(iBinder, "iBinder");
        Boolean alive = PrefsUtil.isFragmentAlive(this.player);
        if (alive != null) {
            FavoritePlayerFragment fragment = this.player;
            PlayerForegroundService.ServiceBinder serviceBinder = (PlayerForegroundService.ServiceBinder) iBinder;
            fragment.playerService = serviceBinder.getService();

            Intrinsics.checkNotNullParameter("PlayerService bound: ready for commands", "msg");
            // Not running on resume and idle: the selected favorite, if any, starts at once.
            // Running but idle: starting depends on the auto-play preference. Already playing:
            // nothing is restarted.
            if (!fragment.serviceRunningOnResume && !PlayerForegroundService.isPlaying) {
                if (fragment.selectedFavorite != null) {
                    Favorite selectedFavorite = fragment.selectedFavorite;
                    Intrinsics.checkNotNull(selectedFavorite);
                    fragment.playFavorite(selectedFavorite);
                }
            } else if (fragment.serviceRunningOnResume && !PlayerForegroundService.isPlaying && fragment.selectedFavorite != null) {
                Context context = fragment.getContext();
                // Returning here means none of the LiveData observers below are attached on this
                // connection.
                if (context == null) {
                    return;
                }
                // The preference defaults to false; only a stored value equal to Boolean.TRUE
                // starts playback.
                if (Intrinsics.areEqual(PrefsUtil.getPreference(context, "PREFS_AUTO_PLAY_LAST_STATION", Boolean.FALSE), Boolean.TRUE)) {
                    Favorite selectedFavorite = this.player.selectedFavorite;
                    Intrinsics.checkNotNull(selectedFavorite);
                    this.player.playFavorite(selectedFavorite);
                }
            }
            // Each LiveData below is observed only when both the service and that LiveData are
            // non-null.
            PlayerForegroundService service = fragment.playerService;
            if (service != null) {
                LiveData stationNameLive = service.stationNameLive;
                if (stationNameLive != null) {
                    // Observers are tied to the view lifecycle owner, so updates stop once the
                    // fragment's view is destroyed.
                    // Those of an earlier connection are removed first, so each update runs once.
                    stationNameLive.removeObservers(fragment.getViewLifecycleOwner());
                    stationNameLive.observe(fragment.getViewLifecycleOwner(), new StationTitleObserver(this.player));
                }
            }
            if (service != null) {
                LiveData stationMetadataLive = service.stationMetadataLive;
                if (stationMetadataLive != null) {
                    stationMetadataLive.removeObservers(fragment.getViewLifecycleOwner());
                    stationMetadataLive.observe(fragment.getViewLifecycleOwner(), new StationMetaDataObserver(this.player));
                }
            }
            if (service != null) {
                LiveData isPlayingLive = service.isPlayingLive;
                if (isPlayingLive != null) {
                    isPlayingLive.removeObservers(fragment.getViewLifecycleOwner());
                    isPlayingLive.observe(fragment.getViewLifecycleOwner(), new PlayingStateObserver(this.player));
                }
            }
            if (service != null) {
                LiveData favoriteIdLive = service.favoriteIdLive;
                if (favoriteIdLive != null) {
                    // favoriteIdLive feeds FavoriteIdObserver, which ignores the value and only
                    // refreshes the UI.
                    favoriteIdLive.removeObservers(fragment.getViewLifecycleOwner());
                    favoriteIdLive.observe(fragment.getViewLifecycleOwner(), new FavoriteIdObserver(this.player));
                }
            }
            if (service != null) {
                LiveData timerTextLive = service.timerTextLive;
                if (timerTextLive != null) {
                    timerTextLive.removeObservers(fragment.getViewLifecycleOwner());
                    timerTextLive.observe(fragment.getViewLifecycleOwner(), new TimerTextObserver(this.player));
                }
            }
        }
    }

    /**
     * Observers already attached are not removed here; they stay bound to the view lifecycle
     * owner.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        this.player.playerService = null;
        Intrinsics.checkNotNullParameter("PlayerService disconnected", "msg");
    }

    public PlayerServiceConnection(FavoritePlayerFragment favoritePlayerFragment) {
        this.player = favoritePlayerFragment;
    }
}
