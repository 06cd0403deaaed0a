/*
 * Client side of a binder interface for health data operations. Callers get an instance from
 * Stub.asInterface and call its methods, which Proxy turns into parcel transactions on the remote
 * binder. Each Proxy call writes the interface token, then its arguments through ParcelHelpers,
 * then any callback binder. It sends them as a blocking call with a fixed transaction code. The
 * data methods return nothing and hand a callback to the remote side; only getApiVersion reads a
 * value from the reply.
 */
package healthservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.health.platform.client.request.DeleteDataRequest;
import androidx.health.platform.client.request.RequestContext;
import androidx.health.platform.client.request.UpsertDataRequest;
import androidx.health.platform.client.service.IDeleteDataCallback;
import androidx.health.platform.client.service.IFilterGrantedPermissionsCallback;
import androidx.health.platform.client.service.IInsertDataCallback;
import androidx.health.platform.client.service.IRevokeAllPermissionsCallback;

import java.util.List;

public interface HealthDataService extends IInterface {
  void deleteData(RequestContext requestContext, DeleteDataRequest deleteDataRequest, IDeleteDataCallback deleteCallback) throws RemoteException;

  int getApiVersion() throws RemoteException;

  void readData(RequestContext requestContext, List list, IFilterGrantedPermissionsCallback readCallback) throws RemoteException;

  void registerListener(RequestContext requestContext, IRevokeAllPermissionsCallback registerCallback) throws RemoteException;

  void upsertData(RequestContext requestContext, UpsertDataRequest upsertDataRequest, IInsertDataCallback upsertCallback) throws RemoteException;

  public static abstract class Stub extends Binder implements HealthDataService {
    /**
     * Written first in every request so the receiving side can check that the parcel belongs to
     * this interface.
     */
    private static final String DESCRIPTOR = "androidx.health.platform.client.service.IHealthDataService";

    private static class Proxy implements HealthDataService {
      /**
       * The remote binder that every transaction is sent through; asBinder hands it back
       * unchanged.
       */
      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      public IBinder asBinder() {
        return this.remote;
      }

      public void readData(RequestContext request, List requests, IFilterGrantedPermissionsCallback callback) throws RemoteException {
        // Both parcels come from the Parcel pool and go back to it in the finally block below,
        // even when the transaction throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(Stub.DESCRIPTOR);
          ParcelHelpers.writeParcelable(_data, request, 0);
          // The list is encoded as a count followed by each element, in the layout
          // ParcelHelpers.writeList defines.
          ParcelHelpers.writeList(_data, requests, 0);
          _data.writeStrongInterface(callback);
          // Flag 0 makes this a two-way blocking call, so the reply is filled before readException
          // runs. The code 23 must match the one the receiving side dispatches on.
          this.remote.transact(23, _data, _reply, 0);
          // Rethrows any exception the remote side wrote into the reply; the finally block still
          // recycles both parcels.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void upsertData(RequestContext request, UpsertDataRequest dataRequest, IInsertDataCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(Stub.DESCRIPTOR);
          ParcelHelpers.writeParcelable(_data, request, 0);
          ParcelHelpers.writeParcelable(_data, dataRequest, 0);
          _data.writeStrongInterface(callback);
          this.remote.transact(10, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int getApiVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(Stub.DESCRIPTOR);
          this.remote.transact(1, _data, _reply, 0);
          _reply.readException();
          // The returned integer sits right after the exception header in the reply, so it must be
          // read after readException.
          return _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void deleteData(RequestContext request, DeleteDataRequest dataRequest, IDeleteDataCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(Stub.DESCRIPTOR);
          ParcelHelpers.writeParcelable(_data, request, 0);
          ParcelHelpers.writeParcelable(_data, dataRequest, 0);
          _data.writeStrongInterface(callback);
          this.remote.transact(11, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void registerListener(RequestContext request, IRevokeAllPermissionsCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(Stub.DESCRIPTOR);
          ParcelHelpers.writeParcelable(_data, request, 0);
          _data.writeStrongInterface(callback);
          this.remote.transact(9, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    /**
     * A null binder yields null. If the binder answers queryLocalInterface with a
     * HealthDataService, that object is used directly; any other binder is wrapped in a Proxy.
     */
    public static HealthDataService asInterface(IBinder service) {
      if (service == null) {
        return null;
      }
      IInterface iin = service.queryLocalInterface(DESCRIPTOR);
      if (iin == null || !(iin instanceof HealthDataService)) {
        return new Proxy(service);
      }
      return (HealthDataService) iin;
    }
  }

  public static abstract class ParcelHelpers {
    /**
     * A null list is written as -1. Otherwise the size comes first and then each element in the
     * writeParcelable format, so a two-item list writes 2, then 1 plus the first item's data, then
     * 1 plus the second's.
     */
    private static void writeList(Parcel dest, List<?> list, int flags) {
      if (list == null) {
        dest.writeInt(-1);
        return;
      }
      int size = list.size();
      dest.writeInt(size);
      for (int i = 0; i < size; i++) {
        // Every element must be a Parcelable, or this cast throws ClassCastException part-way
        // through writing.
        writeParcelable(dest, (Parcelable) list.get(i), flags);
      }
    }

    /**
     * A leading 1 marks a present object followed by its own fields, and a lone 0 marks null, so
     * the reader can tell the two apart.
     */
    private static void writeParcelable(Parcel dest, Parcelable parcelable, int flags) {
      if (parcelable != null) {
        dest.writeInt(1);
        parcelable.writeToParcel(dest, flags);
        return;
      }
      dest.writeInt(0);
    }
  }
}
