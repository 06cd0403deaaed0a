/*
 * Suspend-style access to sport profiles stored on a device: list the entries, delete the one at
 * an index, and write raw profile bytes at an index.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.device;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SportProfileDev {
    Object getSportProfiles(Continuation<? super List<SportProfileDeviceEntry>> continuation);

    Object deleteProfileAtIndex(int index, Continuation<? super Unit> continuation);

    Object writeSportProfile(int index, byte[] data, Continuation<? super Unit> continuation);
}
