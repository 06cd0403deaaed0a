/*
 * Dagger factory for LogFormatter, which takes no dependencies: create returns one shared factory,
 * and each get builds a new LogFormatter.
 */
package fi.velvotro.polarflow.data.logging;

import dagger.internal.Factory;

public final class LogFormatter_Factory implements Factory<LogFormatter> {

    /**
     * The holder class delays creating the shared factory until create first runs, relying on JVM
     * class initialization for one-time setup.
     */
    private static final class InstanceHolder {
        private static final LogFormatter_Factory INSTANCE = new LogFormatter_Factory();
    }

    @Override
    public LogFormatter get() {
        return newInstance();
    }

    public static LogFormatter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LogFormatter newInstance() {
        return new LogFormatter();
    }
}
