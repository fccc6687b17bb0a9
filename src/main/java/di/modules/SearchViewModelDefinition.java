package di.modules;

import app.api.request.NetworkHolder;
import app.station.viewmodel.SubscriptionViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Koin module definition for [SubscriptionViewModel]
 */
public final class SearchViewModelDefinition extends Lambda implements Function2 {
    public static final SearchViewModelDefinition instance = new SearchViewModelDefinition();

    public SearchViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        l.a.c.n.a scope = (l.a.c.n.a) obj;
        l.a.c.k.a parameters = (l.a.c.k.a) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new SubscriptionViewModel(
                (NetworkHolder) scope.a(Reflection.getOrCreateKotlinClass(NetworkHolder.class), null, null));
    }
}
