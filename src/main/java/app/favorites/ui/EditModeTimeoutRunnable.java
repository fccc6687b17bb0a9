/*
 * A runnable that ends edit mode for its fragment, once isAttached gives a non-null answer; when
 * edit mode is already off, it leaves everything as it is.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

/**
 * Leaves the edit mode when run while editMode is set.
 */
public final class EditModeTimeoutRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    @Override
    public final void run() {
        FavoritePlayerFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a null result stops the run. The Boolean's value is read but not used, so false
        // still reaches the editMode check.
        Boolean rememberTimerState = PrefsUtil.isAttached(this$0);
        if (rememberTimerState != null) {
            rememberTimerState.booleanValue();
            // The check makes a repeated run harmless: toggling only from the on state never turns
            // edit mode back on.
            if (this$0.editMode) {
                this$0.toggleEditMode();
            }
        }
    }

    public EditModeTimeoutRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
