/*
 * Holds two private product ID strings and one public subscription name constant that other
 * classes can read.
 */
package fi.velvotro.polarflow.data.userentitlement;

public final class UserEntitlementUtilsKt {
    private static final String GLOBAL_FITNESS_PROGRAM_PRODUCT_ID = "com.velvotro.services.consumer.paidcontent";
    private static final String INTERNAL_FITNESS_PROGRAM_PRODUCT_ID = "fi.velvotro.polarflow.fitnessprogram.test01";
    public static final String PAID_CONTENT_SUBSCRIPTION_NAME = "paidcontent";
}
