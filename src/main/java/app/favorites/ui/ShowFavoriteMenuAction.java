/*
 * Builds and shows the popup menu for one favorite row. invoke unpacks the favorite id, manual
 * sorting id and anchor view, then calls persistFavorites(null) and prepareFavoriteMenu. It then
 * dismisses any earlier popup and creates a new one on the anchor. It looks up the favorite and
 * the radio station with the same id, adds the entries, and installs a
 * FavoriteMenuItemClickListener that gets the texts, the favorite, its position and the station.
 * The popup lives in fragment.popupMenu, so each new menu replaces the last one.
 */
package app.favorites.ui;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowFavoriteMenuAction extends Lambda implements Function3 {
    public final FavoritePlayerFragment fragment;

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object favoriteIdArg, Object sortingIdArg, Object anchorArg) {
        Object foundFavorite;
        Object foundStation;
        Menu renameMenu;
        Menu resetMenu;
        Menu deleteOneMenu;
        Menu separatorMenu;
        Menu deleteAllMenu;
        // The arguments arrive as Object; these casts throw ClassCastException unless the caller
        // passes two Numbers and a View.
        long favoriteId = ((Number) favoriteIdArg).longValue();
        long manualSortingId = ((Number) sortingIdArg).longValue();
        View view = (View) anchorArg;
        Intrinsics.checkNotNullParameter(view, "anchorView");
        fragment.persistFavorites(null);
        FavoritePlayerFragment.prepareFavoriteMenu(this.fragment);
        Intrinsics.checkNotNullParameter("CLICK_MENU_ID = " + favoriteId + " (manualSortingId = " + manualSortingId + ')', "msg");
        Context context = fragment.getContext();
        // Without a context no menu is built, and invoke still returns Unit.
        if (context != null) {
            String renameText = fragment.getString(R.string.popup_rename);
            Intrinsics.checkNotNullExpressionValue(renameText, "getString(R.string.popup_rename)");
            String resetNameText = fragment.getString(R.string.popup_reset_name);
            Intrinsics.checkNotNullExpressionValue(resetNameText, "getString(R.string.popup_reset_name)");
            String deleteOneText = fragment.getString(R.string.popup_delete_one);
            Intrinsics.checkNotNullExpressionValue(deleteOneText, "getString(R.string.popup_delete_one)");
            String deleteAllText = fragment.getString(R.string.popup_delete_all);
            Intrinsics.checkNotNullExpressionValue(deleteAllText, "getString(R.string.popup_delete_all)");
            PopupMenu previousPopup = fragment.popupMenu;
            // Dismissing the earlier popup before the field is overwritten keeps a second tap from
            // leaving two menus open.
            if (previousPopup != null) {
                previousPopup.dismiss();
            }
            Context popupContext = fragment.getContext();
            Intrinsics.checkNotNull(popupContext);
            fragment.popupMenu = new PopupMenu(popupContext, view);
            Iterator<Favorite> it = fragment.favorites.iterator();
            while (true) {
                if (!it.hasNext()) {
                    foundFavorite = null;
                    break;
                }
                foundFavorite = it.next();
                if (((Favorite) foundFavorite).getId() == favoriteId) {
                    break;
                }
            }
            Favorite favorite = (Favorite) foundFavorite;
            // When no favorite matches, favorite is null and indexOf searches for a null entry,
            // giving -1 unless the list holds one.
            int position = fragment.favorites.indexOf(favorite);
            Iterator<RadioStation> stationIterator = fragment.radioStations.iterator();
            while (true) {
                if (!stationIterator.hasNext()) {
                    foundStation = null;
                    break;
                }
                Object next = stationIterator.next();
                // A station is paired with the favorite only when their ids are equal.
                if (((RadioStation) next).getId() == favoriteId) {
                    foundStation = next;
                    break;
                }
            }
            RadioStation radioStation = (RadioStation) foundStation;
            // Reset name is offered only when both are found and their names differ. For example,
            // a favorite renamed "Morning" whose station is "Radio One" gets the entry, while a
            // favorite still named like its station does not.
            boolean canResetName = favorite != null && radioStation != null && !Intrinsics.areEqual(favorite.getName(), radioStation.getName());
            PopupMenu renamePopup = fragment.popupMenu;
            if (!(renamePopup == null || (renameMenu = renamePopup.getMenu()) == null)) {
                // All entries get the same three zero arguments, so only their texts tell them
                // apart; FavoriteMenuItemClickListener receives those same texts.
                renameMenu.add(0, 0, 0, renameText);
            }
            if (canResetName) {
                PopupMenu resetPopup = fragment.popupMenu;
                if (!(resetPopup == null || (resetMenu = resetPopup.getMenu()) == null)) {
                    resetMenu.add(0, 0, 0, resetNameText);
                }
            }
            PopupMenu deleteOnePopup = fragment.popupMenu;
            if (!(deleteOnePopup == null || (deleteOneMenu = deleteOnePopup.getMenu()) == null)) {
                deleteOneMenu.add(0, 0, 0, deleteOneText);
            }
            PopupMenu separatorPopup = fragment.popupMenu;
            if (!(separatorPopup == null || (separatorMenu = separatorPopup.getMenu()) == null)) {
                // This empty-titled entry sits between delete one and delete all, so the menu
                // order is rename, optional reset, delete one, blank, delete all.
                separatorMenu.add(0, 0, 0, "");
            }
            PopupMenu deleteAllPopup = fragment.popupMenu;
            if (!(deleteAllPopup == null || (deleteAllMenu = deleteAllPopup.getMenu()) == null)) {
                deleteAllMenu.add(0, 0, 0, deleteAllText);
            }
            PopupMenu popupMenu = fragment.popupMenu;
            if (popupMenu != null) {
                popupMenu.setOnMenuItemClickListener(new FavoriteMenuItemClickListener(fragment, renameText, favoriteId, favorite, position, resetNameText, canResetName, radioStation, deleteOneText, deleteAllText));
            }
            if (popupMenu != null) {
                // show runs after the listener is set, so a tap on any entry already reaches
                // FavoriteMenuItemClickListener.
                popupMenu.show();
            }
        }
        return Unit.INSTANCE;
    }

    public ShowFavoriteMenuAction(FavoritePlayerFragment fragment) {
        // Arity 3 matches invoke's three arguments for the Kotlin Lambda base.
        super(3);
        this.fragment = fragment;
    }
}
