/*
 * Click listener that starts a 30-minute sleep timer through the fragment's setSleepTimer; the
 * Kotlin null check throws first if the fragment is null.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SleepTimer30ClickListener implements View.OnClickListener {
    public final FavoritePlayerFragment fragment;

    public SleepTimer30ClickListener(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.setSleepTimer(30);
    }
}
