package di.modules;

import app.radio.client.network.api.adapter.ApiCallAdapterFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.a0;
import j.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import m.b0;
import m.g0;
import m.x;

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
        l.a.c.n.a scope = (l.a.c.n.a) obj;
        l.a.c.k.a parameters = (l.a.c.k.a) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        a0 client = (a0) scope.a(Reflection.getOrCreateKotlinClass(a0.class), null, null);
        m.l0.a.a converterFactory = (m.l0.a.a) scope.a(Reflection.getOrCreateKotlinClass(m.l0.a.a.class), null, null);
        b0 platform = b0.b;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Objects.requireNonNull(client, "client == null");
        Intrinsics.checkParameterIsNotNull("https://api.example:1909", "$this$toHttpUrl");
        w.a urlBuilder = new w.a();
        urlBuilder.d(null, "https://api.example:1909");
        w baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        // The last path segment must be empty, meaning the URL ends in "/". For example, segments
        // [v1, ""] pass, while [v1] throws IllegalArgumentException.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // ApiCallAdapterFactory is added before the platform defaults, so it comes ahead of them
        // in the adapter list.
        callAdapterFactories.add(new ApiCallAdapterFactory());
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);

        // defaults appended after the configured factories
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        m.m_2 defaultAdapterFactory = new m.m_2(callbackExecutor);
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new m.e_2.a[]{m.i_2.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // The capacity matches what gets added: one configured converter with platform.a true
        // gives 1 + 1 + 1 = 3.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // m.c always comes first, ahead of the Gson converter factory.
        converters.add(new m.c());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(x.a) : Collections.emptyList());
        // Both lists are wrapped as unmodifiable, so no factory can be added after construction.
        g0 retrofit = new g0(client, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .c\u2026ory)\n            .build()");
        return retrofit;
    }
}
