/*
 * Defines a Binder service with two calls, isEnabled and lookupValue, plus the Stub base class
 * that unpacks incoming transactions and passes them on to the implementing service. A subclass of
 * Stub provides the two methods, and onTransact writes their results back into the reply parcel.
 */
package ir.quavilin.peltetia;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PelteTiaUtilsService extends IInterface {

    abstract class Stub extends Binder implements PelteTiaUtilsService {
        private static final String DESCRIPTOR = "ir.quavilin.peltetia.PelteTiaUtilsService";
        /**
         * These codes must match the ones the calling side sends, or a call is passed on to
         * Binder's default handling.
         */
        static final int TRANSACTION_lookupValue = 2;


        static final int TRANSACTION_isEnabled = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isEnabled: {
                    // Fails unless the caller wrote this same descriptor as the interface token at
                    // the start of the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isEnabled();
                    reply.writeNoException();
                    // The boolean goes out as an int, 1 for true and 0 for false, so the caller
                    // must read an int.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_lookupValue: {
                    data.enforceInterface(DESCRIPTOR);
                    final String _arg0;
                    // The argument must be read in the same order the caller wrote it; it is the
                    // only value in this transaction.
                    _arg0 = data.readString();
                    int result = this.lookupValue(_arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            // Codes not handled above, INTERFACE_TRANSACTION aside, go to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    public boolean isEnabled();

    public int lookupValue(String key);
}
