// Stand-in for the posprinter SDK's UiExecute (net.posprinter.posprinterface), written from this app's calls; not the library.
package net.posprinter.posprinterface;

/**
 * Result of a printer operation, called on the main thread.
 */
public interface UiExecute {

    void onsucess();

    void onfailed();
}
