/*
 * Builds the network part of the Koin graph: called with a fresh Module, it appends six lazily
 * created singles and returns Unit. They cover Retrofit, ApiRepository, ApiService, OkHttpClient
 * and two GsonConverterFactory entries that differ only by a "placeholder" qualifier. Koin runs
 * each provider on first get, so ApiService pulls in Retrofit, which pulls in OkHttpClient and the
 * unqualified converter factory. The order of registration therefore does not have to follow these
 * dependencies.
 */
package di.modules;

import app.radio.client.network.api.service.ApiRepository;
import app.radio.client.network.api.service.ApiService;

import okhttp3.OkHttpClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Koin module definition
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
    /**
     * Shared stateless instance that AppModules hands to Koin's module builder.
     */
    public static final AppModuleDefinition instance = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for anything but a Module, and the null check throws
        // before any definition is added.
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        RetrofitClientDefinition retrofitDefinition = RetrofitClientDefinition.instance;
        // Both flags are false, so there is no override and no eager creation. AppModules also
        // passes false for both, so each single is built on first request, and a second definition
        // with an equal type and qualifier makes addDefinition throw.
        Options options = module.makeOptions(false, false);
        Qualifier qualifier = module.getRootScope();
        // One empty list and one Kind.Single serve all six entries, so each entry is bound only
        // under its primary type.
        List secondaryTypes = CollectionsKt.emptyList();
        Kind kind = Kind.Single;
        // With a null qualifier, unqualified lookups of Retrofit, like the one in
        // RetrofitServiceDefinition, get this entry.
        BeanDefinition definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), null, retrofitDefinition, kind, secondaryTypes, options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);

        ApiRepositoryDefinition repositoryDefinition = ApiRepositoryDefinition.instance;
        Options options2 = module.makeOptions(false, false);
        Qualifier qualifier2 = module.getRootScope();
        BeanDefinition definition2 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(ApiRepository.class), null, repositoryDefinition, kind, secondaryTypes, options2, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition2);

        RetrofitServiceDefinition serviceDefinition = RetrofitServiceDefinition.instance;
        Options options3 = module.makeOptions(false, false);
        Qualifier qualifier3 = module.getRootScope();
        BeanDefinition definition3 = new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(ApiService.class), null, serviceDefinition, kind, secondaryTypes, options3, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition3);

        HttpClientDefinition httpClientDefinition = new HttpClientDefinition(30L, 30L, 30L);
        Options options4 = module.makeOptions(false, false);
        Qualifier qualifier4 = module.getRootScope();
        BeanDefinition definition4 = new BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, httpClientDefinition, kind, secondaryTypes, options4, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition4);

        GsonConverterDefinition gsonConverterDefinition = GsonConverterDefinition.instance;
        Options options5 = module.makeOptions(false, false);
        Qualifier qualifier5 = module.getRootScope();
        BeanDefinition definition5 = new BeanDefinition(qualifier5, Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, gsonConverterDefinition, kind, secondaryTypes, options5, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition5);

        StringQualifier placeholderQualifier = QualifierKt.named("placeholder");
        PlaceholderConverterDefinition placeholderDefinition = PlaceholderConverterDefinition.instance;
        Options options6 = module.makeOptions(false, false);
        Qualifier qualifier6 = module.getRootScope();
        // The qualifier is all that separates this entry from the previous one. With override off,
        // two GsonConverterFactory definitions that both had a null qualifier would be treated as
        // equal and rejected.
        BeanDefinition definition6 = new BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), placeholderQualifier, placeholderDefinition, kind, secondaryTypes, options6, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition6);

        return Unit.INSTANCE;
    }
}
