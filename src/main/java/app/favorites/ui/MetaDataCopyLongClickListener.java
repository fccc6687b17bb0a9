package app.favorites.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Long-click listener that passes true to the stored callback and returns true, so Android treats
 * the long click as consumed.
 */
public final class MetaDataCopyLongClickListener implements View.OnLongClickListener {
    public final Function1<? super Boolean, ?> callback;

    public MetaDataCopyLongClickListener(Function1<? super Boolean, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function1 metaDataCopyOrSearchCallback = this.callback;
        // Throws NullPointerException before the callback runs if it is null.
        Intrinsics.checkNotNullParameter(metaDataCopyOrSearchCallback, "metaDataCopyOrSearchCallback");
        metaDataCopyOrSearchCallback.invoke(Boolean.TRUE);
        return true;
    }
}
