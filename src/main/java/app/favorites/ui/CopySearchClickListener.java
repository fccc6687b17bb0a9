/*
 * Turns a view click into one call of a one-argument callback, always with false; the listener
 * keeps no other state.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CopySearchClickListener implements View.OnClickListener {
    public final Function1 callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The null check runs on each click, so a listener built with a null callback fails here
        // and not at construction.
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Always passes false, never true; MetaDataSearchClickListener behaves the same way.
        callback.invoke(Boolean.FALSE);
    }

    public CopySearchClickListener(Function1 callback) {
        this.callback = callback;
    }
}
