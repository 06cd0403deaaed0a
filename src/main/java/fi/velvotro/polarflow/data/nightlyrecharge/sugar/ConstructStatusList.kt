/*
 * Builds one NightlyRecoveryStatus per recharge through the given DAO's createStatusObject.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus

fun List<NightlyRecharge>.constructStatusList(dataAccessObject: NightlyRechargeSugarDao): List<NightlyRecoveryStatus> {
    // Entries with a null proto are skipped, so the output can be shorter than the input.
    return mapNotNull { it.nightlyRecoveryProto.proto }
        .map { protoStatus -> dataAccessObject.createStatusObject(protoStatus) }
}
