/*
 * Looks up a favorite by id in the fragment's list at call time and starts its playback through
 * the fragment.
 */
package app.favorites.ui;

import de.brabera.radi_oh.api.models.Favorite;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Plays the favorite whose id matches the argument; the argument must be a Number.
 */
public final class PlayFavoriteAction extends Lambda implements Function1 {
    public final FavoritePlayerFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object id) {
        // A non-Number argument throws ClassCastException and a null one throws
        // NullPointerException; a Long id passes through unchanged.
        long favoriteId = ((Number) id).longValue();
        // The list is read at each call, so favorites added after construction are found too.
        Iterator<Favorite> iterator = this.fragment.favorites.iterator();
        Object found = null;
        // Linear scan over fragment.favorites; with duplicate ids the first match wins.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (favoriteId == ((Favorite) next).getId()) {
                found = next;
                break;
            }
        }
        Favorite favorite = (Favorite) found;
        // An id not in the list plays nothing and still returns Unit.
        if (favorite != null) {
            this.fragment.playFavorite(favorite);
        }
        return Unit.INSTANCE;
    }

    public PlayFavoriteAction(FavoritePlayerFragment fragment) {
        // Arity 1 for the single id argument.
        super(1);
        this.fragment = fragment;
    }
}
