/*
 * Variant of RouteSamplesProto that inherits all parsing and storage behaviour and overrides only
 * the file base name, to "TROUTE". A dedicated Parcelable creator makes unparcelling produce this
 * subtype instead of the parent class.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

public class TransitionRouteSamplesProto extends  RouteSamplesProto {
    public TransitionRouteSamplesProto() {
    }

    public TransitionRouteSamplesProto(byte[] data) {
        super(data);
    }

    protected TransitionRouteSamplesProto(Parcel in) {
        super(in);
    }

    /**
     * The only behavioural difference from the parent: transition route data gets its own base
     * name.
     */
    public String getFileBaseName() {
        return "TROUTE";
    }

    public static final Parcelable.Creator<TransitionRouteSamplesProto> CREATOR = new Parcelable.Creator<TransitionRouteSamplesProto>() {
        public TransitionRouteSamplesProto createFromParcel(Parcel in) {
            return new TransitionRouteSamplesProto(in);
        }

        public TransitionRouteSamplesProto[] newArray(int size) {
            return new TransitionRouteSamplesProto[size];
        }
    };
}
