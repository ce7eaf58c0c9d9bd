/*
 * Binds one customer review per row: avatar, reviewer name, overall star rating, word labels for
 * the taste and packaging scores, date, text, a grid of photos and the shop's reply. Tapping a
 * photo opens PreviewPicActivity with the whole image list and the tapped index. When a review has
 * no reply yet, a reply button is shown instead of the reply card. Tapping that button hands the
 * row position and the review to the OnReplyClickListener set from outside.
 */
package com.edu.xfx.merchant.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.ShopCommentEntity;
import com.edu.xfx.merchant.ui.mine.PreviewPicActivity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;
import com.willy.ratingbar.BaseRatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCommentAdapter extends BaseQuickAdapter<ShopCommentEntity.DataBean, BaseViewHolder> {
    /**
     * Set through setOnReplyClickListener; while it is null, reply taps do nothing.
     */
    public OnReplyClickListener onReplyClickListener;
    public ShopCommentAdapter(List<ShopCommentEntity.DataBean> data) {
        super(R.layout.item_shop_comment, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCommentEntity.DataBean shopCommentEntity) {
        ImageView imgHeader = helper.getView(R.id.img_header);
        TextView tvNickName = helper.getView(R.id.tv_nick_name);
        BaseRatingBar baseRatingBar = helper.getView(R.id.rating_bar);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvWeiDao = helper.getView(R.id.tv_wei_dao);
        TextView tvBaoZhuang = helper.getView(R.id.tv_bao_zhuang);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rv_img = helper.getView(R.id.rv_img);
        TextView tvReplyContent = helper.getView(R.id.tv_reply_content);
        CardView cardViewReply = helper.getView(R.id.card_view_reply);
        SuperTextView tvReply = helper.getView(R.id.tv_reply);

        // Loads the reviewer's avatar into imgHeader as a rounded image through the shared loader.
        XfxImageLoader.getInstance().displayRoundImage(getContext(), shopCommentEntity.getHeadImg(), imgHeader,
                R.mipmap.default_img_plachode,
                10, false, false);

        tvNickName.setText(shopCommentEntity.getReviewer());

        float totalStar = shopCommentEntity.getTotalStar();//总分
        float tasteStar = shopCommentEntity.getTasteStar();//味道分
        float packStar = shopCommentEntity.getPackStar();//包装分

        baseRatingBar.setRating(totalStar);

        // Maps the taste score to a label: below 2 gives 非常差, 2 up to below 4 gives 一般, and 4 to 5
        // gives 超赞. For example, 3.5 fails the first test and passes the second, so it shows 一般.
        if (tasteStar == 0 || tasteStar < 2) {
            tvWeiDao.setText("非常差");
        } else if (tasteStar == 2 || tasteStar < 4) {
            tvWeiDao.setText("一般");
        } else if (tasteStar == 4 || tasteStar <= 5) {
            tvWeiDao.setText("超赞");
        }

        // The packaging score uses the same bands as taste: 1.5 gives 非常差, 2 gives 一般, and 4.5
        // gives 超赞.
        if (packStar == 0 || packStar < 2) {
            tvBaoZhuang.setText("非常差");
        } else if (packStar == 2 || packStar < 4) {
            tvBaoZhuang.setText("一般");
        } else if (packStar == 4 || packStar <= 5) {
            tvBaoZhuang.setText("超赞");
        }

        tvTime.setText("评价于:" + shopCommentEntity.getCreateDate());

        // When checkIsNotNull rejects the remarks, the text view is hidden, so a recycled row
        // never shows another review's text.
        if (XfxPhoneUtils.checkIsNotNull(shopCommentEntity.getRemarks())) {
            tv_content.setText(shopCommentEntity.getRemarks());
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        if (shopCommentEntity.getImgList()!=null&&shopCommentEntity.getImgList().size()>0) {

            rv_img.setVisibility(View.VISIBLE);

            // Each bind builds a new image adapter and a three-column grid for this review's
            // photos, so photos left from a recycled row's earlier review are dropped.
            MyImageGridAdapter myImageGridAdapter = new MyImageGridAdapter(new ArrayList<>(),3);
            rv_img.setAdapter(myImageGridAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            rv_img.setLayoutManager(gridLayoutManager);

            myImageGridAdapter.setList(shopCommentEntity.getImgList());
            myImageGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(),
                            PreviewPicActivity.class);
                    // The whole image list goes to the preview, which opens at the tapped
                    // position; tapping position 2 shows the third photo.
                    intent.putExtra("fileListEntityList", (Serializable) shopCommentEntity.getImgList());
                    intent.putExtra("currentPosition", position);
                    getContext().startActivity(intent);
                }
            });

        } else {
            rv_img.setVisibility(View.GONE);
        }

        //商家回复内容
        if (XfxPhoneUtils.checkIsNotNull(shopCommentEntity.getShopReply())) {
            // A review with a reply shows the reply card and hides the button, so only reviews
            // without a reply offer the reply button.
            cardViewReply.setVisibility(View.VISIBLE);
            tvReply.setVisibility(View.GONE);
            tvReplyContent.setText(shopCommentEntity.getShopReply());
        } else {
            cardViewReply.setVisibility(View.GONE);
            tvReply.setVisibility(View.VISIBLE);
        }

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyClickListener!=null) {
                    // getLayoutPosition is read at tap time, so the position sent is where the row
                    // is now, not where it was when it was bound.
                    onReplyClickListener.replyClickListener(helper.getLayoutPosition(),shopCommentEntity);
                }
            }
        });


    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public interface OnReplyClickListener{
        void replyClickListener(int layoutPosition,ShopCommentEntity.DataBean shopCommentEntity);
    }
}
