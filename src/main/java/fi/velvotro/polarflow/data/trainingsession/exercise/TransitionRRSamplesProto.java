/*
 * Variant of RRSamplesProto that inherits all parsing and storage behaviour and changes only the
 * file base name, to "TRR". It also gets its own Parcelable creator, so unparcelling yields this
 * subtype rather than the parent type.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

public class TransitionRRSamplesProto extends RRSamplesProto {

    public TransitionRRSamplesProto() {
    }

    public TransitionRRSamplesProto(byte[] data) {
        super(data);
    }

    protected TransitionRRSamplesProto(Parcel in) {
        super(in);
    }

    /**
     * Overriding only the base name keeps transition RR data apart from ordinary RR samples, which
     * share the same inherited format.
     */
    public String getFileBaseName() {
        return "TRR";
    }

    public static final Parcelable.Creator<TransitionRRSamplesProto> CREATOR = new Parcelable.Creator<TransitionRRSamplesProto>() {
        public TransitionRRSamplesProto createFromParcel(Parcel in) {
            return new TransitionRRSamplesProto(in);
        }

        public TransitionRRSamplesProto[] newArray(int size) {
            return new TransitionRRSamplesProto[size];
        }
    };
}
