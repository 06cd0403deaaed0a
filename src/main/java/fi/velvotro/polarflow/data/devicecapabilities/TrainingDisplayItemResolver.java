/*
 * Declares a contract that takes a PbVersion and returns two arrays of PbTrainingDisplayItem
 * protobuf values, one for lap displays and one for training displays.
 */
package fi.velvotro.polarflow.data.devicecapabilities;

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays;
import fi.velvotro.remote.representation.protobuf.Structures;

public interface TrainingDisplayItemResolver {
    SportprofileDisplays.PbTrainingDisplayItem[] getLapDisplayItems(Structures.PbVersion version);

    SportprofileDisplays.PbTrainingDisplayItem[] getTrainingDisplayItems(Structures.PbVersion version);
}
