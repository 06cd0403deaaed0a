/*
 * Holds private constants: the "fi.velvotro.polarflow.provider" authority string and the
 * "LogExporter" log tag.
 */
package fi.velvotro.polarflow.data.logging;

public final class LogExporterKt {
    private static final String AUTHORITY = "fi.velvotro.polarflow.provider";
    private static final String TAG = "LogExporter";
}
