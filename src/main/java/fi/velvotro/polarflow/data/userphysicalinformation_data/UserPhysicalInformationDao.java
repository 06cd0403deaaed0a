/*
 * Describes local storage for physical information, which can be read once as a model, watched as
 * a Flow, or fetched as raw protobuf bytes. Writes cover raw bytes, a whole model, registration
 * settings, and single fields such as activity level and sleep goal.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.models.userphysicalinformation.RegistrationPhysicalSettings;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserPhysicalInformationDao {

    Object getPhysicalInformation(final Continuation<? super PhysicalInformation> continuation);

    Flow<PhysicalInformation> getPhysicalInformationFlow();

    Object getPhysicalInformationProtoBytes(final Continuation<? super byte[]> continuation);

    Object savePhysicalInformationProtoBytes(final byte[] bytes, final Continuation<? super Unit> continuation);

    Object updateActivityLevel(final int activityLevel, final Continuation<? super Unit> continuation);

    /**
     * Resumes with a PhysicalInformation, unlike the single-field updates, which resume with Unit.
     */
    Object updatePhysicalInformation(final PhysicalInformation physicalInformation, final Continuation<? super PhysicalInformation> continuation);

    /**
     * Resumes with a Boolean outcome instead of Unit.
     */
    Object updateRegistrationPhysicalSettings(final RegistrationPhysicalSettings registrationPhysicalSettings, final Continuation<? super Boolean> continuation);

    Object updateSleepGoal(final int sleepGoal, final Continuation<? super Unit> continuation);
}
