/*
 * Menu click handler for one favorite row: the labels to match, the id, the position and the
 * station are fixed at construction, and only the Favorite object can change afterwards.
 */
package app.favorites.ui;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.PopupMenu;

import app.feedback.rename.RenameDialog;
import app.feedback.rename.RenameDialogHolder;
import app.feedback.rename.UserFeedbackDialog;
import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the clicks on the entries of a favorite's menu: rename, reset name and the two deletes.
 */
public final class FavoriteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FavoritePlayerFragment fragment;
    public final String renameText;
    public final long favoriteId;
    public final Favorite favorite;
    public final int position;
    public final String resetNameText;
    /**
     * When false, the reset entry's label is never matched, so a click on it falls through the
     * delete checks and still returns true.
     */
    public final boolean canResetName;
    public final RadioStation station;
    public final String deleteOneText;
    public final String deleteAllText;

    public FavoriteMenuItemClickListener(FavoritePlayerFragment fragment, String renameText, long favoriteId, Favorite favorite, int position, String resetNameText, boolean canResetName, RadioStation station, String deleteOneText, String deleteAllText) {
        this.fragment = fragment;
        this.renameText = renameText;
        this.favoriteId = favoriteId;
        this.favorite = favorite;
        this.position = position;
        this.resetNameText = resetNameText;
        this.canResetName = canResetName;
        this.station = station;
        this.deleteOneText = deleteOneText;
        this.deleteAllText = deleteAllText;
    }

    /**
     * The entries carry no ids, so the clicked one is told by its text: rename opens the rename
     * dialog, reset name takes the station's name again, the two deletes ask first.
     */
    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Context context = fragment.getContext();
        // A detached fragment or a missing favorite reports the click as not handled.
        if (context == null || this.favorite == null) {
            return false;
        }
        // String.valueOf turns a null title into the text null, which matches none of the labels;
        // as the branches are tested in order, two equal labels always take the first.
        String itemTitle = String.valueOf(menuItem.getTitle());
        if (Intrinsics.areEqual(itemTitle, this.renameText)) {
            // The constructor's result is not kept here; the dialog to show is read from
            // RenameDialogHolder.dialog right after, and a null there means nothing is shown.
            new RenameDialog(context, this.favorite, fragment.favorites, this.position, new PersistFavoritesAction(fragment));
            AppCompatDialog renameDialog = RenameDialogHolder.dialog;
            if (renameDialog != null) {
                renameDialog.show();
            }
        } else if (this.canResetName && Intrinsics.areEqual(itemTitle, this.resetNameText)) {
            // A null station throws here.
            this.favorite.setName(this.station.getName());
            // The new name is saved by persisting the fragment's whole favorites list, not just
            // this entry.
            new PersistFavoritesAction(fragment).invoke(fragment.favorites);
        } else if (Intrinsics.areEqual(itemTitle, this.deleteOneText)) {
            // RemoveFavoriteAction gets the captured id rather than the position, so the deletion
            // targets the favorite by its id even if the rows have moved.
            new UserFeedbackDialog(context, null, this.deleteOneText, fragment.getString(R.string.dialog_delete_favorite_msg, this.favorite.getName()), true, null,
                    this.deleteOneText, new RemoveFavoriteAction(fragment, this.favoriteId), fragment.getString(R.string.dismiss), null, false, false, 512).showDialog();
        } else if (Intrinsics.areEqual(itemTitle, this.deleteAllText)) {
            new UserFeedbackDialog(context, null, this.deleteAllText, fragment.getString(R.string.dialog_delete_all_favorites_msg), true, null,
                    this.deleteAllText, new ClearFavoritesAction(fragment), fragment.getString(R.string.dismiss), null, false, false, 512).showDialog();
        }
        // Any title that gets this far, matched or not, counts as handled.
        return true;
    }
}
