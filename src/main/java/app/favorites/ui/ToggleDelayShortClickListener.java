/*
 * Click listener for a timer option. When the enabled flag is true it calls setSleepTimer(120) on
 * the host fragment; otherwise it opens the locked-feature dialog. The flag is fixed when the
 * listener is built, so the listener must be replaced for a change to take effect.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleDelayShortClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final FavoritePlayerFragment host;

    @Override
    public final void onClick(View view) {
        boolean isPro = this.enabled;
        FavoritePlayerFragment this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isPro) {
            this$0.setSleepTimer(120);
        } else {
            this$0.showLockedFeatureDialog();
        }

    }

    public ToggleDelayShortClickListener(boolean enabled, FavoritePlayerFragment host) {
        this.enabled = enabled;
        this.host = host;
    }
}
