/*
 * Wraps a JSON reference as ReferenceData and adds a settable jump test type.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.data.reference.ReferenceData
import org.json.JSONObject

public data class JumpTestReferenceData(
    public var jsonReference: JSONObject?
) : ReferenceData(jsonReference) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    public var jumpTestType: String? = null
}
