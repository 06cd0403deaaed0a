/*
 * Holds two fixed LapDataFeedback samples, one for a manual lap and one for an automatic lap. Each
 * is built once as a static constant. Its getter returns that same shared instance on every call.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import fi.velvotro.polarflow.data.voicefeedback.LapDataFeedback;
import fi.velvotro.polarflow.models.voicefeedback.LapData;
import fi.velvotro.polarflow.models.voicefeedback.LapType;

public abstract class LapDataFeedbackPresets {
    
    private static final LapDataFeedback manualLapFeedback = new LapDataFeedback(new LapData(LapType.MANUAL.getType(),152, 0f,3720,0,21097,0 ),1);

    
    private static final LapDataFeedback automaticLapFeedback = new LapDataFeedback(new LapData(LapType.AUTOMATIC.getType(),178, 0f,120,120,2097,2097),1);

    
    public static final LapDataFeedback getManualLapFeedback() {
        return manualLapFeedback;
    }

    
    public static final LapDataFeedback getAutomaticLapFeedback() {
        return automaticLapFeedback;
    }
}
