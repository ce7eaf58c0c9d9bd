package com.edu.xfx.merchant.eventbus;

/**
 * Posted once a Bluetooth printer has connected; receiving it makes MainActivity bind the printer
 * service again.
 */
public class PrinterConnectEvent {
    private String message;

    public PrinterConnectEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
