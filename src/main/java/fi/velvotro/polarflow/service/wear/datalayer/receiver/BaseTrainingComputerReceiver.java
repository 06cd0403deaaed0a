/*
 * Base for receivers that query a training computer over the data layer: it reads the peer's
 * user-ID and sync-info files through channel reads run on the shared executor, decodes them as
 * protobufs, and merges duplicate device entries. Each read blocks the calling thread until its
 * task finishes, and any read or parse failure yields false rather than an exception.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.FILE_EXT_BPB;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.FILE_SYNCINFO;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.FILE_USERID;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_DEFAULT_USER;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_ROOT;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.Utils;

import wear.WearDevice;
import fi.velvotro.polarflow.service.wear.datalayer.DataLayerFuture;
import fi.velvotro.polarflow.service.wear.datalayer.task.ChannelReadTask;
import fi.velvotro.polarflow.service.wear.datalayer.util.SyncInfoUtils;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.remote.representation.protobuf.SyncInfo;
import fi.velvotro.remote.representation.protobuf.UserIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class BaseTrainingComputerReceiver extends BaseReceiver {

    private static final String TAG = BaseTrainingComputerReceiver.class.getSimpleName();
    /**
     * Resolves to "/SYNCINFO.BPB" at the root of the peer's file tree.
     */
    private static final String SYNCINFO_PATH = PATH_ROOT + FILE_SYNCINFO + '.' + FILE_EXT_BPB;
    /**
     * Resolves to "/U/0/USERID.BPB", the user file in the default user directory.
     */
    private static final String USERID_PATH = PATH_DEFAULT_USER
            + FILE_USERID
            + '.'
            + FILE_EXT_BPB;

    /**
     * True only when the file reads as non-empty and parses into an identifier with both a master
     * identifier and a password token; a null read, empty bytes or a parse error all give false.
     */
    protected boolean isRegistered(Context context, String peerId) {
        boolean registered = false;

        // Check if the training computer is registered by trying to read USERID file
        DataLayerFuture<Utils.Bytes> userIdFuture = new DataLayerFuture<>(
                new ChannelReadTask(context, peerId, USERID_PATH));
        mExecutor.execute(userIdFuture);
        Utils.Bytes userIdData = userIdFuture.get();

        if ((userIdData != null) && (userIdData.bytes.length > 0)) {
            try {
                UserIds.PbUserIdentifier userId = UserIds.PbUserIdentifier.parseFrom(userIdData.bytes);
                registered = userId.hasMasterIdentifier() && userId.hasPasswordToken();

            } catch (IOException e) {
                FlowLog.e(TAG, "", e);
            }
        }

        return registered;
    }

    /**
     * Follows the same pattern as isRegistered; the decoded sync info is judged by
     * SyncInfoUtils.isSyncNeeded, and a null, empty or malformed file counts as no sync needed.
     */
    protected boolean isSyncNeeded(Context context, String peerId) {
        boolean syncNeeded = false;

        // Read SYNCINFO from the training computer to decide whether a sync is needed
        DataLayerFuture<Utils.Bytes> syncInfoFuture = new DataLayerFuture<>(
                new ChannelReadTask(context, peerId, SYNCINFO_PATH));
        mExecutor.execute(syncInfoFuture);

        Utils.Bytes syncInfoData = syncInfoFuture.get();
        if ((syncInfoData != null) && (syncInfoData.bytes.length > 0)) {
            try {
                SyncInfo.PbSyncInfo syncInfo = SyncInfo.PbSyncInfo.parseFrom(syncInfoData.bytes);
                syncNeeded = SyncInfoUtils.isSyncNeeded(syncInfo);

            } catch (InvalidProtocolBufferException e) {
                FlowLog.e(TAG, "", e);
            }
        }

        return syncNeeded;
    }

    protected ArrayList<WearDevice> pruneWearDeviceList(ArrayList<WearDevice> devices) {

        /*
         * Duplicate entries of the same device are merged into one. If any of the
         * duplicates is nearby, a nearby entry is kept.
         */

        ArrayList<WearDevice> uniqueDevices = new ArrayList<>(new HashSet<>(devices));
        // Without duplicates, the caller's own list instance comes back, not a copy.
        ArrayList<WearDevice> reducedDeviceList = devices;

        // The HashSet dedup relies on WearDevice equals and hashCode and keeps the first-added
        // instance of each group; the merged list follows HashSet iteration order, not input
        // order.
        if (uniqueDevices.size() < devices.size()) {
            WearDevice unifiedDevice = null;

            reducedDeviceList = new ArrayList<>();

            FlowLog.w(TAG, "duplicate device entries exist(deviceList=" + devices + ")");

            for (WearDevice uniqueDevice : uniqueDevices) {
                unifiedDevice = uniqueDevice;

                // Example: for [A far, A near, B] the set keeps A far, so this scan finds A near
                // and that entry replaces it. If several equal entries are nearby, the last one in
                // the input wins.
                if (!uniqueDevice.isNearby()) {
                    for (WearDevice device : devices) {
                        if (device.equals(uniqueDevice) && device.isNearby()) {
                            unifiedDevice = device;
                        }
                    }
                }

                reducedDeviceList.add(unifiedDevice);
            }
        }

        return reducedDeviceList;
    }

}
