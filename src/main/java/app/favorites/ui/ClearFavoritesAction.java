package app.favorites.ui;

import java.util.Objects;

import app.player.background.ClearFavoritesTask;
import app.player.background.StationRepository;
import app.util.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same pattern as RemoveFavoriteAction but without an id: one ClearFavoritesTask for the current
 * repository.
 */
public final class ClearFavoritesAction extends Lambda implements Function0 {
    public final FavoritePlayerFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        StationRepository repository = fragment.getViewModel().repository;
        // A null repository throws here, so no task reaches runInBackground.
        Objects.requireNonNull(repository);
        PrefsUtil.runInBackground(new ClearFavoritesTask(repository));
        return Unit.INSTANCE;
    }

    public ClearFavoritesAction(FavoritePlayerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
