/*
 * Reference record belonging to an orthostatic test list; saving persists the row and, once linked
 * to a list, notifies the entity manager about the update.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.reference.Reference;

public class OrthostaticTestReference
  extends Reference
{
  public OrthostaticTestList orthostaticTestList;
  
  public OrthostaticTestReference() {}
  
  public OrthostaticTestReference(OrthostaticTestReferenceData data)
  {
    super(data);
  }
  
  public void copy(OrthostaticTestReference from)
  {
    super.copy(from);
  }
  
  @Override
  public long save()
  {
    long id = super.save();
    if (orthostaticTestList != null) {
      EntityManager.notifyUpdated(this);
    }
    return id;
  }
}
