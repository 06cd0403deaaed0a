/*
 * Builds a reference record either from a local FitnessTest or from a remote reference, so both
 * sources share one form. In both cases the natural key is the test date parsed to milliseconds.
 * Only a reference attached to a list reports its saves to EntityManager.
 */
package fi.velvotro.polarflow.data.fitnesstest.sugar

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRemoteReference
import fi.velvotro.polarflow.data.reference.Reference
import fi.velvotro.polarflow.util.DateTimeUtils

class FitnessTestReference : Reference {
    var ownIndex: Int = 0
    var fitnessTestList: FitnessTestList? = null

    constructor() : super()

    constructor(fitnessTest: FitnessTest) {
        // A missing or non-numeric ecosystem id becomes -1.
        ecosystemId = fitnessTest.ecosystemId?.toLongOrNull() ?: -1L
        naturalKey = DateTimeUtils.parseToMillis(fitnessTest.date)
        date = fitnessTest.date
        modified = getLastModified(fitnessTest)
        ownIndex = fitnessTest.ftresProto?.proto?.ownindex ?: 0
    }

    constructor(fitnessTestRemoteReference: FitnessTestRemoteReference) {
        ecosystemId = fitnessTestRemoteReference.id
        naturalKey = DateTimeUtils.parseToMillis(fitnessTestRemoteReference.naturalKey)
        date = fitnessTestRemoteReference.naturalKey
        // The remote source carries no separate modification time, so the date is used for
        // modified too.
        modified = DateTimeUtils.parseToMillis(fitnessTestRemoteReference.naturalKey)
        ownIndex = fitnessTestRemoteReference.ownIndex
    }

    private fun getLastModified(fitnessTest: FitnessTest): Long {
        // An empty lastModified, such as the default, maps to -1 instead of being parsed.
        return if (fitnessTest.lastModified.isNotEmpty()) DateTimeUtils.parseToMillis(fitnessTest.lastModified) else -1L
    }

    fun copy(reference: FitnessTestReference) {
        // The base class copies the shared fields, and ownIndex is copied here because the base
        // class does not have it.
        super.copy(reference)
        ownIndex = reference.ownIndex
    }

    override fun save(): Long {
        val savedEntityId = super.save()

        if (fitnessTestList != null) {
            EntityManager.notifyUpdated(this)
        }

        return savedEntityId
    }
}
