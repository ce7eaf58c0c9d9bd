// Stand-in for XUpdate's UpdateManager (com.xuexiang.xupdate), written from this app's calls; not the library.
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

/**
 * One update run: the checker fetches the version information, the parser turns it into an
 * UpdateEntity and the prompter shows it when it has an update. This stand-in never downloads
 * or installs anything itself.
 */
public class UpdateManager implements IUpdateProxy {
    private final Context mContext;
    private final String mUpdateUrl;
    private final boolean mSupportBackgroundUpdate;
    private final IUpdateChecker mUpdateChecker;
    private final IUpdateParser mUpdateParser;
    private final IUpdatePrompter mUpdatePrompter;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mSupportBackgroundUpdate = builder.supportBackgroundUpdate;
        mUpdateChecker = builder.updateChecker;
        mUpdateParser = builder.updateParser;
        mUpdatePrompter = builder.updatePrompter;
    }

    public void update() {
        mUpdateChecker.onBeforeCheck();
        mUpdateChecker.checkVersion(this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onAfterCheck() {
        mUpdateChecker.onAfterCheck();
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return mUpdateParser.parseJson(json);
    }

    @Override
    public void findNewVersion(UpdateEntity updateEntity) {
        mUpdatePrompter.showPrompt(updateEntity, this);
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        mUpdateChecker.noNewVersion(throwable);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private boolean supportBackgroundUpdate;
        private IUpdateChecker updateChecker;
        private IUpdateParser updateParser;
        private IUpdatePrompter updatePrompter;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Kept with the run; the app's checker asks its own API for the version information.
         */
        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * Kept with the run; there is no download here to move to the background.
         */
        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            this.supportBackgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        public Builder updateChecker(IUpdateChecker updateChecker) {
            this.updateChecker = updateChecker;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            this.updatePrompter = updatePrompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
