package com.edu.xfx.merchant.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed option lists for the pickers and filter popups. Every call builds a new list.
 */
public class DataUtils {

    /**
     * The labels must stay exactly "营业中" and "休息中": the screens send isOpen = label equals
     * "营业中" and preselect by label.
     */
    public static List<String> opeShopList() {
        List<String> list = new ArrayList<>();
        list.add("营业中");
        list.add("休息中");
        return list;
    }

    /**
     * The order is fixed by ShopActivity: 0 all, 1 xfxDelivery, 2 selfTake, 3 shopGive. The labels
     * equal the ones ShopActivity shows for each mode.
     */
    public static List<String> peiSongTypeList() {
        List<String> list = new ArrayList<>();
        list.add("校蜂侠专送和自提");
        list.add("校蜂侠专送");
        list.add("自提");
        list.add("商家配送");
        return list;
    }

    /**
     * Delivery intervals with the "分钟" suffix, which the save strips again.
     */
    public static List<String> peiSongTimeList() {
        List<String> list = new ArrayList<>();
        for (int i = 5; i <= 60; i += 5) {
            list.add(i + "分钟");
        }
        return list;
    }

    /**
     * Arrival times in bare minutes, without the suffix.
     */
    public static List<String> openArriveTimeList() {
        List<String> list = new ArrayList<>();
        for (int i = 10; i <= 60; i += 5) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Times of day "HH:mm" in steps of 15 minutes, from "00:00" to "23:45". Index 34, the picker's
     * default, is "08:30".
     */
    public static List<String> openShopTime() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24 * 4; i++) {
            list.add(String.format("%02d:%02d", i / 4, i % 4 * 15));
        }
        return list;
    }

    /**
     * Filter on whether a comment has text (hadContent).
     */
    public static List<CommentFilterEntity> homeFilterList1() {
        List<CommentFilterEntity> list = new ArrayList<>();
        list.add(new CommentFilterEntity("全部", ""));
        list.add(new CommentFilterEntity("有内容", "true"));
        list.add(new CommentFilterEntity("无内容", "false"));
        return list;
    }

    /**
     * Filter on the total star rating (totalStar).
     */
    public static List<CommentFilterEntity> homeFilterList2() {
        List<CommentFilterEntity> list = new ArrayList<>();
        list.add(new CommentFilterEntity("全部", ""));
        list.add(new CommentFilterEntity("5星", "5"));
        list.add(new CommentFilterEntity("4星", "4"));
        list.add(new CommentFilterEntity("3星", "3"));
        list.add(new CommentFilterEntity("2星", "2"));
        list.add(new CommentFilterEntity("1星", "1"));
        return list;
    }

    /**
     * Filter on whether the shop has replied (isReply).
     */
    public static List<CommentFilterEntity> homeFilterList3() {
        List<CommentFilterEntity> list = new ArrayList<>();
        list.add(new CommentFilterEntity("全部", ""));
        list.add(new CommentFilterEntity("已回复", "true"));
        list.add(new CommentFilterEntity("未回复", "false"));
        return list;
    }
}
