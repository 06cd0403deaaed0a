/*
 * Declares access to fitness test files on a device, each addressed by a String path. It reads a
 * test or its identifier as raw bytes, lists all tests as references, writes a test together with
 * its identifier, and deletes a test. Write and delete resolve to a Boolean.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import fi.velvotro.polarflow.models.fitnesstest.FitnessTestDeviceReference;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FitnessTestDev {
    Object deleteFromDevice(String path, Continuation<? super Boolean> continuation);

    Object getFitnessTest(String path, Continuation<? super byte[]> continuation);

    Object getFitnessTestIdentifier(String path, Continuation<? super byte[]> continuation);

    Object readAllFitnessTests(Continuation<? super List<FitnessTestDeviceReference>> continuation);

    Object writeToDevice(String path, byte[] protoBytes, byte[] identifierBytes, Continuation<? super Boolean> continuation);
}
