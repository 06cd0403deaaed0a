/*
 * Mutable UI values defaulting to zero, gray text colour and empty text.
 */
package fi.velvotro.polarflow.models.favourites

class TargetUiValues (
    var sessionResultType: Int = 0,
    var sessionResultTypeColor: Int = ResourceIds.color.text_gray,
    var value: String = "",
    var unitResourceId: Int  = 0)
