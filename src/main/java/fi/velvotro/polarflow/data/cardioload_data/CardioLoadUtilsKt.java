/*
 * Holds one public string constant: a link to a support page about the updated cardio load status.
 */
package fi.velvotro.polarflow.data.cardioload_data;

public final class CardioLoadUtilsKt {
    public static final String UPDATED_CARDIO_LOAD_STATUS_SUPPORT_LINK = "https://support.example/en/updated-cardio-load-status?blredir";
}
