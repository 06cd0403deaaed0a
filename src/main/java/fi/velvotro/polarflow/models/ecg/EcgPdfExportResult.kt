/*
 * Closed set of PDF export states: loading, no network, error, or a finished file.
 */
package fi.velvotro.polarflow.models.ecg

import java.io.File

sealed interface EcgPdfExportResult {
    object Loading : EcgPdfExportResult
    object NoNetwork : EcgPdfExportResult
    object Error : EcgPdfExportResult
    data class ExportFile(val file: File) : EcgPdfExportResult
}
