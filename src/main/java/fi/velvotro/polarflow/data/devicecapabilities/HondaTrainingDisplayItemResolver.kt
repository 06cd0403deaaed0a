/*
 * Supplies no training or lap display items for any firmware version: both methods ignore
 * deviceVersion and return a new empty array.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class HondaTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }

    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }
}
