package locale;

/**
 * Supplies three texts; the interface fixes no meaning or format for them.
 */
public interface PhoneLocaleProvider {
    String getFirstText();

    String getSecondText();

    String getThirdText();
}
