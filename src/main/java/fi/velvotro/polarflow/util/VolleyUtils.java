/*
 * Turns a Volley error into text: the HTTP status code when a response exists, otherwise the error
 * message, or "null" if that is missing too.
 */
package fi.velvotro.polarflow.util;

import com.android.volley.VolleyError;

public class VolleyUtils {

    public static String errorToString(VolleyError error) {
        return String.valueOf(error.networkResponse != null ? error.networkResponse.statusCode : error.getMessage());
    }
}
