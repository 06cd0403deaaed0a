/*
 * Static factories that each wrap one PftpOperation in an OperationFuture with a priority number.
 * File operations (delete, read, write) use priority 0. Device queries go through QueryOperation,
 * which takes an id and optional data. Notifications go through AdvertiseOperation, which takes an
 * id and optional payload. Building a future sends nothing: the operation only talks to the device
 * when the returned future is run.
 */
package app.ble.operation;

import android.content.Context;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import fi.velvotro.polarflow.core.utils.Logger;

import protocol.PftpNotification;

public abstract class OperationBuilder {

    /**
     * Priority 0 is shared only with readData and writeData. Every query and notification factory
     * below passes 1 or more.
     */
    public static OperationFuture deleteEntry(String path, BleDeviceSession session) {
        Logger.debug("OperationBuilder", String.format("deleteEntry(%s)", path));
        return new OperationFuture(new DeleteOperation(path, session),
            0);
    }

    public static OperationFuture readData(String path, BleDeviceSession session) {
        Logger.debug("OperationBuilder", "readData(" + path + ")");

        return new OperationFuture(new GetOperation(path, session),
            0);
    }

    /**
     * Query id 8 with no data; the same number is used as a notification id by
     * sendInitializeSessionNotification.
     */
    public static OperationFuture requestBatteryStatus(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "requestBatteryStatus()");

        return new OperationFuture(
            new QueryOperation(
                8,
                null,
                session),
            1);
    }

    /**
     * Query id 16 with no data; sendGpsNoPermissionNotification uses 16 as a notification id.
     */
    public static OperationFuture requestRecordingStatus(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "requestRecordingStatus()");

        return new OperationFuture(
            new QueryOperation(
                16,
                null,
                session),
            1);
    }

    public static OperationFuture requestSync(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "requestSync()");

        return new OperationFuture(
            new QueryOperation(
                13,
                null,
                session),
            1);
    }

    /**
     * The payload is a serialized PbFirmwareUpdateAvailableParams with only the mandatory flag
     * set. Unlike the other factories, this one writes no log line.
     */
    public static OperationFuture sendFirmwareUpdateNotification(BleDeviceSession session,
                                                                 boolean isMandatory) {
        byte[] data = PftpNotification.PbFirmwareUpdateAvailableParams
            .newBuilder()
            .setMandatory(isMandatory)
            .build()
            .toByteArray();

        // Advertise id 13 is also used as a query id by requestSync; the two share a number but
        // go through different operation types.
        return new OperationFuture(
            new AdvertiseOperation(
                13,
                data,
                session),
            1);
    }

    /**
     * Sleep stays false here. sendResetNotification sends the same message type with sleep and
     * hibernate tied to its flag.
     */
    public static OperationFuture sendFactoryResetNotification(BleDeviceSession session,
                                                                boolean otaFirmwareUpdate) {
        Logger.debug("OperationBuilder", "sendFactoryResetNotification()");

        // doFactoryDefaults and hibernate are left unset here, while sendResetNotification sets
        // all four fields explicitly.
        byte[] payload = PftpNotification.PbPFtpFactoryResetParams
            .newBuilder()
            .setSleep(false)
            .setOtaFwupdate(otaFirmwareUpdate)
            .build()
            .toByteArray();

        return new OperationFuture(new AdvertiseOperation(
            2, payload, session),
            1);
    }

    /**
     * The caller's bytes go out unchanged as the payload of notification id 14.
     */
    public static OperationFuture sendGpsDataNotification(BleDeviceSession session,
                                                           byte[] data) {
        Logger.debug("OperationBuilder", "sendGpsDataNotification()");

        return new OperationFuture(new AdvertiseOperation(
            14,
            data,
            session),
            1);
    }

    /**
     * Notification id 15 is sent with a null payload, so the caller provides no data.
     */
    public static OperationFuture sendGpsLostNotification(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "sendGpsLostNotification()");

        return new OperationFuture(new AdvertiseOperation(
            15,
            null,
            session),
            1);
    }

    /**
     * Notification id 16 is sent with a null payload.
     */
    public static OperationFuture sendGpsNoPermissionNotification(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "sendGpsNoPermissionNotification()");

        return new OperationFuture(new AdvertiseOperation(
            16,
            null,
            session),
            1);
    }

    /**
     * Notification id 8 is sent with a null payload and priority 1.
     */
    public static OperationFuture sendInitializeSessionNotification(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "SendInitializeSessionNotification()");

        return new OperationFuture(new AdvertiseOperation(
            8,
            null,
            session),
            1);
    }

    /**
     * Keep-alive uses priority 5, the largest number any factory here passes.
     */
    public static OperationFuture sendKeepAliveNotification(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "SendKeepAliveNotification()");

        return new OperationFuture(new AdvertiseOperation(
            5,
            null,
            session),
            5);
    }

    /**
     * Generic entry point: any id and payload, always at priority 1. sendDefaultNotification
     * routes through it with id 7.
     */
    public static OperationFuture sendNotification(BleDeviceSession session,
                                                    int advertiseId,
                                                    byte[] payload) {
        Logger.debug("OperationBuilder", "sendNotification()");

        return new OperationFuture(new AdvertiseOperation(
            advertiseId,
            payload,
            session),
            1);
    }

    public static OperationFuture sendDefaultNotification(BleDeviceSession session, byte[] payload) {
        Logger.debug("OperationBuilder", "sendNotification()");

        // Shorthand for sendNotification with advertise id 7.
        return sendNotification(session, 7, payload);
    }

    /**
     * Despite the parameter name, the id becomes a QueryOperation query id, not a notification id,
     * so this goes through the query path.
     */
    public static OperationFuture sendRemoteExerciseQuery(BleDeviceSession session,
                                                           int advertiseId,
                                                           byte[] data) {
        Logger.debug("OperationBuilder", "sendRemoteExerciseQuery()");

        return new OperationFuture(new QueryOperation(
            advertiseId,
            data,
            session),
            1);
    }

    /**
     * Example: doESDrop true gives sleep=true, hibernate=true, otaFwupdate=false and
     * doFactoryDefaults=false, sent as notification id 2 like the factory-reset variant.
     */
    public static OperationFuture sendResetNotification(BleDeviceSession session,
                                                         boolean doESDrop) {
        Logger.debug("OperationBuilder", "sendResetNotification()");

        byte[] bytes = PftpNotification.PbPFtpFactoryResetParams.newBuilder()
            .setSleep(doESDrop)
            .setOtaFwupdate(false)
            .setDoFactoryDefaults(false)
            .setHibernate(doESDrop)
            .build()
            .toByteArray();

        return new OperationFuture(new AdvertiseOperation(
            2,
            bytes,
            session),
            1);
    }

    /**
     * Sync start is notification id 0 with no payload, at priority 2.
     */
    public static OperationFuture sendSyncStartNotification(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "SendSyncStartNotification()");

        return new OperationFuture(new AdvertiseOperation(
            0,
            null,
            session),
            2);
    }

    /**
     * Sync stop is notification id 1 carrying PbPFtpStopSyncParams with the completed flag, at
     * priority 3.
     */
    public static OperationFuture sendSyncStopNotification(BleDeviceSession session,
                                                           boolean completed) {
        Logger.debug("OperationBuilder", "SendSyncStopNotification(" + completed + ")");

        byte[] bytes = PftpNotification.PbPFtpStopSyncParams
            .newBuilder()
            .setCompleted(completed)
            .build()
            .toByteArray();

        return new OperationFuture(new AdvertiseOperation(
            1,
            bytes,
            session),
            3);
    }

    /**
     * Notification id 9 is sent with no payload.
     */
    public static OperationFuture sendTerminateSessionNotification(BleDeviceSession session) {
        Logger.debug("OperationBuilder", "SendTerminateSessionNotification()");

        return new OperationFuture(new AdvertiseOperation(
            9,
            null,
            session),
            1);
    }

    /**
     * A null or empty data array is logged as "[folder]", and non-empty data as its byte count.
     * Both are passed to WriteOperation together with the Android Context.
     */
    public static OperationFuture writeData(String path, byte[] data, BleDeviceSession session,
                                             Context context) {
        Logger.debug("OperationBuilder",
            "writeData("
                + path
                + ") "
                + ((data != null && data.length > 0) ? "[" + data.length + " bytes]" : "[folder]"));

        return new OperationFuture(
            new WriteOperation(path,
                data,
                session,
                context),
            0);
    }

    /**
     * The caller's already-encoded bytes become the data of query id 3.
     */
    public static OperationFuture writeLocalTime(byte[] data, BleDeviceSession session) {
        Logger.debug("OperationBuilder", "writeLocalTime");

        return new OperationFuture(
            new QueryOperation(
                3,
                data,
                session),
            1);
    }

    /**
     * The caller's bytes become the data of query id 1.
     */
    public static OperationFuture writeSystemTime(byte[] data, BleDeviceSession session) {
        Logger.debug("OperationBuilder", "writeSystemTime");

        return new OperationFuture(
            new QueryOperation(
                1,
                data,
                session),
            1);
    }
}
