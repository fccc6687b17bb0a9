/*
 * Closes the player screen on a back press. It first removes whatever callback the view model
 * holds in backPressedCallback, then finishes the hosting activity if there is one.
 */
package app.favorites.ui;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;


public final class BackPressCloseCallback extends OnBackPressedCallback {
    public final FavoritePlayerFragment fragment;

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        OnBackPressedCallback backPressedCallback = fragment.getViewModel().backPressedCallback;
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public BackPressCloseCallback(FavoritePlayerFragment fragment) {
        // Passing true creates the callback enabled, so it intercepts back presses as soon as it
        // is added to a dispatcher.
        super(true);
        this.fragment = fragment;
    }
}
