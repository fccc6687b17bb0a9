/*
 * Click handler that hides whichever view was tapped through the gone extension.
 */
package app.favorites.ui;

import android.view.View;

import app.ui.views.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts only on the clicked view passed in, so one shared INSTANCE works for any number of views.
 */
public final class HideOnClickListener implements View.OnClickListener {
    public static final HideOnClickListener INSTANCE = new HideOnClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view argument is checked to be non-null before it is hidden.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ViewExtensionsKt.gone(view);
    }
}
