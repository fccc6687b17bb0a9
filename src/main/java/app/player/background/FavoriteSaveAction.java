/*
 * A Kotlin zero-argument function that writes the held favorites through the station DAO when
 * invoked and returns Unit, so it can be passed where a () -> Unit block is expected.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the given favorites to the database.
 */
public final class FavoriteSaveAction extends Lambda implements Function0
{
    public final StationRepository repository;
    public final List<Favorite> favorites;

    public FavoriteSaveAction(StationRepository repository, List<Favorite> favorites) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.repository = repository;
        this.favorites = favorites;
    }

    @Override
    public Object invoke() {
        repository.appDb.getStationDao().updateFavorites(favorites);
        return Unit.INSTANCE;
    }
}
