/*
 * One-argument function that saves the fragment's favorites, usable wherever a list callback is
 * expected, as with the one RenameDialog receives.
 */
package app.favorites.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersistFavoritesAction extends Lambda implements Function1 {
    public final FavoritePlayerFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The list argument must be non-null but is otherwise unused.
        Intrinsics.checkNotNullParameter((List) obj, "it");
        // persistFavorites saves the fragment's own list, so the list argument is not passed on.
        this.fragment.persistFavorites(null);
        return Unit.INSTANCE;
    }

    public PersistFavoritesAction(FavoritePlayerFragment favoritePlayerFragment) {
        // Arity 1 marks this Lambda as a function of one argument.
        super(1);
        this.fragment = favoritePlayerFragment;
    }
}
