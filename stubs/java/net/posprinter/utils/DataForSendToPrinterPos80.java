// Stand-in for the posprinter SDK's DataForSendToPrinterPos80 (net.posprinter.utils), written from this app's calls; not the library.
package net.posprinter.utils;

/**
 * ESC/POS commands for an 80 mm printer, as raw bytes.
 */
public final class DataForSendToPrinterPos80 {

    private DataForSendToPrinterPos80() {
    }

    /**
     * GS V m n : select cut mode and cut (m = 65/66: feed n and cut, full/partial).
     */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }
}
