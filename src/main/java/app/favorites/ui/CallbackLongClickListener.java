/*
 * Long-click listener that passes true to the stored callback and returns true, which tells
 * Android the long click was consumed so no further click handling follows.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackLongClickListener implements View.OnLongClickListener {
    public final Function1<? super Boolean, ?> callback;

    public CallbackLongClickListener(Function1<? super Boolean, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function1 metaDataCopyOrSearchCallback = this.callback;
        // Throws NullPointerException before anything is invoked if the callback is null.
        Intrinsics.checkNotNullParameter(metaDataCopyOrSearchCallback, "metaDataCopyOrSearchCallback");
        metaDataCopyOrSearchCallback.invoke(Boolean.TRUE);
        return true;
    }
}
