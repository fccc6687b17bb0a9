/*
 * Connects one row's view to a play or stop function: the row's Favorite is kept, and its current
 * id is passed on at every tap.
 */
package app.favorites.ui;

import android.view.View;

import de.brabera.radi_oh.api.models.Favorite;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that reports one favorite by its id, read from the captured Favorite at the moment
 * of the click.
 */
public final class FavoriteRowClickListener implements View.OnClickListener {
    public final Function1 playStopCallback;
    public final Favorite favorite;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 callback = this.playStopCallback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Both null checks run on each click, so a null field fails at tap time, not at
        // construction.
        Intrinsics.checkNotNullParameter(favorite, "favorite");
        // Only the id goes to the callback, never the Favorite object.
        callback.invoke(favorite.getId());
    }

    public FavoriteRowClickListener(Function1 callback, Favorite favorite) {
        this.playStopCallback = callback;
        this.favorite = favorite;
    }
}
