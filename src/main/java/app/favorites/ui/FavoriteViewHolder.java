/*
 * Row holder that keeps the inflated CardRowBinding and the two accent colors last applied to it.
 * The colors start at -1, and FavoriteListAdapter overwrites them on every bind.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import de.brabera.radi_oh.viewbinding.CardRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final CardRowBinding binding;
    public int backgroundColor;
    public int textColor;

    public FavoriteViewHolder(CardRowBinding binding) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        this.backgroundColor = -1;
        this.textColor = -1;
    }
}
