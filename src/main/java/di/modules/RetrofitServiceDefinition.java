/*
 * Koin provider that turns the unqualified Retrofit single into an ApiService implementation.
 * AppModuleDefinition registers it as a single, so the proxy is made once and shares Retrofit's
 * client, converter and call adapter.
 */
package di.modules;

import app.radio.client.network.api.service.ApiService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * Koin module definition for [ApiService] retrofit client.
 */
public final class RetrofitServiceDefinition extends Lambda implements Function2 {
    public static final RetrofitServiceDefinition instance = new RetrofitServiceDefinition();

    public RetrofitServiceDefinition() {
        super(2);
    }

    /**
     * Creates the ApiService proxy around the resolved Retrofit instance.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) obj2, "it");
        // Resolving Retrofit here is what first creates the OkHttpClient and converter singles, if
        // nothing has requested them yet.
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        // Retrofit.create throws IllegalArgumentException if ApiService is not an interface.
        return retrofit.create(ApiService.class);
    }
}
