package fi.velvotro.polarflow.util;

import com.android.volley.VolleyError;

/**
 * Texts for the sync logs about failed requests.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * The kind of the error with the HTTP status when the service answered, e.g.
     * "ServerError (status 500): message"; the message is left out when the error has none.
     */
    public static String fromVolleyError(VolleyError error) {
        StringBuilder text = new StringBuilder(error.getClass().getSimpleName());
        if (error.networkResponse != null) {
            text.append(" (status ").append(error.networkResponse.statusCode).append(')');
        }
        if (error.getMessage() != null) {
            text.append(": ").append(error.getMessage());
        }
        return text.toString();
    }
}
