/*
 * Dagger factory for PhoneAlert, which needs no dependencies. create() hands out one shared
 * factory, while get() and newInstance() construct a new PhoneAlert on every call.
 */
package fi.velvotro.polarflow.data.findmyphone;

import dagger.internal.Factory;

public final class PhoneAlert_Factory implements Factory<PhoneAlert> {

    /**
     * The JVM initializes this holder class once, on the first create() call, so the shared
     * factory is built lazily without explicit locking.
     */
    private static final class InstanceHolder {
        private static final PhoneAlert_Factory INSTANCE = new PhoneAlert_Factory();

        private InstanceHolder() {
        }
    }

    public static PhoneAlert_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PhoneAlert newInstance() {
        return new PhoneAlert();
    }

    @Override
    public PhoneAlert get() {
        return newInstance();
    }
}
