// Stand-in for the posprinter SDK's ProcessData (net.posprinter.posprinterface), written from this app's calls; not the library.
package net.posprinter.posprinterface;

import java.util.List;

/**
 * Builds the byte arrays to send, in order, when the printer is ready for them.
 */
public interface ProcessData {

    List<byte[]> processDataBeforeSend();
}
