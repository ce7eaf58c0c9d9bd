// Stand-in for the posprinter SDK's PosprinterService (net.posprinter.service), written from this app's calls; not the library.
package net.posprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Bound service for a Bluetooth ESC/POS printer. The stand-in's "printer" is a device model held
 * here: connectBtPort succeeds for any address except null, "" or one a test marked unreachable,
 * and every byte array written while connected is kept, in order, for a test to read.
 * UiExecute results are posted to the main looper, as from a real connection thread.
 */
public class PosprinterService extends Service {
    private static final Set<String> sUnreachable = new HashSet<>();
    private static final List<byte[]> sSentData = new ArrayList<>();

    private final MyBinder mBinder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class MyBinder extends Binder implements IMyBinder {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String connectedAddress;

        @Override
        public void connectBtPort(String bluetoothAddress, UiExecute uiExecute) {
            boolean reachable;
            synchronized (sUnreachable) {
                reachable = bluetoothAddress != null && bluetoothAddress.length() > 0
                        && !sUnreachable.contains(bluetoothAddress);
            }
            connectedAddress = reachable ? bluetoothAddress : null;
            post(uiExecute, reachable);
        }

        @Override
        public void writeDataByYouself(UiExecute uiExecute, ProcessData processData) {
            if (connectedAddress == null) {
                post(uiExecute, false);
                return;
            }
            List<byte[]> data = processData.processDataBeforeSend();
            synchronized (sSentData) {
                if (data != null) {
                    sSentData.addAll(data);
                }
            }
            post(uiExecute, true);
        }

        private void post(UiExecute uiExecute, boolean success) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        uiExecute.onsucess();
                    } else {
                        uiExecute.onfailed();
                    }
                }
            });
        }
    }

    // ---- test hooks (not in the real SDK) ----

    /**
     * Test hook: connecting to this address fails from now on (printer off or out of range).
     */
    public static void markUnreachable(String bluetoothAddress) {
        synchronized (sUnreachable) {
            sUnreachable.add(bluetoothAddress);
        }
    }

    /**
     * Test hook: every byte array the printer received, in order (a copy).
     */
    public static List<byte[]> getSentData() {
        synchronized (sSentData) {
            return Collections.unmodifiableList(new ArrayList<>(sSentData));
        }
    }

    /**
     * Test hook: forgets the received data and the unreachable addresses.
     */
    public static void reset() {
        synchronized (sUnreachable) {
            sUnreachable.clear();
        }
        synchronized (sSentData) {
            sSentData.clear();
        }
    }
}
