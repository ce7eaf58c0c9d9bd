package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.ShopCommentEntity;

public interface OrderCommentView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void shopCommentList(ShopCommentEntity entity);

    /**
     * Gets back the reply text that was sent, not the server's answer.
     */
    void orderReply(String reply);
}
