/*
 * Click handler that calls its function with false at every tap, whichever view was tapped.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MetaDataSearchClickListener implements View.OnClickListener {
    public final Function1 callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null callback throws on the click, not at construction.
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback always receives false; this listener holds no state that could select true.
        callback.invoke(Boolean.FALSE);
    }

    public MetaDataSearchClickListener(Function1 callback) {
        this.callback = callback;
    }
}
