/*
 * Variant of SamplesProto that inherits parsing and storage unchanged and overrides only the file
 * base name, to "TSAMPLES". It has its own Parcelable creator, so instances restored from a Parcel
 * keep this subtype.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

public class TransitionSamplesProto extends SamplesProto {

    public TransitionSamplesProto() {
    }

    public TransitionSamplesProto(byte[] data) {
        super(data);
    }

    protected TransitionSamplesProto(Parcel in) {
        super(in);
    }

    /**
     * Separates transition samples from regular samples while reusing the parent's message format.
     */
    public String getFileBaseName() {
        return "TSAMPLES";
    }

    public static final Parcelable.Creator<TransitionSamplesProto> CREATOR = new Parcelable.Creator<TransitionSamplesProto>() {
        public TransitionSamplesProto createFromParcel(Parcel in) {
            return new TransitionSamplesProto(in);
        }

        public TransitionSamplesProto[] newArray(int size) {
            return new TransitionSamplesProto[size];
        }
    };
}
