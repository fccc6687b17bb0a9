/*
 * Single shared listener whose onClick does nothing, so a view can take clicks without any effect.
 */
package stationlist;

import android.view.View;

// Click listener that does nothing
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
