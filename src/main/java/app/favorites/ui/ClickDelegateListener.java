package app.favorites.ui;

import android.view.View;

import de.brabera.radi_oh.viewbinding.FavoriteRowBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on one view to timeSelectionInvisibleContainer, so both views trigger
 * whatever that view's own listener does.
 */
public final class ClickDelegateListener implements View.OnClickListener {
    public final FavoriteRowBinding binding;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        binding.timeSelectionInvisibleContainer.performClick();
    }

    public ClickDelegateListener(FavoriteRowBinding binding) {
        this.binding = binding;
    }
}
