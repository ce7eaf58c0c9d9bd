/*
 * Empty EventBus marker; MainActivity answers it with a printer-reconnect prompt.
 */
package com.edu.xfx.merchant.eventbus;

public class PrinterErrorEvent {
}
