package fi.velvotro.polarflow.core.database.domains.sportprofile;

import fi.velvotro.polarflow.models.common.DeviceModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Profile rows are scoped by user id, while default profiles are keyed by sport id alone.
 */
public interface SportProfileRoomDao {
    Object insertSportProfile(SportProfileRoomEntity sportProfileRoomEntity, Continuation<? super Unit> continuation);

    Object insertAdvancedSettings(SportProfileAdvancedSettingsRoomEntity sportProfileAdvancedSettingsRoomEntity, Continuation<? super Unit> continuation);

    Object updateSportProfile(SportProfileRoomEntity sportProfileRoomEntity, Continuation<? super Unit> continuation);

    Object updateAdvancedSettings(SportProfileAdvancedSettingsRoomEntity sportProfileAdvancedSettingsRoomEntity, Continuation<? super Unit> continuation);

    Object getSportProfiles(long userId, Continuation<? super List<SportProfileRoomEntity>> continuation);

    Flow<List<SportProfileRoomEntity>> getSportProfiles(long userId, List<Long> identifiers);

    Object getDeletedSportProfiles(long userId, Continuation<? super List<SportProfileRoomEntity>> continuation);

    Flow getSportProfileFlow(long id);

    Object getSportProfileBySportId(long userId, long sportId, Continuation<? super SportProfileRoomEntity> continuation);

    Object getSportProfileByReferenceId(long userId, long referenceId, Continuation<? super SportProfileRoomEntity> continuation);

    /**
     * Removes rows previously flagged as deleted, which getDeletedSportProfiles still returns
     * until this runs.
     */
    Object deleteProfilesMarkedForDeletion(long userId, Continuation<? super Unit> continuation);

    /**
     * Advanced settings are looked up per user, sport and device model together.
     */
    Object getAdvancedSettings(long userId, long sportId, DeviceModel deviceModel, Continuation<? super SportProfileAdvancedSettingsRoomEntity> continuation);

    Object deleteAdvancedSettings(long userId, long sportId, DeviceModel deviceModel, Continuation<? super Unit> continuation);

    Object setLastModified(SportProfileMetaDataRoomEntity sportProfileMetaDataRoomEntity, Continuation<? super Unit> continuation);

    Object getLastModified(long userId, Continuation<? super DateTime> continuation);

    Object insertDefaultSportProfile(DefaultSportProfileRoomEntity defaultSportProfileRoomEntity, Continuation<? super Unit> continuation);

    Object getDefaultSportProfiles(Continuation<? super List<DefaultSportProfileRoomEntity>> continuation);

    Object getDefaultSportProfileBySportId(long sportId, Continuation<? super DefaultSportProfileRoomEntity> continuation);

    Object deleteDefaultSportProfile(long sportId, Continuation<? super Unit> continuation);

    Object deleteAllDefaultSportProfiles(Continuation<? super Unit> continuation);
}
