/*
 * Dagger factory that builds a new LogExporter on each get from a log file handler, a LogUtils
 * instance and a coroutine dispatcher. newInstance calls the constructor directly, so the result
 * is not null-checked.
 */
package fi.velvotro.polarflow.data.logging;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogExporter_Factory implements Factory<LogExporter> {
    /**
     * Declared first but passed last, matching the LogExporter constructor signature.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LogFileHandler> logFileHandlerProvider;
    private final Provider<LogUtils> logUtilsProvider;

    @Override
    public LogExporter get() {
        // The three providers are resolved fresh per call, in constructor order: file handler,
        // utils, dispatcher.
        return newInstance(this.logFileHandlerProvider.get(), this.logUtilsProvider.get(), this.dispatcherProvider.get());
    }

    public LogExporter_Factory(Provider<LogFileHandler> logFileHandlerProvider, Provider<LogUtils> logUtilsProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.logFileHandlerProvider = logFileHandlerProvider;
        this.logUtilsProvider = logUtilsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static LogExporter_Factory create(Provider<LogFileHandler> logFileHandlerProvider, Provider<LogUtils> logUtilsProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LogExporter_Factory(logFileHandlerProvider, logUtilsProvider, dispatcherProvider);
    }

    /**
     * Lets other wiring code construct a LogExporter from concrete values without providers.
     */
    public static LogExporter newInstance(LogFileHandler logFileHandler, LogUtils logUtils, CoroutineDispatcher coroutineDispatcher) {
        return new LogExporter(logFileHandler, logUtils, coroutineDispatcher);
    }
}
