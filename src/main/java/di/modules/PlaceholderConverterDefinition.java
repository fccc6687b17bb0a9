/*
 * Koin provider that builds a second GsonConverterFactory around the Gson registered under
 * named("placeholder"). AppModuleDefinition keeps it apart from the unqualified factory with the
 * same qualifier name.
 */
package di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Koin module definition for retrofit placeholder converter.
 */
public final class PlaceholderConverterDefinition extends Lambda implements Function2 {
    public static final PlaceholderConverterDefinition instance = new PlaceholderConverterDefinition();

    public PlaceholderConverterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) obj2, "it");
        // This qualifier selects the Gson, while the one in AppModuleDefinition selects this
        // factory. Both use the string "placeholder", but they are separate lookups, so this one
        // must match wherever that Gson is registered.
        StringQualifier qualifier = QualifierKt.named("placeholder");
        Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), qualifier, null);
        // Retrofit's create throws NullPointerException for a null Gson, before the Kotlin null
        // check on the result runs.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        Intrinsics.checkNotNullExpressionValue(converterFactory, "create(get(named(\"placeholder\")))");
        return converterFactory;
    }
}
