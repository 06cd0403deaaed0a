/*
 * Dagger factory for LogFileHandler backed by an injected LoggingModule instance. get fetches a
 * Context and calls that module's provideLogFileHandler with it.
 */
package fi.velvotro.polarflow.data.logging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggingModule_ProvideLogFileHandlerFactory implements Factory<LogFileHandler> {
    private final Provider<Context> contextProvider;
    /**
     * The module is held directly, not through a Provider, so every get uses the same module
     * instance.
     */
    private final LoggingModule module;

    @Override
    public LogFileHandler get() {
        // The Context is resolved per call and passed along with the stored module.
        return provideLogFileHandler(this.module, this.contextProvider.get());
    }

    public LoggingModule_ProvideLogFileHandlerFactory(LoggingModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LoggingModule_ProvideLogFileHandlerFactory create(LoggingModule module, Provider<Context> contextProvider) {
        return new LoggingModule_ProvideLogFileHandlerFactory(module, contextProvider);
    }

    public static LogFileHandler provideLogFileHandler(LoggingModule instance, Context context) {
        // A null return from the module raises a NullPointerException instead of being injected.
        return (LogFileHandler) Preconditions.checkNotNullFromProvides(instance.provideLogFileHandler(context));
    }
}
