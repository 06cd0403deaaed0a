/*
 * Reference record for one fitness test that adds ownIndex to the base fields, carries it through
 * both the data constructor and copy(), and notifies EntityManager after a save only while
 * attached to a list.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.reference.Reference;

public class FitnessTestReference extends Reference {
    public FitnessTestList fitnessTestList;
    private int ownIndex;

    public FitnessTestReference() {
    }

    public FitnessTestReference(FitnessTestReferenceData data) {
        super(data);
        this.ownIndex = data.ownIndex;
    }

    public void copy(FitnessTestReference reference) {
        super.copy(reference);
        this.ownIndex = reference.ownIndex;
    }

    public int getOwnIndex() {
        return this.ownIndex;
    }

    @Override
    public long save() {
        // The notification follows the database write, so it reports an already saved row.
        long id = super.save();
        if(fitnessTestList != null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }
}
