package app.favorites.ui;

import android.app.Activity;

import kotlin.reflect.KProperty;

/**
 * Back press handler: first calls b() on the view model's callback, then finishes the hosting
 * activity if one is attached.
 */
public final class BackPressCloseCallback extends e.a.b {
    public final FavoritePlayerFragment fragment;

    @Override // e.a.b
    public void a() {
        FavoritePlayerFragment favoritePlayerFragment = this.fragment;
        KProperty<Object>[] bindingPropertyArr = FavoritePlayerFragment.bindingProperties;
        e.a.b backPressedCallback = favoritePlayerFragment.getPlayerViewModel().backPressedCallback;
        if (backPressedCallback != null) {
            backPressedCallback.b();
        }
        Activity activity = this.fragment.f();
        if (activity != null) {
            activity.finish();
        }
    }

    public BackPressCloseCallback(FavoritePlayerFragment favoritePlayerFragment) {
        super(true);
        this.fragment = favoritePlayerFragment;
    }
}
