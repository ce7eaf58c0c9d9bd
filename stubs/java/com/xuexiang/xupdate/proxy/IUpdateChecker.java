// Stand-in for XUpdate's IUpdateChecker (com.xuexiang.xupdate.proxy), written from this app's calls; not the library.
package com.xuexiang.xupdate.proxy;

/**
 * Fetches the version information. Order: onBeforeCheck, checkVersion; when the answer is in,
 * the checker calls updateProxy.onAfterCheck() and processCheckResult (or noNewVersion on error).
 */
public interface IUpdateChecker {

    void onBeforeCheck();

    void checkVersion(IUpdateProxy updateProxy);

    /**
     * Parses the fetched version information through updateProxy.parseJson and then calls
     * updateProxy.findNewVersion (there is an update) or updateProxy.noNewVersion.
     */
    void processCheckResult(String result, IUpdateProxy updateProxy);

    void onAfterCheck();

    /**
     * No newer version, or the check failed (throwable is then the cause, else null).
     */
    void noNewVersion(Throwable throwable);
}
