/*
 * Koin provider for the shared Retrofit instance. It resolves the unqualified OkHttpClient and
 * GsonConverterFactory singles and gets the base URL from StationServer.url with the Android
 * context. It then assembles a client that adapts calls through ApiCallAdapterFactory, and
 * RetrofitServiceDefinition builds ApiService from that client.
 */
package di.modules;

import app.player.background.StationServer;
import app.radio.client.network.api.adapter.ApiCallAdapterFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Koin module definition for Retrofit Clients.
 */
public final class RetrofitClientDefinition extends Lambda implements Function2 {
    public static final RetrofitClientDefinition instance = new RetrofitClientDefinition();

    public RetrofitClientDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        OkHttpClient client = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
        // No qualifier is given, so this gets the factory from GsonConverterDefinition, never the
        // placeholder one.
        GsonConverterFactory converterFactory = (GsonConverterFactory) scope.get(Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, null);
        // The verification server's scheme and host come from the station server setting.
        String baseUrl = StationServer.url(ModuleExtKt.androidContext(scope), "https://api.example:1909/");
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL path ends in a slash,
        // so the value from StationServer.url must keep its trailing slash. androidContext throws
        // if Koin was started without an Android context.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(converterFactory)
                .build();
    }
}
