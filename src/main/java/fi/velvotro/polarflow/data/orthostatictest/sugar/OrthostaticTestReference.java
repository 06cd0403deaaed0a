/*
 * Local reference to one orthostatic test in a list, built from a remote reference or from a date
 * string. It extends the shared Reference with a recovered-status string, and it notifies
 * EntityManager on save only when attached to a list.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRemoteReference;
import fi.velvotro.polarflow.data.reference.Reference;
import fi.velvotro.polarflow.util.FormatUtils;

public class OrthostaticTestReference extends Reference {
    private String recoveredStatus;
    public OrthostaticTestList orthostaticTestList = null;

    public OrthostaticTestReference() {
    }

    /**
     * The natural key is read two ways: parsed to millis for ordering into naturalKey, and kept as
     * the raw ISO string in date.
     */
    public OrthostaticTestReference(OrthostaticTestRemoteReference orthostaticTestListItem) {
        this.ecosystemId = orthostaticTestListItem.getId();
        this.naturalKey = FormatUtils.parseIsoMillis(orthostaticTestListItem.getNaturalKey());
        this.date = orthostaticTestListItem.getNaturalKey();
        this.modified = FormatUtils.parseIsoMillis(orthostaticTestListItem.getModified());
        this.recoveredStatus = orthostaticTestListItem.getRecoveredStatus();
    }

    public OrthostaticTestReference(String date) {
        super(date);
    }

    public void copy(OrthostaticTestReference orthostaticTestListItem) {
        // The base copy handles the shared fields; this line adds the one field it does not know
        // about.
        super.copy(orthostaticTestListItem);
        this.recoveredStatus = orthostaticTestListItem.recoveredStatus;
    }

    public String getRecoveredStatus() {
        return this.recoveredStatus;
    }

    @Override
    public long save() {
        long retValue = super.save();
        // Unattached references save without notifying EntityManager.
        if (this.orthostaticTestList != null) {
            EntityManager.notifyUpdated(this);
        }
        return retValue;
    }

    public void setRecoveredStatus(String recoveredStatus) {
        this.recoveredStatus = recoveredStatus;
    }
}
