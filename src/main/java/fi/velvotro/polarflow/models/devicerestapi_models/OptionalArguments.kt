/*
 * One extra query parameter, which SubscriptionCommandBuilder appends as "&name=" followed by the
 * bracketed text of the values list.
 */
package fi.velvotro.polarflow.models.devicerestapi_models

data class OptionalArguments(val name: String, val values: List<String>)
