/*
 * Builds the ApiRepository for a Koin single definition. It is invoked with the resolving scope
 * and the definition parameters, fetches the ApiService from that scope and wraps it in a new
 * repository. The shared instance lets a module reuse one function object.
 */
package di.modules;

import app.radio.client.network.api.service.ApiRepository;
import app.radio.client.network.api.service.ApiService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

/**
 * Koin module definition for [ApiRepository] wrapping the [ApiService] retrofit client.
 */
public final class ApiRepositoryDefinition extends Lambda implements Function2 {
    public static final ApiRepositoryDefinition instance = new ApiRepositoryDefinition();

    public ApiRepositoryDefinition() {
        // The arity of 2 matches the scope and the parameters that invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) obj2, "it");
        // The lookup passes no qualifier and no parameters, so it resolves the unqualified
        // ApiService definition.
        ApiService api = (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        return new ApiRepository(api);
    }
}
