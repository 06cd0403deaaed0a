/*
 * An empty interface extending EntityManager.HiltEntryPoint, inheriting its seven accessors.
 */
package fi.velvotro.polarflow.data;

public interface HiltWrapper_EntityManager_HiltEntryPoint extends EntityManager.HiltEntryPoint {}
