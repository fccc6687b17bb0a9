/*
 * Play and stop button handler: the static isPlaying and isRunning flags of
 * PlayerForegroundService pick the branch, and the fragment does the actual work.
 */
package app.favorites.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles playback. While playing, it stops the service and restores the last played favorite;
 * otherwise it plays the selected favorite, if any.
 */
public final class PlayStopButtonListener implements View.OnClickListener {
    public final FavoritePlayerFragment fragment;

    public PlayStopButtonListener(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Cleared on every tap, so a later service connection does not take the
        // auto-play-on-resume path.
        fragment.serviceRunningOnResume = false;
        if (PlayerForegroundService.isPlaying) {
            // Playing without a running service skips the unbind and stop, and only restores the
            // favorite.
            if (PlayerForegroundService.isRunning) {
                // Unbinding is needed as well as stopService, because a service that is still
                // bound keeps running.
                fragment.unbindPlayerService();
                Context context = fragment.getContext();
                if (context != null) {
                    context.stopService(new Intent(fragment.getContext(), PlayerForegroundService.class));
                }
            }
            // Runs in both playing cases, after any stop has been requested.
            fragment.restoreLastPlayedFavorite();
        } else if (fragment.selectedFavorite != null) {
            Favorite selectedFavorite = fragment.selectedFavorite;
            Intrinsics.checkNotNull(selectedFavorite);
            fragment.playFavorite(selectedFavorite);
        }
    }
}
