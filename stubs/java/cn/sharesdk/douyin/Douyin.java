// Stand-in for ShareSDK's Douyin platform (cn.sharesdk.douyin), written from this app's calls; not the library.
package cn.sharesdk.douyin;

import cn.sharesdk.framework.Platform;

public class Douyin extends Platform {
    public static final String NAME = "Douyin";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unionIdKey() {
        return "union_id";
    }
}
