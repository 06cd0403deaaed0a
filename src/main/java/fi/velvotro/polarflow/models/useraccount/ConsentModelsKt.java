/*
 * Defines the technical identifier strings for eight consent kinds, among them TOS, PRIVACY,
 * MARKETING and AGE. Each value is exactly the constant name with the CONSENT_TECHNICAL_ID_ prefix
 * removed.
 */
package fi.velvotro.polarflow.models.useraccount;

public final class ConsentModelsKt {

    public static final String CONSENT_TECHNICAL_ID_TOS = "TOS";
    public static final String CONSENT_TECHNICAL_ID_PRIVACY = "PRIVACY";
    public static final String CONSENT_TECHNICAL_ID_MARKETING = "MARKETING";
    public static final String CONSENT_TECHNICAL_ID_AGE = "AGE";
    public static final String CONSENT_TECHNICAL_ID_PID = "PID";
    public static final String CONSENT_TECHNICAL_ID_PID_HEALTH = "PID_HEALTH";
    public static final String CONSENT_TECHNICAL_ID_DATA_NOTICE = "DATA_NOTICE";
    public static final String CONSENT_TECHNICAL_ID_DATA_TRANSFER = "DATA_TRANSFER";
}
