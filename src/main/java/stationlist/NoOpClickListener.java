package stationlist;

import android.view.View;

import kotlin.reflect.KProperty;

// Click listener that does nothing
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Holds no state, so a single shared instance serves every view.
     */
    public static final NoOpClickListener INSTANCE_ = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] delegatedProperties = StationListFragment.delegatedProperties;
    }
}
