/*
 * An immutable wrapper over a locale list that forwards every query to a LocaleListDelegate.
 * Because every instance is created through wrap, that delegate is always a PlatformLocaleList
 * around an android.os.LocaleList. The factories build from Locale values, from comma-separated
 * language tags or from an existing platform list, and getEmpty returns one shared empty instance.
 */
package app.compat.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {


    /**
     * Built once from no locales and returned for null or empty tag strings.
     */
    private static final LocaleListCompat EMPTY = forLocales();

    private final LocaleListDelegate delegate;

    private LocaleListCompat(LocaleListDelegate localeListDelegate) {
        this.delegate = localeListDelegate;
    }


    public static LocaleListCompat forLocales(Locale... localeArr) {
        return wrap(PlatformLocaleListFactory.createPlatformLocaleList(localeArr));
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return getEmpty();
        }
        // The -1 limit keeps trailing empty entries, so every comma yields a slot; "en-US,fi"
        // gives two locales.
        String[] split = str.split(",", -1);
        int length = split.length;
        Locale[] localArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            localArr[i] = LocaleParsing.parseLanguageTag(split[i]);
        }
        return forLocales(localArr);
    }


    public static LocaleListCompat getEmpty() {
        return EMPTY;
    }


    public static LocaleListCompat wrap(LocaleList localeList) {
        return new LocaleListCompat(new PlatformLocaleList(localeList));
    }

    public Locale get(int index) {
        return this.delegate.get(index);
    }

    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public boolean equals(Object obj) {
        // Equal only to another LocaleListCompat whose delegate is equal, which means comparing
        // the wrapped platform lists.
        return (obj instanceof LocaleListCompat) && this.delegate.equals(((LocaleListCompat) obj).delegate);
    }

    public int size() {
        return this.delegate.size();
    }

    public String toLanguageTags() {
        return this.delegate.toLanguageTags();
    }

    /**
     * Returns the platform LocaleList, which ConfigurationLocalesCompat.setLocales casts back.
     */
    public Object unwrap() {
        return this.delegate.unwrap();
    }

    public int hashCode() {
        return this.delegate.hashCode();
    }

    public String toString() {
        return this.delegate.toString();
    }

    static abstract class PlatformLocaleListFactory {
        static LocaleList createPlatformLocaleList(Locale... localeArr) {
            return new LocaleList(localeArr);
        }
    }

    static abstract class LocaleParsing {
        private static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        static Locale parseLanguageTag(String str) {
            // Parses each tag with the standard BCP 47 parser, Locale.forLanguageTag.
            return Locale.forLanguageTag(str);
        }
    }
}
