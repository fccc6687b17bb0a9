package di.modules;

import app.station.viewmodel.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Koin module definition for ViewModels
 */
public final class ViewModelModuleDefinition extends Lambda implements Function1 {
    public static final ViewModelModuleDefinition instance = new ViewModelModuleDefinition();

    public ViewModelModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        l.a.c.j.a module = (l.a.c.j.a) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SearchViewModelDefinition viewModelDefinition = SearchViewModelDefinition.instance;
        l.a.c.f.c options = module.a(false, false);
        l.a.c.l.a qualifier = module.a;
        h.o.h_2 secondaryTypes = h.o.h_2.f_4;
        l.a.c.f.a definition = new l.a.c.f.a(qualifier, Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class), null, viewModelDefinition, l.a.c.f.b.Factory, secondaryTypes, options, null, 128);
        // The definition is added to module.d before it is passed to b1.
        f.b.a.c.a.d(module.d, definition);
        f.b.a.c.a.b1(definition);
        return Unit.INSTANCE;
    }
}
