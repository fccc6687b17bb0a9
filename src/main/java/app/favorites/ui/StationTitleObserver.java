/*
 * Observer that writes each station name from the service into the fragment's stationName view,
 * only while isFragmentAlive returns non-null; a null name is passed to setText as it is.
 */
package app.favorites.ui;

import androidx.lifecycle.Observer;

import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class StationTitleObserver implements Observer {
    public final FavoritePlayerFragment fragment;

    public StationTitleObserver(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String title = (String) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            fragment.getBinding().stationName.setText(title);
        }
    }
}
