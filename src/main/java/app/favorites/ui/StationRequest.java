package app.favorites.ui;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.PopupMenu;

import app.feedback.rename.DialogHolder2;
import app.feedback.rename.RenameDialog;
import app.feedback.rename.UserFeedbackDialog;
import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the fragment and the station details as final fields. The constructor stores each argument
 * exactly as given, without checking it.
 */
public final class StationRequest implements PopupMenu.OnMenuItemClickListener {
    public final FavoritePlayerFragment fragment;
    public final String title;
    public final long id;
    public final Favorite favorite;
    public final int position;
    public final String label;
    public final boolean enabled;
    public final RadioStation station;
    public final String text;
    public final String detail;

    public StationRequest(FavoritePlayerFragment fragment, String title, long id, Favorite favorite, int position, String label, boolean enabled, RadioStation station, String text, String detail) {
        this.fragment = fragment;
        this.title = title;
        this.id = id;
        this.favorite = favorite;
        this.position = position;
        this.label = label;
        this.enabled = enabled;
        this.station = station;
        this.text = text;
        this.detail = detail;
    }

    /**
     * The entries carry no ids, so the clicked one is told by its text: rename opens the rename
     * dialog, reset name takes the station's name again, the two deletes ask first.
     */
    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FavoritePlayerFragment fragment = this.fragment;
        Context context = fragment.getContext();
        if (context == null || this.favorite == null) {
            return false;
        }
        String itemTitle = String.valueOf(menuItem.getTitle());
        if (Intrinsics.areEqual(itemTitle, this.title)) {
            new RenameDialog(context, this.favorite, fragment.favorites, this.position, new PersistFavoritesAction(fragment));
            AppCompatDialog renameDialog = DialogHolder2.dialog;
            if (renameDialog != null) {
                renameDialog.show();
            }
        } else if (this.enabled && Intrinsics.areEqual(itemTitle, this.label)) {
            this.favorite.setName(this.station.getName());
            new PersistFavoritesAction(fragment).invoke(fragment.favorites);
        } else if (Intrinsics.areEqual(itemTitle, this.text)) {
            new UserFeedbackDialog(context, null, this.text, fragment.getString(R.string.dialog_delete_favorite_msg, this.favorite.getName()), true, null,
                    this.text, new RemoveFavoriteAction(fragment, this.id), fragment.getString(R.string.dismiss), null, false, false, 512).showDialog();
        } else if (Intrinsics.areEqual(itemTitle, this.detail)) {
            new UserFeedbackDialog(context, null, this.detail, fragment.getString(R.string.dialog_delete_all_favorites_msg), true, null,
                    this.detail, new ClearFavoritesAction(fragment), fragment.getString(R.string.dismiss), null, false, false, 512).showDialog();
        }
        return true;
    }
}
