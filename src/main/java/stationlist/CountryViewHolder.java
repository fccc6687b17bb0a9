package stationlist;

import androidx.recyclerview.widget.RecyclerView;

import de.brabera.radi_oh.viewbinding.CountryItemBinding;
import kotlin.jvm.internal.Intrinsics;

// ViewHolder for a single country item in the country filter list
public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final CountryItemBinding binding;

    public CountryViewHolder(CountryItemBinding binding) {
        // The root layout becomes the item view, and the binding is kept for access to the
        // children.
        super(binding.rootLayout);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }
}
