package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

public final class ReloadRunnable implements Runnable {
    public final SettingsFragment fragment;

    public ReloadRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The stats dialog reopens for a true or a false result; only null skips it.
        Boolean ready = PrefsUtil.isFragmentReady(fragment);
        if (ready != null) {
            fragment.showStats();
        }
    }
}
