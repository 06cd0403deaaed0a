/*
 * Dagger factory that builds a new LogCollector on every get from a file handler, a formatter and
 * a coroutine dispatcher supplied by providers. newInstance calls the constructor directly, so
 * there is no module involved and no null check on the result.
 */
package fi.velvotro.polarflow.data.logging;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogCollector_Factory implements Factory<LogCollector> {
    /**
     * The dispatcher is declared first but passed last to the LogCollector constructor.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LogFileHandler> logFileHandlerProvider;
    private final Provider<LogFormatter> logFormatterProvider;

    @Override
    public LogCollector get() {
        // Providers are resolved in constructor order: file handler, formatter, dispatcher.
        return newInstance(this.logFileHandlerProvider.get(), this.logFormatterProvider.get(), this.dispatcherProvider.get());
    }

    public LogCollector_Factory(Provider<LogFileHandler> logFileHandlerProvider, Provider<LogFormatter> logFormatterProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.logFileHandlerProvider = logFileHandlerProvider;
        this.logFormatterProvider = logFormatterProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static LogCollector_Factory create(Provider<LogFileHandler> logFileHandlerProvider, Provider<LogFormatter> logFormatterProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LogCollector_Factory(logFileHandlerProvider, logFormatterProvider, dispatcherProvider);
    }

    /**
     * Static entry point that builds a LogCollector from ready values, without going through
     * providers.
     */
    public static LogCollector newInstance(LogFileHandler logFileHandler, LogFormatter logFormatter, CoroutineDispatcher coroutineDispatcher) {
        return new LogCollector(logFileHandler, logFormatter, coroutineDispatcher);
    }
}
