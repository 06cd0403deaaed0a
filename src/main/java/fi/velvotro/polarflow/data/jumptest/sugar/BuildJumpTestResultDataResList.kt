/*
 * Turns jump tests into result data, dropping tests marked deleted and any for which the DAO
 * returns null.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import fi.velvotro.polarflow.data.jumptest.JumpTestResultData

suspend internal fun buildJumpTestResultDataResList(list: List<JumpTest>, dao: JumpTestSugarDao): List<JumpTestResultData> =
    list.filter { !it.isDeleted() }.mapNotNull { dao.constructJumpTestData(it) }
