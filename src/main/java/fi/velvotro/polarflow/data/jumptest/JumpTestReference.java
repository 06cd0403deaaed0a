/*
 * Stored jump test reference: the base Reference data plus a jump test type, with a link to the
 * owning JumpTestList.
 */
package fi.velvotro.polarflow.data.jumptest;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.reference.Reference;

public class JumpTestReference extends Reference
{
    private String jumpTestType;

    public JumpTestReference()
    {
    }

    public JumpTestReference(final JumpTestReferenceData data)
    {
        super(data);

        this.jumpTestType = data.jumpTestType;
    }

    public void copy(final JumpTestReference reference)
    {
        super.copy(reference);

        this.jumpTestType = reference.getJumpTestType();
    }

    public String getJumpTestType()
    {
        return jumpTestType;
    }

    public JumpTestList jumpTestList;

    /**
     * Saves first and notifies EntityManager only when the reference is linked to a list; the
     * value from super.save() is returned unchanged.
     */
    @Override
    public long save()
    {
        long returnValue = super.save();

        if (jumpTestList != null)
        {
            EntityManager.notifyUpdated(this);
        }

        return returnValue;
    }
}
