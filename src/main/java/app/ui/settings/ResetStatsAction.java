/*
 * Resets the usage statistics from the settings page, and only when PrefsUtil.loadFlag reports
 * false for the fragment. invoke writes a new reset time stamp, then zeroes the launch counter and
 * the metadata-update counter, fetching the fragment's context afresh before each write. Next, if
 * PlayerForegroundService.isPlaying is set, it sends the service an intent asking it to reset its
 * play time. Finally it queues a ReloadAction on the background runner. Because the class is a
 * Kotlin Function0, it can be passed wherever a () -> Unit is expected.
 */
package app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.PrefsUtil;

/**
 * When {@link PrefsUtil#loadFlag} is false, resets the stats time stamp and
 * counters, asks the player service to reset its play time while
 * {@code isPlaying} is set, and then runs {@link ReloadAction} in the background.
 */
public final class ResetStatsAction extends Lambda implements Function0 {
    /**
     * Source of every context used in invoke, and the fragment handed on to ReloadAction.
     */
    public final SettingsFragment fragment;

    @Override
    public Object invoke() {
        // Only an explicit false runs the reset; a null from loadFlag is treated like true and
        // does nothing.
        if (Intrinsics.areEqual(PrefsUtil.loadFlag(this.fragment), Boolean.FALSE)) {
            Context context = this.fragment.getContext();
            // A detached fragment throws here, before any write; if it detaches later, the earlier
            // writes stay in place.
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            // Wall-clock milliseconds since the epoch mark where the new statistics period begins.
            PrefsUtil.putPref(context, "STATS_RESET_TIME_STAMP", System.currentTimeMillis());
            Context launchesContext = this.fragment.getContext();
            Intrinsics.checkNotNull(launchesContext);
            Intrinsics.checkNotNullExpressionValue(launchesContext, "context!!");
            PrefsUtil.putPref(launchesContext, "NUMBER_OF_APP_LAUNCHES_STATS", 0L);
            // The intent is built every time but sent only while isPlaying; otherwise the play
            // time is not reset through the service.
            Intent intent = new Intent(this.fragment.getContext(), PlayerForegroundService.class);
            intent.putExtra("SERVICE_UPDATE_PLAY_TIME_WITH_RESET", true);
            Context updatesContext = this.fragment.getContext();
            Intrinsics.checkNotNull(updatesContext);
            Intrinsics.checkNotNullExpressionValue(updatesContext, "context!!");
            // The metadata-update total is zeroed whether or not the player is running.
            PrefsUtil.putPref(updatesContext, "META_DATA_UPDATES_TOTAL", 0L);
            if (PlayerForegroundService.isPlaying) {
                // From API 26 a service started in the background must go through
                // startForegroundService and then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Context serviceContext = this.fragment.getContext();
                    if (serviceContext != null) {
                        serviceContext.startForegroundService(intent);
                    }
                } else {
                    Context serviceContext = this.fragment.getContext();
                    if (serviceContext != null) {
                        serviceContext.startService(intent);
                    }
                }
            }
            // Queued last, after all counters are written.
            PrefsUtil.runInBackground(new ReloadAction(this.fragment));
        }
        // Function0 must return a value, and Unit.INSTANCE is Kotlin's equivalent of returning
        // nothing.
        return Unit.INSTANCE;
    }

    /**
     * super(0) gives the Lambda base class an arity of zero, which matches Function0's invoke
     * taking no arguments.
     */
    public ResetStatsAction(SettingsFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }
}
