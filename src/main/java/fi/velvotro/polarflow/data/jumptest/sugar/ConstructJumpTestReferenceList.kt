/*
 * Maps each jump test reference through the DAO with one call per item, keeping the input order
 * and size.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference

internal suspend fun constructJumpTestReferenceList(list: List<JumpTestReference>, dao: JumpTestSugarDao): List<JumpTestLocalReference> = list.map { dao.constructTestReference(it) }
