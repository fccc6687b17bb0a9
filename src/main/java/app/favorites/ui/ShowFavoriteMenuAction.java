package app.favorites.ui;

import android.content.Context;
import android.view.View;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds and shows the popup menu for one favorite; the arguments are favorite id, manual sorting
 * id and anchor view.
 */
public final class ShowFavoriteMenuAction extends Lambda implements Function3 {
    public final FavoritePlayerFragment fragment;

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Object foundFavorite;
        Object foundStation;
        e.b.h.i.g_2 renameMenu;
        e.b.h.i.g_2 resetMenu;
        e.b.h.i.g_2 deleteOneMenu;
        e.b.h.i.g_2 separatorMenu;
        e.b.h.i.g_2 deleteAllMenu;
        long longValue = ((Number) obj).longValue();
        long longValue2 = ((Number) obj2).longValue();
        View view = (View) obj3;
        Intrinsics.e(view, "anchorView");
        FavoritePlayerFragment favoritePlayerFragment = this.fragment;
        // Favorites are persisted and the menu prepared before the context check, so both happen
        // even when no popup is shown.
        FavoritePlayerFragment.persistFavorites$default(favoritePlayerFragment, null, 1);
        FavoritePlayerFragment.prepareFavoriteMenu(this.fragment);
        Intrinsics.e("CLICK_MENU_ID = " + longValue + " (manualSortingId = " + longValue2 + ')', "msg");
        Context context = favoritePlayerFragment.j();
        // Without a context nothing is shown and Unit is returned.
        if (context != null) {
            String renameText = favoritePlayerFragment.B(R.string.popup_rename);
            Intrinsics.d(renameText, "getString(R.string.popup_rename)");
            String resetNameText = favoritePlayerFragment.B(R.string.popup_reset_name);
            Intrinsics.d(resetNameText, "getString(R.string.popup_reset_name)");
            String deleteOneText = favoritePlayerFragment.B(R.string.popup_delete_one);
            Intrinsics.d(deleteOneText, "getString(R.string.popup_delete_one)");
            String deleteAllText = favoritePlayerFragment.B(R.string.popup_delete_all);
            Intrinsics.d(deleteAllText, "getString(R.string.popup_delete_all)");
            e.b.i.q0 previousPopup = favoritePlayerFragment.popupMenu;
            // The earlier popup is handled before the field is overwritten, after which no
            // reference to it remains.
            if (previousPopup != null) {
                previousPopup.b.a();
            }
            Context popupContext = favoritePlayerFragment.j();
            Intrinsics.c(popupContext);
            favoritePlayerFragment.popupMenu = new e.b.i.q0(popupContext, view);
            // First favorite with the clicked id, or null if none.
            Iterator<Favorite> it = favoritePlayerFragment.favorites.iterator();
            while (true) {
                if (!it.hasNext()) {
                    foundFavorite = null;
                    break;
                }
                foundFavorite = it.next();
                if (((Favorite) foundFavorite).getId() == longValue) {
                    break;
                }
            }
            Favorite favorite = (Favorite) foundFavorite;
            // indexOf gives -1 when no favorite matched and the list holds no null.
            int indexOf = favoritePlayerFragment.favorites.indexOf(favorite);
            // Stations are searched with the favorite id, so only a station whose id equals that
            // id is found.
            Iterator<RadioStation> it2 = favoritePlayerFragment.radioStations.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    foundStation = null;
                    break;
                }
                Object next = it2.next();
                if (((RadioStation) next).getId() == longValue) {
                    foundStation = next;
                    break;
                }
            }
            RadioStation radioStation = (RadioStation) foundStation;
            // Reset name is offered only when both were found and the names differ, e.g. a
            // favorite renamed away from its station's name.
            boolean z = favorite != null && radioStation != null && !Intrinsics.a(favorite.getName(), radioStation.getName());
            e.b.i.q0 renamePopup = favoritePlayerFragment.popupMenu;
            if (!(renamePopup == null || (renameMenu = renamePopup.a) == null)) {
                // All entries get the same three zero arguments, so only their texts tell them
                // apart; StationRequest receives those same texts.
                renameMenu.a(0, 0, 0, renameText);
            }
            if (z) {
                e.b.i.q0 resetPopup = favoritePlayerFragment.popupMenu;
                if (!(resetPopup == null || (resetMenu = resetPopup.a) == null)) {
                    resetMenu.a(0, 0, 0, resetNameText);
                }
            }
            e.b.i.q0 deleteOnePopup = favoritePlayerFragment.popupMenu;
            if (!(deleteOnePopup == null || (deleteOneMenu = deleteOnePopup.a) == null)) {
                deleteOneMenu.a(0, 0, 0, deleteOneText);
            }
            e.b.i.q0 separatorPopup = favoritePlayerFragment.popupMenu;
            if (!(separatorPopup == null || (separatorMenu = separatorPopup.a) == null)) {
                // Empty-titled entry between delete one and delete all.
                separatorMenu.a(0, 0, 0, "");
            }
            e.b.i.q0 deleteAllPopup = favoritePlayerFragment.popupMenu;
            if (!(deleteAllPopup == null || (deleteAllMenu = deleteAllPopup.a) == null)) {
                deleteAllMenu.a(0, 0, 0, deleteAllText);
            }
            e.b.i.q0 popupMenu = favoritePlayerFragment.popupMenu;
            if (popupMenu != null) {
                // Only the newest popup gets the handler, built from the values found above.
                popupMenu.c = new StationRequest(favoritePlayerFragment, renameText, longValue, favorite, indexOf, resetNameText, z, radioStation, deleteOneText, deleteAllText);
            }
            // Throws IllegalStateException when b.g() returns false.
            if (popupMenu != null && !popupMenu.b.g()) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
        }
        return Unit.INSTANCE;
    }

    public ShowFavoriteMenuAction(FavoritePlayerFragment favoritePlayerFragment) {
        super(3);
        this.fragment = favoritePlayerFragment;
    }
}
