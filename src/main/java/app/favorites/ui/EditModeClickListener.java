/*
 * Click handler bound to one FavoritePlayerFragment, so each tap toggles edit mode on that
 * fragment.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every click calls toggleEditMode. No state is checked here.
 */
public final class EditModeClickListener implements View.OnClickListener {
    public final FavoritePlayerFragment fragment;

    public EditModeClickListener(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoritePlayerFragment fragment = this.fragment;
        // A null fragment throws here instead of reaching the toggle.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.toggleEditMode();
    }
}
