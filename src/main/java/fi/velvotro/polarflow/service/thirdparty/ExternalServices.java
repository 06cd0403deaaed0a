/*
 * Keeps external service status data as protobuf bytes in a ProtoEntity and offers static helpers
 * for deep links to and from partner apps. Incoming intents are first screened by
 * isConnectRequestIntent, which needs the app's own scheme and an authority containing "connect".
 * getConnectingService then maps that authority to a service name. getAppSwitchIntentFor goes the
 * other way, asking the package manager for a launch intent for a named service's app.
 * setExternalServiceProto hands new bytes to the entity and saves at once, and parseFrom turns
 * stored bytes back into the status message.
 */
package fi.velvotro.polarflow.service.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.mobile.protobuf.ExternalServiceStatuses.PbExternalServiceStatuses;

public class ExternalServices extends ProtoEntity<PbExternalServiceStatuses> {

    /**
     * Parcel restores go through the private Parcel constructor, which defers entirely to the
     * superclass.
     */
    public static final Parcelable.Creator<ExternalServices> CREATOR =
            new Parcelable.Creator<ExternalServices>() {
                @Override
                public ExternalServices createFromParcel(final Parcel in) {
                    return new ExternalServices(in);
                }

                @Override
                public ExternalServices[] newArray(final int size) {
                    return new ExternalServices[size];
                }
            };

    public static final String SERVICE_MY_FITNESS_PAL = "MyFitnessPal";
    private static final String PACKAGE_NAME_MY_FITNESS_PAL = "com.myfitnesspal.android";

    public static final String SERVICE_TRAINING_PEAKS = "TrainingPeaks";

    public static final String SERVICE_NIKE = "Nike";

    public static final String SERVICE_STRAVA = "Strava";

    public static final String SERVICE_KOMOOT = "Komoot";

    private static final String AUTHORITY_MY_FITNESS_PAL = "connectmfp";
    private static final String SCHEME = "fi.velvotro.polarflow";

    /**
     * Only MyFitnessPal has a package mapping, so any other name yields null;
     * getLaunchIntentForPackage also returns null when that package has no launchable activity.
     */
    public static Intent getAppSwitchIntentFor(
            String serviceName,
            Context context
    ) {
        PackageManager pm = context.getPackageManager();

        switch (serviceName) {
            case SERVICE_MY_FITNESS_PAL:
                return pm.getLaunchIntentForPackage(PACKAGE_NAME_MY_FITNESS_PAL);
            default:
                return null;
        }
    }

    public static boolean isConnectRequestIntent(Intent intent) {
        Uri uri;

        if (intent.getData() == null) {
            return false;
        } else {
            uri = intent.getData();
        }

        // The authority test is a substring match, so "connectmfp" passes; the null check must
        // come before contains.
        return SCHEME.equals(uri.getScheme()) && uri.getAuthority() != null
                && uri.getAuthority().contains("connect");
    }

    /**
     * The intent must carry data with a non-null authority, since a switch on a null String throws
     * NullPointerException; isConnectRequestIntent returning true guarantees this. Unknown
     * authorities give an empty string.
     */
    public static String getConnectingService(Intent intent) {
        switch (intent.getData().getAuthority()) {
            case AUTHORITY_MY_FITNESS_PAL:
                return SERVICE_MY_FITNESS_PAL;
            default:
                return "";
        }
    }

    public void setExternalServiceProto(byte[] externalServiceProto) {
        setProtoBytes(externalServiceProto);
        save();
    }

    public ExternalServices() {
        super();
    }

    @Override
    public PbExternalServiceStatuses parseFrom(final byte[] prototypeBytes) throws InvalidProtocolBufferException {
        return PbExternalServiceStatuses.parseFrom(prototypeBytes);
    }

    @Override
    public String getFileBaseName() {
        return null;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    private ExternalServices(final Parcel in) {
        super(in);
    }
}
