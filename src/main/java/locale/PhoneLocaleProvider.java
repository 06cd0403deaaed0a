package locale;

/**
 * Supplies three texts; the interface fixes no meaning or format for them.
 */
public interface PhoneLocaleProvider {
    String getFirstText();

    String getSecondText();

    String getThirdText();

    /**
     * The phone's language as a two-letter code, e.g. "fi".
     */
    String getLanguageCode();

    /**
     * The phone's locale code, the path segment of the vendor's localized web pages.
     */
    String getLocaleCode();
}
