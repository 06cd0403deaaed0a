/*
 * Converts jump tests to local references through the DAO, giving one result per test in the input
 * order.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference

internal suspend fun constructLocalReferenceList(list: List<JumpTest>, dao: JumpTestSugarDao): List<JumpTestLocalReference> =
    list.map { dao.constructLocalReference(it) }
