/*
 * Empty abstract class; extending it adds no fields or behaviour.
 */
package fi.velvotro.polarflow.data.seasonplanning;

public abstract class BaseSeasonPlanningEntry {}
