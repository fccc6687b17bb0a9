/*
 * A runnable that has the running service reload its favorites when it holds none, then redraws
 * the fragment; nothing happens while isFragmentAlive gives null.
 */
package app.favorites.ui;

import java.util.Collection;

import app.player.background.ManualSortLoader;
import app.util.PrefsUtil;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;
import kotlin.jvm.internal.Intrinsics;

/**
 * While the service runs, an empty or null favorites list on the service is cleared and
 * ManualSortLoader is run for that service.
 */
public final class RefillQueueRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    public RefillQueueRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Collection favorites;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            // Service work happens only while the service is running. The UI refresh at the end
            // runs either way.
            if (PlayerForegroundService.isRunning) {
                PlayerForegroundService playerService = fragment.playerService;
                boolean isEmpty = false;
                if (playerService == null) {
                    favorites = null;
                } else {
                    favorites = playerService.favorites;
                }
                // A missing service and a null list both count as empty.
                if (favorites == null || favorites.isEmpty()) {
                    isEmpty = true;
                }
                // With no service at all, isEmpty is still true, but the inner check below finds
                // nothing to refill.
                if (isEmpty) {
                    PlayerForegroundService currentService = fragment.playerService;
                    if (currentService != null) {
                        // Cleared before the loader is handed over, so the loader starts from an
                        // empty list.
                        currentService.favorites.clear();
                        // The loader gets this service, so it is this service's list that gets
                        // refilled.
                        PrefsUtil.execute(new ManualSortLoader(currentService));
                    }
                }
            }
            // Runs whenever isFragmentAlive returned non-null, even if the service is stopped.
            fragment.postUiRefresh();
        }
    }
}
