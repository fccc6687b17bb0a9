/*
 * Deletes one favorite: invoke hands a DeleteFavoriteTask for the id captured at construction to
 * PrefsUtil.runInBackground and returns Unit.
 */
package app.favorites.ui;

import java.util.Objects;

import app.player.background.DeleteFavoriteTask;
import app.player.background.StationRepository;
import app.station.viewmodel.StationViewModel;
import app.util.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a DeleteFavoriteTask for favoriteId on the repository of the player view model current
 * at invocation time.
 */
public final class RemoveFavoriteAction extends Lambda implements Function0 {
    public final FavoritePlayerFragment fragment;
    public final long favoriteId;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        StationViewModel viewModel = fragment.getViewModel();
        StationRepository repository = viewModel.repository;
        // A null repository throws NullPointerException here, before any task is created or
        // scheduled.
        Objects.requireNonNull(repository);
        PrefsUtil.runInBackground(new DeleteFavoriteTask(repository, favoriteId));
        return Unit.INSTANCE;
    }

    public RemoveFavoriteAction(FavoritePlayerFragment fragment, long favoriteId) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.fragment = fragment;
        this.favoriteId = favoriteId;
    }
}
