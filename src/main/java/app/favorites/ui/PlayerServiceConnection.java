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

/**
 * Binds the fragment to PlayerForegroundService. On connect it stores the service, may start
 * playback, and then attaches the fragment's LiveData observers.
 */
public final class PlayerServiceConnection implements ServiceConnection {
    public final FavoritePlayerFragment player;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Intrinsics.checkNotNullParameter(iBinder, "iBinder");
        // Everything below runs only when isFragmentAlive returns a non-null result; its true or
        // false value is not read.
        Boolean alive = PrefsUtil.isFragmentAlive(this.player);
        if (alive != null) {
            alive.booleanValue();
            FavoritePlayerFragment fragment = this.player;
            // The cast requires the binder to come from PlayerForegroundService; any other binder
            // throws ClassCastException.
            PlayerForegroundService.ServiceBinder serviceBinder = (PlayerForegroundService.ServiceBinder) iBinder;
            fragment.playerService = serviceBinder.getService();

            Intrinsics.checkNotNullParameter("PlayerService bound: ready for commands", "msg");
            FavoritePlayerFragment fragment2 = this.player;
            // Nothing was playing before the pause and the service is idle, so the selected
            // favorite starts right away. If no favorite is selected, nothing starts.
            if (!fragment2.serviceRunningOnResume && !PlayerForegroundService.isPlaying) {
                if (fragment2.selectedFavorite != null) {
                    Favorite selectedFavorite = fragment2.selectedFavorite;
                    Intrinsics.checkNotNull(selectedFavorite);
                    fragment2.playFavorite(selectedFavorite);
                }
            } else if (fragment2.serviceRunningOnResume && !PlayerForegroundService.isPlaying && fragment2.selectedFavorite != null) {
                Context context = fragment2.getContext();
                // Without a context the preference can't be read. The method then returns before
                // any observer is attached.
                if (context == null) {
                    return;
                }
                // Resuming playback that a pause interrupted needs the auto-play preference to be
                // TRUE. A missing preference counts as FALSE.
                if (Intrinsics.areEqual(PrefsUtil.getPreference(context, "PREFS_AUTO_PLAY_LAST_STATION", Boolean.FALSE), Boolean.TRUE)) {
                    Favorite selectedFavorite2 = this.player.selectedFavorite;
                    Intrinsics.checkNotNull(selectedFavorite2);
                    this.player.playFavorite(selectedFavorite2);
                }
            }
            FavoritePlayerFragment fragment3 = this.player;
            PlayerForegroundService service3 = fragment3.playerService;
            if (service3 != null) {
                LiveData stationNameLive = service3.stationNameLive;
                if (stationNameLive != null) {
                    // Observers are tied to the view lifecycle owner, so updates stop once the
                    // fragment's view is destroyed.
                    // Those of an earlier connection are removed first, so each update runs once.
                    stationNameLive.removeObservers(fragment3.getViewLifecycleOwner());
                    stationNameLive.observe(fragment3.getViewLifecycleOwner(), new StationTitleObserver(this.player));
                }
            }
            FavoritePlayerFragment fragment4 = this.player;
            PlayerForegroundService service4 = fragment4.playerService;
            if (service4 != null) {
                LiveData stationMetadataLive = service4.stationMetadataLive;
                if (stationMetadataLive != null) {
                    stationMetadataLive.removeObservers(fragment4.getViewLifecycleOwner());
                    stationMetadataLive.observe(fragment4.getViewLifecycleOwner(), new StationMetaDataObserver(this.player));
                }
            }
            FavoritePlayerFragment fragment5 = this.player;
            PlayerForegroundService service5 = fragment5.playerService;
            if (service5 != null) {
                LiveData isPlayingLive = service5.isPlayingLive;
                if (isPlayingLive != null) {
                    isPlayingLive.removeObservers(fragment5.getViewLifecycleOwner());
                    isPlayingLive.observe(fragment5.getViewLifecycleOwner(), new PlayingStateObserver(this.player));
                }
            }
            FavoritePlayerFragment fragment6 = this.player;
            PlayerForegroundService service6 = fragment6.playerService;
            if (service6 != null) {
                LiveData favoriteIdLive = service6.favoriteIdLive;
                if (favoriteIdLive != null) {
                    // favoriteIdLive feeds FavoriteIdObserver, which ignores the value and only
                    // refreshes the UI.
                    favoriteIdLive.removeObservers(fragment6.getViewLifecycleOwner());
                    favoriteIdLive.observe(fragment6.getViewLifecycleOwner(), new FavoriteIdObserver(this.player));
                }
            }
            FavoritePlayerFragment fragment7 = this.player;
            PlayerForegroundService service7 = fragment7.playerService;
            if (service7 != null) {
                LiveData timerTextLive = service7.timerTextLive;
                if (timerTextLive != null) {
                    timerTextLive.removeObservers(fragment7.getViewLifecycleOwner());
                    timerTextLive.observe(fragment7.getViewLifecycleOwner(), new TimerTextObserver(this.player));
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        // Android calls this only when the connection is lost, not on unbind. Clearing the field
        // makes later playerService null checks skip the service.
        this.player.playerService = null;
        Intrinsics.checkNotNullParameter("PlayerService disconnected", "msg");
    }

    public PlayerServiceConnection(FavoritePlayerFragment favoritePlayerFragment) {
        this.player = favoritePlayerFragment;
    }
}
