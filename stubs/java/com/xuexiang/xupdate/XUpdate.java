// Stand-in for XUpdate's XUpdate (com.xuexiang.xupdate), written from this app's calls; not the library.
package com.xuexiang.xupdate;

import android.content.Context;

/**
 * Entry point of the update-service stand-in. Needs no global init.
 */
public final class XUpdate {

    private XUpdate() {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
