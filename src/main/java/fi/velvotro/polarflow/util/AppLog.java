package fi.velvotro.polarflow.util;

/**
 * The same static logger as {@link AppLogger}, under the name that part of the code uses.
 */
public final class AppLog extends AppLogger {

    private AppLog() {
    }
}
