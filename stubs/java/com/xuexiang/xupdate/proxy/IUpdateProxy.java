// Stand-in for XUpdate's IUpdateProxy (com.xuexiang.xupdate.proxy), written from this app's calls; not the library.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * One update run, as seen by the checker and the prompter; it passes each step on to the
 * checker, parser or prompter it was built with.
 */
public interface IUpdateProxy {

    Context getContext();

    void onAfterCheck();

    UpdateEntity parseJson(String json) throws Exception;

    /**
     * Hands the update to the prompter.
     */
    void findNewVersion(UpdateEntity updateEntity);

    void noNewVersion(Throwable throwable);
}
