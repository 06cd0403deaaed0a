package locale;

/**
 * The phone's locale as the app reports it to the servers: the phone language and country, and
 * the language the app is translated to that matches the phone (DeviceLocale).
 */
public interface PhoneLocaleProvider {
    String getLanguage();

    String getCountry();

    String getSupportedLanguage();

    /**
     * The phone's language as a two-letter code, e.g. "fi".
     */
    String getLanguageCode();

    /**
     * The phone's locale code, the path segment of the vendor's localized web pages.
     */
    String getLocaleCode();
}
