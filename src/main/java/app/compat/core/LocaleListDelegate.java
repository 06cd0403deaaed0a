/*
 * Operations that LocaleListCompat forwards to its backing locale list.
 */
package app.compat.core;

import java.util.Locale;

interface LocaleListDelegate {
    Locale get(int i);

    boolean isEmpty();

    int size();

    String toLanguageTags();

    Object unwrap();
}
