// Stand-in for the posprinter SDK's IMyBinder (net.posprinter.posprinterface), written from this app's calls; not the library.
package net.posprinter.posprinterface;

/**
 * What PosprinterService's binder offers: connect to a Bluetooth printer and send it data.
 */
public interface IMyBinder {

    void connectBtPort(String bluetoothAddress, UiExecute uiExecute);

    void writeDataByYouself(UiExecute uiExecute, ProcessData processData);
}
