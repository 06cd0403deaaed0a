/*
 * Storage contract for the movement library. It saves the library as raw serialized bytes, reads
 * all stored entries as a Flow of local references, or clears them, and each call suspends.
 */
package fi.velvotro.polarflow.data.movementlibrary_data;

import fi.velvotro.polarflow.models.movementlibrary.MovementLocalReference;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MovementDao {

    public Object saveMovement(byte[] movementLibraryBytes, Continuation<? super Unit> continuation);

    public Object getAllMovements(Continuation<? super Flow<List<MovementLocalReference>>> continuation);

    public Object deleteAllMovements(Continuation<? super Unit> continuation);
}
