package com.edu.xfx.merchant.ui.printer.utils;

/**
 * One item line of the 58 mm receipt (32 columns in the normal font): the name on the left, the
 * count from column 18 on and the price flush right, e.g. "奶茶(大杯)" + 8 spaces + "x2" +
 * 6 spaces + "￥32.0". A name 18 columns or wider gets a line of its own, and the count and price
 * go on the next line. Widths are counted in GBK bytes, which is the printed width.
 */
public class PrintThreeData {
    private static final int LINE_WIDTH = 32;
    private static final int LEFT_WIDTH = 18;

    public static String printThreeData(String left, String middle, String right) {
        StringBuilder sb = new StringBuilder(left);
        int leftWidth = width(left);
        if (leftWidth >= LEFT_WIDTH) {
            sb.append("\n");
            leftWidth = 0;
        }
        sb.append(spaces(LEFT_WIDTH - leftWidth));
        sb.append(middle);
        int used = LEFT_WIDTH + width(middle);
        sb.append(spaces(Math.max(1, LINE_WIDTH - used - width(right))));
        sb.append(right);
        return sb.toString();
    }

    private static String spaces(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    private static int width(String str) {
        return StringUtils.strTobytes(str).length;
    }
}
