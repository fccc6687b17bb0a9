package app.favorites.ui;

import java.util.Objects;

import app.player.background.DeleteFavoriteTask;
import app.player.background.StationRepository;
import app.station.viewmodel.StationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

/**
 * Builds a DeleteFavoriteTask for favoriteId on the repository of the player view model current
 * at invocation time.
 */
public final class RemoveFavoriteAction extends Lambda implements Function0 {
    public final FavoritePlayerFragment fragment;
    public final long favoriteId;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        FavoritePlayerFragment favoritePlayerFragment = this.fragment;
        KProperty<Object>[] bindingPropertyArr = FavoritePlayerFragment.bindingProperties;
        StationViewModel viewModel = favoritePlayerFragment.getViewModel();
        long favoriteId = this.favoriteId;
        StationRepository stationRepository = viewModel.stationRepository;
        // A null repository throws NullPointerException here, before any task is created.
        Objects.requireNonNull(stationRepository);
        f.b.a.c.a.K(new DeleteFavoriteTask(stationRepository, favoriteId));
        return Unit.INSTANCE;
    }

    public RemoveFavoriteAction(FavoritePlayerFragment favoritePlayerFragment, long favoriteId) {
        super(0);
        this.fragment = favoritePlayerFragment;
        this.favoriteId = favoriteId;
    }
}
