/*
 * Reads and writes a Configuration's locales through LocaleListCompat, converting to and from the
 * platform LocaleList via Api24Helper.
 */
package app.compat.core;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Helper for accessing features in {@link Configuration}.
 */
public abstract class ConfigurationLocalesCompat {

    public static LocaleListCompat getLocales(Configuration configuration) {
        return LocaleListCompat.wrap(Api24Helper.getPlatformLocales(configuration));
    }

    /**
     * The compat list must wrap a platform LocaleList, because the result of unwrap is cast to
     * one.
     */
    public static void setLocales(Configuration configuration, LocaleListCompat localeList) {
        Api24Helper.setPlatformLocales(configuration, localeList);
    }

    static abstract class Api24Helper {
        static LocaleList getPlatformLocales(Configuration configuration) {
            return configuration.getLocales();
        }

        static void setPlatformLocales(Configuration configuration, LocaleListCompat localeListCompat) {
            configuration.setLocales((LocaleList) localeListCompat.unwrap());
        }
    }
}
