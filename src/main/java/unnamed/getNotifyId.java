/*
 * Android Binder interface with two query calls that take an IObjectWrapper and a SubscribeResult,
 * one of them also a RemoteMessageNotification, plus start, stop and setPriority. Every method can
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface getNotifyId extends IInterface {
    List query(IObjectWrapper wrapper, SubscribeResult subscriber) throws RemoteException;

    List queryWithNotification(IObjectWrapper wrapper, SubscribeResult subscriber, RemoteMessageNotification notification) throws RemoteException;

    void start() throws RemoteException;

    void setPriority(RemoteMessageMessagePriority priority) throws RemoteException;

    void stop() throws RemoteException;
}
