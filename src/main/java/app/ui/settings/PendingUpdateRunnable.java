/*
 * For a sharedUrl that PrefsUtil.isValidUrl accepts, posts a scroll to the bottom and, 1000 ms
 * later on the main looper, CustomStreamRunnable with that URL.
 */
package app.ui.settings;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

public final class PendingUpdateRunnable implements Runnable {
    public final SettingsFragment fragment;

    public PendingUpdateRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (PrefsUtil.isValidUrl(fragment.sharedUrl)) {
            fragment.getBinding().settingsScrollView.post(new ScrollToBottomRunnable(fragment));
            // The URL is read now, so later changes to fragment.sharedUrl do not reach the delayed
            // runnable.
            String sharedUrl = fragment.sharedUrl;
            new Handler(Looper.getMainLooper()).postDelayed(new CustomStreamRunnable(sharedUrl, fragment), 1000L);
        }
    }
}
