/*
 * Returns the locale.PhoneLocaleProvider from
 * CoreUtilsFactory.INSTANCE.createPhoneLocaleProvider(), throwing NullPointerException via
 * checkNotNullFromProvides on null.
 */
package fi.velvotro.polarflow.core.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LibraryServiceProvider implements Factory {
    public static locale.PhoneLocaleProvider getLibraryService() {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createPhoneLocaleProvider());
    }
}
