/*
 * Subclass of RouteSamplesProto that alters only the base name it reports, TROUTE, and supplies
 * its own Parcelable creator; decoding and storage come from the parent.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.data.trainingsession.exercise.RouteSamplesProto;

public class TransitionRouteSamplesProto extends RouteSamplesProto
{

    /**
     * Without this field, Android would find the inherited RouteSamplesProto creator and rebuild a
     * parent instance instead.
     */
    public static final Parcelable.Creator<TransitionRouteSamplesProto> CREATOR = new Parcelable.Creator<TransitionRouteSamplesProto>()
    {
        @Override
        public TransitionRouteSamplesProto createFromParcel(Parcel source)
        {
            return new TransitionRouteSamplesProto(source);
        }

        @Override
        public TransitionRouteSamplesProto[] newArray(int size)
        {
            return new TransitionRouteSamplesProto[size];
        }
    };

    public TransitionRouteSamplesProto()
    {
    }

    public TransitionRouteSamplesProto(byte[] bytes)
    {
        super(bytes);
    }

    /**
     * Reached only through CREATOR or a subclass.
     */
    protected TransitionRouteSamplesProto(Parcel in)
    {
        super(in);
    }

    @Override public String getFileBaseName()
    {
        return "TROUTE";
    }
}
