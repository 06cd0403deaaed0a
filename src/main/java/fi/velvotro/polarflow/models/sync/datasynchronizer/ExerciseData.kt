/*
 * Sealed subgroup of PolarDomainData for the parts that ExerciseContainer holds.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

sealed class ExerciseData(bytes: ByteArray) : PolarDomainData(bytes)
