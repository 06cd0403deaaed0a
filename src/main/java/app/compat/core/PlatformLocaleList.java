/*
 * A LocaleListDelegate backed by an android.os.LocaleList, forwarding every call to it.
 */
package app.compat.core;

import android.os.LocaleList;

import java.util.Locale;

final class PlatformLocaleList implements LocaleListDelegate {
    private final LocaleList platformList;

    /**
     * Takes an Object, but the value must be a LocaleList or the cast throws.
     */
    PlatformLocaleList(Object obj) {
        this.platformList = (LocaleList) obj;
    }

    @Override
    public String toLanguageTags() {
        return this.platformList.toLanguageTags();
    }

    @Override
    public Object unwrap() {
        // Returns the wrapped list itself, as stored.
        return this.platformList;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares against the other delegate's unwrapped list, so the argument must be a
        // LocaleListDelegate.
        return this.platformList.equals(((LocaleListDelegate) obj).unwrap());
    }

    @Override
    public Locale get(int index) {
        return this.platformList.get(index);
    }

    @Override
    public int hashCode() {
        return this.platformList.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.platformList.isEmpty();
    }

    @Override
    public int size() {
        return this.platformList.size();
    }

    public String toString() {
        return this.platformList.toString();
    }
}
