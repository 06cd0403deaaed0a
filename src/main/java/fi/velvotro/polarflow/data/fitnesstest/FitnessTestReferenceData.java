/*
 * Builds reference data from JSON through the base class and reads an optional integer ownIndex.
 * When the key is absent or not readable as an int, ownIndex stays 0 and the error is only
 * printed.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import fi.velvotro.polarflow.data.reference.ReferenceData;

import org.json.JSONException;
import org.json.JSONObject;

public class FitnessTestReferenceData extends ReferenceData {

    public int ownIndex;

    public FitnessTestReferenceData(JSONObject jsonObj) {
        super(jsonObj);
        try {
            if (jsonObj.has("ownIndex")) {
                this.ownIndex = jsonObj.getInt("ownIndex");
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
