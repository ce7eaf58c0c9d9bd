// Stand-in for the posprinter SDK's DataForSendToPrinterPos58 (net.posprinter.utils), written from this app's calls; not the library.
package net.posprinter.utils;

/**
 * ESC/POS commands for a 58 mm printer, as raw bytes.
 */
public final class DataForSendToPrinterPos58 {

    private DataForSendToPrinterPos58() {
    }

    /**
     * ESC @ : initialize the printer.
     */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * GS ! n : character size (high nibble width, low nibble height).
     */
    public static byte[] selectCharacterSize(int n) {
        return new byte[]{0x1D, 0x21, (byte) n};
    }

    /**
     * ESC a n : alignment, 0 left, 1 centre, 2 right.
     */
    public static byte[] selectAlignment(int n) {
        return new byte[]{0x1B, 0x61, (byte) n};
    }

    /**
     * LF : print the buffer and feed one line.
     */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /**
     * ESC d n : print the buffer and feed n lines.
     */
    public static byte[] printAndFeedForward(int n) {
        return new byte[]{0x1B, 0x64, (byte) n};
    }
}
