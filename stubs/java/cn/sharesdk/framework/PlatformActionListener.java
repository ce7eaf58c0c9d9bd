// Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework), written from this app's calls; not the library.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Outcome of a platform action such as {@link Platform#showUser}.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
