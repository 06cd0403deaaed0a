package text;

/**
 * Language names as shown in the language lists: Locale gives some display names in lower case
 * (for example "suomi" or "français"), so the first letter is put in upper case ("Suomi").
 */
public final class LanguageNames {

    private LanguageNames() {
    }

    public static String format(String languageName) {
        if (languageName == null || languageName.isEmpty()) {
            return languageName;
        }
        int firstCodePoint = languageName.codePointAt(0);
        return new StringBuilder(languageName.length())
                .appendCodePoint(Character.toTitleCase(firstCodePoint))
                .append(languageName, Character.charCount(firstCodePoint), languageName.length())
                .toString();
    }
}
