package app.player.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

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
        StationRepository repository = this.repository;
        List list = (List) value;
        f.b.a.c.a.B0(f.b.a.c.a.a(i.a.i0.c), null, null, new FavoriteSyncCoroutine(repository, list, null), 3, null);
        MutableLiveData mediator = repository.mediator;
        repository.markFavorites(list);
        mediator.l(list);
    }
}
