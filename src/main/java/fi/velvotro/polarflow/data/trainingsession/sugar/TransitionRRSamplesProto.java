/*
 * Subclass of RRSamplesProto that changes only its reported base name, TRR, and its Parcelable
 * creator.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.data.trainingsession.exercise.RRSamplesProto;

public class TransitionRRSamplesProto extends RRSamplesProto
{

    /**
     * Android unparcels through the CREATOR of the class written into the Parcel. Without this
     * field, the inherited RRSamplesProto creator would be found and instances would come back as
     * the parent type.
     */
    public static final Parcelable.Creator<TransitionRRSamplesProto> CREATOR = new Parcelable.Creator<TransitionRRSamplesProto>()
    {
        @Override
        public TransitionRRSamplesProto createFromParcel(Parcel source)
        {
            return new TransitionRRSamplesProto(source);
        }

        @Override
        public TransitionRRSamplesProto[] newArray(int size)
        {
            return new TransitionRRSamplesProto[size];
        }
    };

    public TransitionRRSamplesProto()
    {
    }

    public TransitionRRSamplesProto(byte[] bytes)
    {
        super(bytes);
    }

    /**
     * This constructor is protected, unlike the private Parcel constructors of the ProtoEntity
     * subclasses here, so further subclasses can chain to it.
     */
    protected TransitionRRSamplesProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        return "TRR";
    }
}
