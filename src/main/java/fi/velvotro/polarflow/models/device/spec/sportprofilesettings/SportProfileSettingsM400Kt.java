/*
 * Holds two prebuilt auto-pause messages, both with a zero speed threshold: one with pausing
 * switched off and one triggered by speed.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings;

import fi.velvotro.remote.representation.protobuf.Types;

public final class SportProfileSettingsM400Kt {
    static final Types.PbAutoPause DEFAULT_AUTO_PAUSE_OFF = Types.PbAutoPause.newBuilder().setTrigger(Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_OFF).setSpeedThreshold(0.0f).build();
    static final Types.PbAutoPause DEFAULT_AUTO_PAUSE_ON = Types.PbAutoPause.newBuilder().setTrigger(Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_TRIGGER_SPEED).setSpeedThreshold(0.0f).build();
}
