/*
 * Converts each test reference via constructTestReference, preserving order and count; an empty
 * input gives an empty list.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference

suspend fun OrthostaticTestSugarDao.constructTestReferenceList(
    references: List<OrthostaticTestReference>
): List<OrthostaticTestLocalReference> {
    return references.map { constructTestReference(it) }
}
