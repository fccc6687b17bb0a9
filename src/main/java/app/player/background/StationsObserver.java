/*
 * Mediator source callback for the station LiveData. It starts a RepairFavoritesCoroutine on the
 * IO dispatcher with the new list, then marks favorites and publishes that same list
 * synchronously.
 */
package app.player.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Publishes changed station lists with their favorites marked
 * and syncs the favorites in the background.
 */
public final class StationsObserver implements Observer
{
    public final StationRepository repository;

    public StationsObserver(StationRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        // launch returns at once, so the coroutine runs at the same time as the marking below, and
        // the published list does not wait for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepairFavoritesCoroutine(repository, list, null));
        MutableLiveData mediator = repository.mediator;
        repository.markFavorites(list);
        mediator.setValue(list);
    }
}
