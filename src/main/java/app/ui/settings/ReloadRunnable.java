package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.util.PrefsUtil;

public final class ReloadRunnable implements Runnable {
    public final SettingsFragment this$0;

    public ReloadRunnable(SettingsFragment settingsFragment) {
        this.this$0 = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The stats dialog reopens for a true or a false result; only null skips it.
        Boolean bool = PrefsUtil.isFragmentReady(this$0);
        if (bool != null) {
            bool.booleanValue();
            KProperty[] $$delegatedProperties = SettingsFragment.bindingDelegates;
            this$0.showStats();
        }
    }
}
