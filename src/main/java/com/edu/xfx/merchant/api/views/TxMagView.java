/*
 * A single callback that receives one string result, with no loading or toast hooks.
 */
package com.edu.xfx.merchant.api.views;

public interface TxMagView {
    void txMag(String txMag);
}
