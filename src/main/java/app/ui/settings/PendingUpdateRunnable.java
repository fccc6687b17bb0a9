package app.ui.settings;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.util.PrefsUtil;

public final class PendingUpdateRunnable implements Runnable {
    public final SettingsFragment this$0;

    public PendingUpdateRunnable(SettingsFragment settingsFragment) {
        this.this$0 = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment this$0 = this.this$0;
        KProperty[] $$delegatedProperties = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Nothing happens unless sharedUrl passes isValidUrl.
        if (PrefsUtil.isValidUrl(this$0.sharedUrl)) {
            this$0.getBinding().settingsScrollView.post(new ScrollToBottomRunnable(this$0));
            // The URL is captured now, so a later change to sharedUrl does not reach the runnable.
            // It starts 1000 ms later, after the scroll posted on the container.
            String sharedUrl = this$0.sharedUrl;
            new Handler(Looper.getMainLooper()).postDelayed(new CustomStreamRunnable(sharedUrl, this$0), 1000L);
        }
    }
}
