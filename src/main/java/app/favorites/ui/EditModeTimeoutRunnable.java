package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.util.PrefsUtil;

/**
 * Leaves the edit mode when run while editMode is set.
 */
public final class EditModeTimeoutRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    @Override
    public final void run() {
        FavoritePlayerFragment fragment = this.fragment;
        KProperty<Object>[] bindingProperties = FavoritePlayerFragment.bindingProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only a null result stops the run. The Boolean's value is read but not used, so false
        // still reaches the timer check.
        Boolean rememberTimerState = PrefsUtil.isAttached(fragment);
        if (rememberTimerState != null) {
            rememberTimerState.booleanValue();
            if (fragment.editMode) {
                fragment.toggleEditMode();
            }
        }
    }

    public EditModeTimeoutRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
