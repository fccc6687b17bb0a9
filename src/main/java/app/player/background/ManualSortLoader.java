/*
 * Fills the service's favorites collection when invoked as a no-argument Kotlin function: it reads
 * every station from the database's station DAO, sorts them with ManualSortingComparator and
 * returns Unit.
 */
package app.player.background;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManualSortLoader extends Lambda implements Function0 {
    public final PlayerForegroundService playerService;

    @Override public Object invoke() {
        PlayerForegroundService service = this.playerService;
        service.favorites.addAll(
                CollectionsKt.sortedWith(service.getDatabase()
                        .getStationDao().getAll(),
                        new ManualSortingComparator<>()));
        return Unit.INSTANCE;
    }

    public ManualSortLoader(PlayerForegroundService service) {
        // Arity 0 matches the Function0 interface that invoke implements.
        super(0);
        this.playerService = service;
    }
}
