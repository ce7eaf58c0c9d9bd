// Stand-in for XUpdate's IUpdatePrompter (com.xuexiang.xupdate.proxy), written from this app's calls; not the library.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Shows a found update to the user.
 */
public interface IUpdatePrompter {

    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy);
}
