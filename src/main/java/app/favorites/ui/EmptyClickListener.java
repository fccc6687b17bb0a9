/*
 * A single shared click listener whose onClick does nothing, reusable everywhere since it holds no
 * state.
 */
package app.favorites.ui;

import android.view.View;


public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
