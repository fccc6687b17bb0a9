/*
 * Routes a row's menu click to a popup-menu callback. On each click it passes the captured
 * favorite's id, its manual sorting id and the row's menuIcon to showMenuCallback.
 */
package app.favorites.ui;

import android.view.View;

import de.brabera.radi_oh.viewbinding.CardRowBinding;

import de.brabera.radi_oh.api.models.Favorite;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteMenuClickListener implements View.OnClickListener {
    public final Function3 showMenuCallback;
    public final Favorite favorite;
    public final CardRowBinding binding;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(showMenuCallback, "showMenuCallback");
        Intrinsics.checkNotNullParameter(favorite, "favorite");
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The arguments go in the order id, sorting id, anchor view; a receiving Function3 such as
        // ShowFavoriteMenuAction unpacks them as Number, Number and View, and the popup anchors at
        // menuIcon, not at the clicked view.
        showMenuCallback.invoke(favorite.getId(), favorite.getManualSortingId(), binding.menuIcon);
    }

    public FavoriteMenuClickListener(Function3 showMenuCallback, Favorite favorite, CardRowBinding binding) {
        this.showMenuCallback = showMenuCallback;
        this.favorite = favorite;
        this.binding = binding;
    }
}
