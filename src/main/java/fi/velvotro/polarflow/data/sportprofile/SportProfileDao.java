/*
 * Declares the storage contract for sport profiles, default sport profiles, advanced settings and
 * a last-modified timestamp. Every method except getSportProfileSettings is a Kotlin suspend
 * function seen from Java. Each takes a Continuation and returns Object, which is either the
 * result or the coroutine suspension marker. Profiles are looked up by a long sport id. Several
 * lookups are also keyed by DeviceModel, so one sport id can map to a different profile for each
 * device model.
 */
package fi.velvotro.polarflow.data.sportprofile;

import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile;
import fi.velvotro.polarflow.models.sportprofile.SportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

public interface SportProfileDao {
    Object clearDeletedProfiles(Continuation<? super Unit> continuation);

    /**
     * Takes the raw protobuf profile alongside the sport id and device model, rather than the
     * app-side SportProfile model.
     */
    Object createAdvancedSettings(long sportId, DeviceModel deviceModel, SportProfile.PbSportProfile pbSportProfile, Continuation<? super Unit> continuation);

    Object createDefaultSportProfile(DefaultSportProfile defaultSportProfile, Continuation<? super Unit> continuation);

    Object createSportProfile(fi.velvotro.polarflow.models.sportprofile.SportProfile sportProfile, Continuation<? super Unit> continuation);

    Object deleteAllDefaultSportProfiles(Continuation<? super Unit> continuation);

    Object deleteDefaultSportProfile(DefaultSportProfile defaultSportProfile, Continuation<? super Unit> continuation);

    Object deleteSportProfile(fi.velvotro.polarflow.models.sportprofile.SportProfile sportProfile, Continuation<? super Unit> continuation);

    Object getDefaultSportProfileBySportId(long sportId, Continuation<? super DefaultSportProfile> continuation);

    Object getDefaultSportProfiles(Continuation<? super List<DefaultSportProfile>> continuation);

    Object getDeletedSportProfiles(Continuation<? super List<fi.velvotro.polarflow.models.sportprofile.SportProfile>> continuation);

    /**
     * getLastModified and setLastModified exchange the timestamp as a Joda DateTime, not a
     * java.time type.
     */
    Object getLastModified(Continuation<? super DateTime> continuation);

    Object getSportProfileBySportId(DeviceModel deviceModel, long sportId, Continuation<? super fi.velvotro.polarflow.models.sportprofile.SportProfile> continuation);

    /**
     * Not suspending: returns a Flow that emits settings lists for the given id list, so callers
     * collect it instead of awaiting a single value.
     */
    Flow<List<SportProfileSettings>> getSportProfileSettings(List<Long> list);

    Object getSportProfiles(DeviceModel deviceModel, Continuation<? super List<fi.velvotro.polarflow.models.sportprofile.SportProfile>> continuation);

    Object hasAdvancedSettings(long sportId, DeviceModel deviceModel, Continuation<? super Boolean> continuation);

    Object orderByReferenceIds(List<Long> list, Continuation<? super Unit> continuation);

    Object setLastModified(DateTime dateTime, Continuation<? super Unit> continuation);

    Object updateProfileIndex(fi.velvotro.polarflow.models.sportprofile.SportProfile sportProfile, int index, Continuation<? super Unit> continuation);

    Object updateProfileIndexes(Continuation<? super Unit> continuation);

    Object updateSportProfile(fi.velvotro.polarflow.models.sportprofile.SportProfile sportProfile, boolean modified, Continuation<? super Unit> continuation);
}
