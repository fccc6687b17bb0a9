/*
 * On click, starts a sleep timer or shows the locked-feature dialog; timerEnabled, fixed at
 * construction, picks which.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerClickListener implements View.OnClickListener {
    public final boolean timerEnabled;
    public final FavoritePlayerFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = this.timerEnabled;
        FavoritePlayerFragment favoritePlayerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(favoritePlayerFragment, "favoritePlayerFragment");
        if (z) {
            // An enabled listener always calls setSleepTimer(60); no other duration is chosen
            // here.
            favoritePlayerFragment.setSleepTimer(60);
        } else {
            favoritePlayerFragment.showLockedFeatureDialog();
        }
    }

    public SleepTimerClickListener(boolean z, FavoritePlayerFragment favoritePlayerFragment) {
        // The flag is copied once, so a listener made while disabled keeps showing the dialog
        // until it is replaced.
        this.timerEnabled = z;
        this.fragment = favoritePlayerFragment;
    }
}
