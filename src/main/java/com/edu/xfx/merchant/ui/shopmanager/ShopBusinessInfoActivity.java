/*
 * Edits a shop's notice and description, and shows its opening hours. initViews prefills the text
 * fields from the optional ShopInfoEntity extra, and initData creates the two presenters. Save
 * sends only the filled-in fields through ShopInfoPresenter, whose shopInfoChange callback closes
 * the screen with RESULT_OK. The hours row opens TimeListActivity, and each onResume reloads the
 * hours through ShopTimePresenter, so the label is refreshed on return.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.ShopInfoPresenter;
import com.edu.xfx.merchant.api.presenter.ShopTimePresenter;
import com.edu.xfx.merchant.api.views.ShopInfoView;
import com.edu.xfx.merchant.api.views.ShopTimeView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.edu.xfx.merchant.entity.ShopTimeEntity;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class ShopBusinessInfoActivity extends BaseActivity implements ShopInfoView, ShopTimeView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_shop_open_time)
    LinearLayout llShopOpenTime;
    @BindView(R.id.tv_shop_open_time)
    TextView tvShopOpenTime;
    @BindView(R.id.tv_save)
    SuperTextView tvSave;
    @BindView(R.id.et_shop_notice)
    EditText etShopNotice;
    @BindView(R.id.et_shop_des)
    EditText etShopDes;


    private ShopInfoPresenter shopInfoPresenter;
    private ShopTimePresenter shopTimePresenter;

    private String notice;
    private String remarks;
    private ShopInfoEntity shopInfoEntity;

    @Override
    protected void initViews() {
        titleBar.setTitle("营业信息");
        shopInfoEntity = (ShopInfoEntity) getIntent().getSerializableExtra("shopInfoEntity");
        // A missing extra is allowed. The fields then start empty.
        if (shopInfoEntity != null) {
            if (checkIsNotNull(shopInfoEntity.getNotice())) {
                etShopNotice.setText(shopInfoEntity.getNotice());
            }
            // remarks is set whenever it is non-null, even when empty, while notice is set only
            // when checkIsNotNull passes.
            if (shopInfoEntity.getRemarks() != null) {
                etShopDes.setText(shopInfoEntity.getRemarks());
            }
        }
    }

    @Override
    protected void initData() {
        shopInfoPresenter = new ShopInfoPresenter(this, this);
        shopTimePresenter = new ShopTimePresenter(this, this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_business_info;
    }

    @OnClick({R.id.ll_shop_open_time, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_open_time:
                // Opens the hours editor with request code 0x100 (256). The label refreshes
                // through onResume once this screen is in front again.
                gotoActivityForResult(TimeListActivity.class, null, 0x100);
                break;
            case R.id.tv_save:
                notice = etShopNotice.getText().toString();
                remarks = etShopDes.getText().toString();

                // Save is refused only when both fields are empty, because either one alone is
                // enough to send.
                if (!checkIsNotNull(notice) && !checkIsNotNull(remarks)) {
                    ToastUtils.show("请输入店铺公告或者店铺简介");
                    return;
                }

                LinkedHashMap<String, Object> params = new LinkedHashMap<>();

                // Only non-empty fields are put in the map. With an empty notice and remarks
                // "abc", the map holds just remarks.
                if (checkIsNotNull(notice)) {
                    params.put("notice", notice);
                }
                if (checkIsNotNull(remarks)) {
                    params.put("remarks", remarks);
                }
                shopInfoPresenter.getShopInfoChangeApi(this, params);
                break;
            default:
        }
    }

    @Override
    public void shopInfo(ShopInfoEntity shopInfoEntity) {
    }

    @Override
    public void shopInfoChange(String msg) {
        // The message is ignored. RESULT_OK tells the caller the shop data changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * A no-op, because this screen only lists times and never adds them.
     */
    @Override
    public void shopTimeAdd(ShopTimeEntity data) {

    }

    /**
     * A no-op, because this screen only lists times and never deletes them.
     */
    @Override
    public void shopTimeDel(String data) {

    }

    @Override
    public void shopTimeList(List<ShopTimeEntity> shopTimeEntities) {
        if (shopTimeEntities != null && shopTimeEntities.size() > 0) {
            // Joins ranges as "start-end" separated by commas and then drops the trailing comma,
            // so two ranges become "08:00-12:00,14:00-20:00". A null or empty list clears the
            // text.
            String openTime = "";
            for (int i = 0; i < shopTimeEntities.size(); i++) {
                openTime += shopTimeEntities.get(i).getStart() + "-" + shopTimeEntities.get(i).getEnd() + ",";
            }
            // The list is non-empty here, so the string ends with at least one comma and the
            // substring length cannot go negative.
            tvShopOpenTime.setText(openTime.substring(0, openTime.length() - 1));
        } else {
            tvShopOpenTime.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the hours each time the screen comes to the front, including on return from
        // TimeListActivity. It relies on initData having already created the presenter.
        shopTimePresenter.getShopTimeListApi(this);
    }
}
