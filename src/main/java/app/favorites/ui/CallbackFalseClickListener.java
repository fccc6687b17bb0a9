/*
 * Click listener that ignores the clicked view and invokes the stored one-argument callback with
 * Boolean.FALSE on every click, discarding whatever the callback returns.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackFalseClickListener implements View.OnClickListener {
    public final Function1 callback;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke(Boolean.FALSE);
    }

    public CallbackFalseClickListener(Function1 metaDataCopyOrSearchCallback) {
        this.callback = metaDataCopyOrSearchCallback;
    }
}
