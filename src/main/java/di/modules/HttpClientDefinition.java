/*
 * Koin provider that builds a new OkHttpClient with connect, read and write timeouts each set to
 * 30 seconds. AppModuleDefinition registers it as a single, so the Retrofit client reuses that one
 * instance.
 */
package di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * Koin module definition for the HTTP client with 30 second timeouts.
 */
public final class HttpClientDefinition extends Lambda implements Function2 {

    @Override
    public Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((Scope) obj, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) obj2, "it");
        // Each invoke starts from a fresh builder, so OkHttp's defaults apply to every setting
        // except the three timeouts below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.connectTimeout(30L, unit);
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.readTimeout(30L, unit);
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.writeTimeout(30L, unit);
        return builder.build();
    }

    // The timeout arguments are not used; invoke applies 30 seconds to each.
    public HttpClientDefinition(long connectTimeoutSeconds, long readTimeoutSeconds, long writeTimeoutSeconds) {
        // Arity 2 matches the scope and parameters pair that Koin passes to invoke.
        super(2);
    }
}
