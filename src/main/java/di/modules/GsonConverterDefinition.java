/*
 * Koin provider that wraps the Gson registered without a qualifier in a Retrofit
 * GsonConverterFactory. AppModuleDefinition registers it as the unqualified single, which
 * RetrofitClientDefinition then uses for its converter.
 */
package di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Koin module definition for retrofit GsonConverter.
 */
public final class GsonConverterDefinition extends Lambda implements Function2 {
    public static final GsonConverterDefinition instance = new GsonConverterDefinition();

    public GsonConverterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) obj2, "it");
        // The lookup uses a null qualifier and no parameters, so it fails if no unqualified Gson
        // is defined in the loaded modules; Koin does not fall back to the placeholder Gson.
        Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        Intrinsics.checkNotNullExpressionValue(converterFactory, "create(get())");
        return converterFactory;
    }
}
