package app.favorites.ui;

import android.view.View;

import de.brabera.radi_oh.viewbinding.CardRowBinding;

import de.brabera.radi_oh.api.models.Favorite;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the favorite menu for one row, with that row's menu icon as the anchor view.
 */
public final class FavoriteMenuClickListener implements View.OnClickListener {
    public final Function3 showMenuCallback;
    public final Favorite favorite;
    public final CardRowBinding binding;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function3 callback = this.showMenuCallback;
        Favorite favorite = this.favorite;
        CardRowBinding cardRowBinding = this.binding;
        Intrinsics.checkNotNullParameter(callback, "$showMenuCallback");
        Intrinsics.checkNotNullParameter(favorite, "$favorite");
        Intrinsics.checkNotNullParameter(cardRowBinding, "$this_apply");
        // Id and manual sorting id are read at click time, so later changes to the same Favorite
        // object are seen.
        callback.invoke(favorite.getId(), favorite.getManualSortingId(), cardRowBinding.menuIcon);
    }

    public FavoriteMenuClickListener(Function3 callback, Favorite favorite, CardRowBinding cardRowBinding) {
        this.showMenuCallback = callback;
        this.favorite = favorite;
        this.binding = cardRowBinding;
    }
}
