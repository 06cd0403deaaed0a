/*
 * Wraps a JSON object as orthostatic reference data, passing it unchanged to the base reference
 * data constructor.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import fi.velvotro.polarflow.data.reference.ReferenceData;

import org.json.JSONObject;

public class OrthostaticTestReferenceData
  extends ReferenceData
{
  public OrthostaticTestReferenceData(JSONObject object)
  {
    super(object);
  }
}
