/*
 * Persisted movement keyed by a unique ecosystem id, linked to its proto record and owning library
 * list.
 */
package fi.velvotro.polarflow.data.movementlibrary

import com.orm.dsl.Unique
import fi.velvotro.polarflow.data.Entity

class Movement() : Entity() {
    @Unique
    var ecosystemId: String? = null

    var name: String? = null

    var description: String? = null

    var type: Int? = null

    lateinit var movementProto: MovementProto
    lateinit var movementLibraryList: MovementLibraryList

    /**
     * Stores the id as text and saves immediately.
     */
    constructor(ecosystemId: Int) : this() {
        this.ecosystemId = ecosystemId.toString()
        super.initializeProtoFields()
        save()
    }

    override fun syncTask(): Nothing? = null
}
