/*
 * Predicate that matches favourite target references against one deleted reference.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionTargetReference

internal class DeletedReferenceMatcher(private val deletedReference: FavouriteTrainingSessionTargetReference) :
    Function1<FavouriteTrainingSessionTargetReference, Boolean> {
    override operator fun invoke(reference: FavouriteTrainingSessionTargetReference): Boolean {
        // Only ids are compared, so any reference with the same id matches, whatever its other
        // fields.
        return reference.id == deletedReference.id
    }
}
