/*
 * Carries the cardio load validity together with its data, readiness, availability and loading
 * flags for the info drawer.
 */
package fi.velvotro.polarflow.util.infodrawer

import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity

class CardioLoadValidityInfo(
    val hasData: Boolean,
    val isReady: Boolean,
    val isAvailable: Boolean,
    val cardioLoadValidity: CardioLoadValidity,
    val isLoading: Boolean
) : InfoDrawerItem()
