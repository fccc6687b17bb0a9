package di.modules;

import app.radio.client.network.api.service.ApiRepository;
import app.radio.client.network.api.service.ApiService;

import j.a0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import m.g0;

/**
 * Koin module definition
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition instance = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        l.a.c.j.a module = (l.a.c.j.a) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        RetrofitClientDefinition retrofitDefinition = RetrofitClientDefinition.instance;
        l.a.c.f.c options = module.a(false, false);
        l.a.c.l.a qualifier = module.a;
        h.o.h_2 secondaryTypes = h.o.h_2.f_4;
        l.a.c.f.b singleKind = l.a.c.f.b.Single;
        // kind is reused for the five definitions that follow, so changing it here changes all of
        // them.
        l.a.c.f.b kind = singleKind;
        l.a.c.f.a definition = new l.a.c.f.a(qualifier, Reflection.getOrCreateKotlinClass(g0.class), null, retrofitDefinition, singleKind, secondaryTypes, options, null, 128);
        f.b.a.c.a.d(module.d, definition);

        ApiServiceDefinition repositoryDefinition = ApiServiceDefinition.instance;
        l.a.c.f.c options2 = module.a(false, false);
        l.a.c.l.a qualifier2 = module.a;
        l.a.c.f.a definition2 = new l.a.c.f.a(qualifier2, Reflection.getOrCreateKotlinClass(ApiRepository.class), null, repositoryDefinition, kind, secondaryTypes, options2, null, 128);
        f.b.a.c.a.d(module.d, definition2);

        RetrofitServiceDefinition serviceDefinition = RetrofitServiceDefinition.instance;
        l.a.c.f.c options3 = module.a(false, false);
        l.a.c.l.a qualifier3 = module.a;
        l.a.c.f.a definition3 = new l.a.c.f.a(qualifier3, Reflection.getOrCreateKotlinClass(ApiService.class), null, serviceDefinition, kind, secondaryTypes, options3, null, 128);
        f.b.a.c.a.d(module.d, definition3);

        // These three arguments are not read, so editing them does not change the client timeouts.
        HttpClientDefinition httpClient = new HttpClientDefinition(30L, 30L, 30L);
        l.a.c.f.c options4 = module.a(false, false);
        l.a.c.l.a qualifier4 = module.a;
        l.a.c.f.a definition4 = new l.a.c.f.a(qualifier4, Reflection.getOrCreateKotlinClass(a0.class), null, httpClient, kind, secondaryTypes, options4, null, 128);
        f.b.a.c.a.d(module.d, definition4);

        GsonConverterDefinition gsonConverterDefinition = GsonConverterDefinition.instance;
        l.a.c.f.c options5 = module.a(false, false);
        l.a.c.l.a qualifier5 = module.a;
        l.a.c.f.a definition5 = new l.a.c.f.a(qualifier5, Reflection.getOrCreateKotlinClass(m.l0.a.a.class), null, gsonConverterDefinition, kind, secondaryTypes, options5, null, 128);
        f.b.a.c.a.d(module.d, definition5);

        // Must match the name that PlaceholderConverterDefinition uses to resolve gson, because
        // this definition is registered under it.
        l.a.c.l.b placeholderQualifier = f.b.a.c.a.O0("placeholder");
        PlaceholderConverterDefinition placeholderDefinition = PlaceholderConverterDefinition.instance;
        l.a.c.f.c options6 = module.a(false, false);
        l.a.c.l.a qualifier6 = module.a;
        l.a.c.f.a definition6 = new l.a.c.f.a(qualifier6, Reflection.getOrCreateKotlinClass(m.l0.a.a.class), placeholderQualifier, placeholderDefinition, kind, secondaryTypes, options6, null, 128);
        f.b.a.c.a.d(module.d, definition6);

        return Unit.INSTANCE;
    }
}
