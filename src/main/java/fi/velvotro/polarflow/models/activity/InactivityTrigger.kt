/*
 * Wraps a single seconds value for an inactivity trigger.
 */
package fi.velvotro.polarflow.models.activity

data class InactivityTrigger(val seconds: Int)
