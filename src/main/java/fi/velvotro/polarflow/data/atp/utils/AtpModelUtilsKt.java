/*
 * Holds a single public integer constant for ATP model code; there is no logic in this class.
 */
package fi.velvotro.polarflow.data.atp.utils;

public final class AtpModelUtilsKt {
    public static final int MAX_BACKEND_SUPPORTED_PERIOD_LEVEL = 20;
}
