package com.edu.xfx.merchant.ui.printer.utils;

import java.nio.charset.Charset;

/**
 * Text for the ESC/POS printer. Chinese receipt printers read GBK, where a Chinese character is
 * two bytes and two columns wide and an ASCII character one.
 */
public class StringUtils {
    private static final Charset GBK = Charset.forName("GBK");

    public static byte[] strTobytes(String str) {
        return str.getBytes(GBK);
    }
}
