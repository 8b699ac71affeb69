package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** 원격 호출을 위해 만들어진 IInterface 객체의 Proxy 기초 서버/클라이언트 방식으로 메소드를 처리한다.
 */
public abstract class InterfaceProxy implements IInterface {
  private final IBinder binder;
  private final String interfaceDescriptor;

  protected InterfaceProxy(IBinder binder, String interfaceDescriptor) {
    this.binder = binder;
    this.interfaceDescriptor = interfaceDescriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /**
   * Obtain a new {@code data} Parcel with the correct interface token.
   */
  protected final Parcel obtainRequestParcel() {
    Parcel data = Parcel.obtain();
    // The stub enforces this token for user-range codes before dispatching, so every request must
    // start with it.
    data.writeInterfaceToken(interfaceDescriptor);
    return data;
  }

  /**
   * Intended to wrap Binder calls which have no return value. The specified data parcel must
   * already be populated with all the call arguments and have its interface token written.
   *
   * @param opCode Opcode for the Binder call
   * @param data Parcel with call arguments, interface token already written, and to be recycled
   *     after use.
   */
  protected final void transactAndRead(int opCode, Parcel data)
          throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      // Flags 0 makes this a two-way call, so reply is filled before transact returns.
      binder.transact(opCode, data, reply, 0);
      // Read and trigger remote exceptions if any:
      reply.readException();
    } finally {
      // Both parcels are recycled even when transact or readException throws, so callers must not
      // reuse data afterwards.
      data.recycle();
      reply.recycle();
    }
  }
}
