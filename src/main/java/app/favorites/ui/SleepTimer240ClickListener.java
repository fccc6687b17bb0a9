/*
 * Click listener for the 240-minute sleep timer. When the unlocked flag given at construction is
 * true it calls setSleepTimer(240); otherwise it shows the locked-feature dialog and sets no
 * timer.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SleepTimer240ClickListener implements View.OnClickListener {
    public final FavoritePlayerFragment fragment;
    public final boolean unlocked;

    public SleepTimer240ClickListener(boolean unlocked, FavoritePlayerFragment fragment) {
        this.fragment = fragment;
        this.unlocked = unlocked;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (unlocked) {
            fragment.setSleepTimer(240);
        } else {
            fragment.showLockedFeatureDialog();
        }
    }
}
