/*
 * Converts each orthostatic test to a local reference via constructLocalReference, keeping order;
 * an empty input yields an empty list.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTest

suspend fun OrthostaticTestSugarDao.constructLocalReferenceList(
    list: List<OrthostaticTest>
): List<OrthostaticTestLocalReference> {
    return list.map {
        constructLocalReference(it)
    }
}
