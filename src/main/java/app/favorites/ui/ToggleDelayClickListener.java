/*
 * Click listener for a timer option. When the enabled flag is true it calls setSleepTimer(300) on
 * the host fragment; otherwise it shows the locked-feature dialog. The flag is fixed at
 * construction, so a new listener is needed for a change to take effect.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleDelayClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final FavoritePlayerFragment host;

    @Override
    public final void onClick(View view) {
        boolean isPro = this.enabled;
        FavoritePlayerFragment this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isPro) {
            this$0.setSleepTimer(300);
        } else {
            this$0.showLockedFeatureDialog();
        }
    }

    public ToggleDelayClickListener(boolean enabled, FavoritePlayerFragment host) {
        this.enabled = enabled;
        this.host = host;
    }
}
