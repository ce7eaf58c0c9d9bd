// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), written from this app's calls; not the library.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String unionIdKey() {
        return "unionid";
    }
}
