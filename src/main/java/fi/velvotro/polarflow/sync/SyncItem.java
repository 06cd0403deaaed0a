package fi.velvotro.polarflow.sync;

import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;

import org.joda.time.DateTime;

/**
 * An item of a legacy list sync (a sport profile, for one): it has an identifier, a path on the
 * device and on the service, and a last modification time by which its copies are compared.
 */
public interface SyncItem {

    String getDevicePath();

    Long getIdentifier();

    DateTime getLastModified();

    Long getNewIdentifier();

    String getRemotePath(String userBaseUrl, int method);

    boolean isSupportedByDevice(TrainingComputer trainingComputer);

    byte[] resetIdentifier(byte[] data, Long newId);

    void setIdentifier(Long id);

    void setNewIdentifier(Long id);
}
