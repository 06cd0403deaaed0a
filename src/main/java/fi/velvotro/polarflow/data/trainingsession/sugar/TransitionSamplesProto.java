/*
 * Subclass of SamplesProto that changes nothing but its reported base name, TSAMPLES, and its own
 * Parcelable creator, so parcelled copies keep this type.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.data.trainingsession.exercise.SamplesProto;

public class TransitionSamplesProto extends SamplesProto
{

    /**
     * createFromParcel hands the Parcel to the protected constructor, which passes it straight to
     * SamplesProto.
     */
    public static final Parcelable.Creator<TransitionSamplesProto> CREATOR = new Parcelable.Creator<TransitionSamplesProto>()
    {
        @Override
        public TransitionSamplesProto createFromParcel(Parcel source)
        {
            return new TransitionSamplesProto(source);
        }

        @Override
        public TransitionSamplesProto[] newArray(int size)
        {
            return new TransitionSamplesProto[size];
        }
    };

    public TransitionSamplesProto()
    {
    }

    public TransitionSamplesProto(byte[] bytes)
    {
        super(bytes);
    }

    protected TransitionSamplesProto(Parcel in)
    {
        super(in);
    }

    /**
     * This name is distinct from the other base names in this package, such as TSESS and TRR.
     */
    @Override
    public String getFileBaseName()
    {
        return "TSAMPLES";
    }
}
