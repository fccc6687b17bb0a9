/*
 * Holds the Koin module built once, at class initialisation, from AppModuleDefinition.
 */
package di.modules;

/**
 * Koin module definition
 */
public final class AppModules {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, AppModuleDefinition.instance);
}
