/*
 * Runnable that defers the fragment's statistics work; every run builds a new StatsComputeLambda,
 * so posting it twice queues the work twice.
 */
package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

/**
 * Hands a {@link StatsComputeLambda} for the fragment to
 * {@link PrefsUtil#runInBackground}.
 */
public final class ComputeStatsRunnable implements Runnable {
public final SettingsFragment fragment;

    @Override public final void run() {
        // Fails fast if fragment is null, before any work is queued.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only queues the stats work; nothing runs on the calling thread besides building the
        // lambda.
        PrefsUtil.runInBackground(new StatsComputeLambda(fragment));
    }

    public ComputeStatsRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
