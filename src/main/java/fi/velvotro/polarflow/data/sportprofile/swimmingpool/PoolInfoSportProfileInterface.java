/*
 * Declares asynchronous reading and writing of swimming-pool info settings for a sport profile;
 * both calls take a fromDevice flag and use Kotlin continuation-passing signatures that return
 * Object.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool;

import fi.velvotro.polarflow.models.sportprofile.SportProfile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PoolInfoSportProfileInterface {
    Object getDevicePoolInfoSettings(SportProfile sportProfile, boolean fromDevice, Continuation<? super SwimmingPoolInfo> continuation);

    Object setDevicePoolInfoSettings(SportProfile sportProfile, boolean fromDevice,
                                     SwimmingPoolInfo swimmingPoolInfo, Continuation<? super Unit> continuation);
}
