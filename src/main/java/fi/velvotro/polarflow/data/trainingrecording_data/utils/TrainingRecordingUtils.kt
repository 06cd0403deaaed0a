package fi.velvotro.polarflow.data.trainingrecording_data.utils

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample

/**
 * The existing comment holds; listA entries all stay, duplicates within listA included.
 */
object TrainingRecordingUtils {
    // Samples of listB whose timestamp already exists in listA are skipped.
    fun getMergedDataSampleList(listA: List<DataSample>, listB: List<DataSample>) : List<DataSample> {
        return listA.toMutableList().apply {
            // Each listB sample scans all of listA, so the cost grows with the product of the list
            // sizes.
            addAll(listB.filterNot { sample -> listA.any { it.timeStamp == sample.timeStamp } })
        }.sortedBy { it.timeStamp }
    }
}
