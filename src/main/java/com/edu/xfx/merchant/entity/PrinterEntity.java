package com.edu.xfx.merchant.entity;

/**
 * A Bluetooth printer found on the device: its name and MAC address.
 */
public class PrinterEntity {
    private String name;
    private String address;

    public PrinterEntity(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
