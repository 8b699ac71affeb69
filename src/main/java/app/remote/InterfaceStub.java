package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** 다른 프로세스에서 원격으로 작업을 수행할 수 있게 만들어진 인터페이스
 */
public abstract class InterfaceStub extends Binder implements IInterface {
  protected InterfaceStub(String interfaceDescriptor) {
    // Registers this object under the descriptor so in-process lookups return it directly.
    attachInterface(this, interfaceDescriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  /** Handle a call to a method implemented in this {@link InterfaceStub} subclass. */
  protected abstract boolean handleTransaction(
          int code, Parcel data, Parcel reply, int flags);

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException {
    // Codes up to 0xFFFFFF are user calls and must carry this descriptor's token; a mismatch
    // throws before dispatch.
    if (code <= 0xFFFFFF) {
      data.enforceInterface(getInterfaceDescriptor());
    } else {
      // Codes above the user range are offered to super.onTransact first.
      if (super.onTransact(code, data, reply, flags)) return true;
    }
    // Every code not consumed above reaches the subclass, whichever range it is in.
    return handleTransaction(code, data, reply, flags);
  }
}
