/*
 * Long-click listener that invokes the stored callback with Boolean.TRUE and returns true, so the
 * long press is consumed and Android does not also fire a normal click.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnLongClickListener {
    public final Function1 callback;

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke(Boolean.TRUE);
        return true;
    }

    public DismissClickListener(Function1 metaDataCopyOrSearchCallback) {
        this.callback = metaDataCopyOrSearchCallback;
    }
}
