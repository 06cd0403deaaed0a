/*
 * Implements TrainingDisplayItemResolver by returning an empty array for both lap and training
 * display items, so any device version gets no items from this resolver.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class TriumphTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }

    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }
}
