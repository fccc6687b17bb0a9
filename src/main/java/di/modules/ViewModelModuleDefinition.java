/*
 * Builds the view model part of the Koin graph. Called with a Module, it adds one factory
 * definition for SubscriptionViewModel and flags it as a view model so koin-androidx view model
 * lookups accept it. ViewModelModules wraps this lambda in the module it exposes.
 */
package di.modules;

import app.station.viewmodel.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import java.util.HashMap;
import java.util.List;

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
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SubscriptionViewModelDefinition viewModelDefinition = SubscriptionViewModelDefinition.instance;
        Options options = module.makeOptions(false, false);
        Qualifier qualifier = module.getRootScope();
        List secondaryTypes = CollectionsKt.emptyList();
        // Kind.Factory, unlike the singles in AppModuleDefinition, makes Koin call
        // SubscriptionViewModelDefinition on every resolution. Keeping one instance per owner is
        // left to the Android ViewModel store.
        BeanDefinition definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class), null, viewModelDefinition, Kind.Factory, secondaryTypes, options, new Properties(new HashMap<>()));
        // The definition is added to the module before it is marked as a view model.
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // The flag is set on the same object already held in the module's definitions, so the
        // stored entry carries it.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
