/*
 * Creates a SubscriptionViewModel for a Koin viewModel definition, passing it the NetworkHolder
 * resolved from the same scope. The definition parameters are checked against null but not
 * otherwise used. The shared instance lets the module reuse one function object.
 */
package di.modules;

import app.api.request.NetworkHolder;
import app.station.viewmodel.SubscriptionViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

/**
 * Koin module definition for [SubscriptionViewModel]
 */
public final class SubscriptionViewModelDefinition extends Lambda implements Function2 {
    public static final SubscriptionViewModelDefinition instance = new SubscriptionViewModelDefinition();

    public SubscriptionViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup passes no qualifier, so it resolves the unqualified NetworkHolder definition.
        return new SubscriptionViewModel(
                (NetworkHolder) scope.get(Reflection.getOrCreateKotlinClass(NetworkHolder.class), null, null));
    }
}
