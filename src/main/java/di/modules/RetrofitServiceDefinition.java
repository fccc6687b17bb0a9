package di.modules;

import app.radio.client.network.api.service.ApiService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import m.b0;
import m.f0;
import m.g0;

/**
 * Koin module definition for [ApiService] retrofit client.
 */
public final class RetrofitServiceDefinition extends Lambda implements Function2 {
    public static final RetrofitServiceDefinition instance = new RetrofitServiceDefinition();

    public RetrofitServiceDefinition() {
        super(2);
    }

    /**
     * Creates the ApiService proxy around the resolved g0 instance. The interface is validated
     * before any proxy exists, so a bad declaration fails here, during resolution.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        l.a.c.n.a scope = (l.a.c.n.a) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((l.a.c.k.a) obj2, "it");
        g0 retrofit = (g0) scope.a(Reflection.getOrCreateKotlinClass(g0.class), null, null);
        l.a.c.j.a appModule = AppModules.module;

        Class<ApiService> service = ApiService.class;
        Intrinsics.checkNotNullParameter(service, "serviceClass");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the interface and all its superinterfaces breadth-first. A type parameter on any
        // of them throws, and the message names the outer interface when the offending one is
        // inherited.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != service) {
                    builder.append(" which is an interface of ");
                    builder.append(service.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        // Methods are passed to retrofit.b up front only when retrofit.f is true. Static methods
        // are skipped, and so are default methods when platform.a is true.
        if (retrofit.f) {
            b0 platform = b0.b;
            for (Method method : service.getDeclaredMethods()) {
                if ((!(platform.a && method.isDefault())) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every call on the returned proxy goes to the f0 handler built from this retrofit and
        // interface.
        return (ApiService) Proxy.newProxyInstance(
                service.getClassLoader(), new Class[]{service}, new f0(retrofit, service));
    }
}
