/*
 * Shop management screen that loads the shop's settings through ShopInfoPresenter and shows the
 * open status, the auto-accept switch and the delivery mode. Open status and delivery mode are
 * chosen in option pickers, and each pick is sent right away through getShopInfoChangeApi, as is a
 * toggle of the switch. The info, hours and auth rows open sub-screens carrying the loaded
 * ShopInfoEntity. When one of them returns RESULT_OK, the data is reloaded and this screen reports
 * RESULT_OK to its own caller.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.ShopInfoPresenter;
import com.edu.xfx.merchant.api.views.ShopInfoView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.DataUtils;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

public class ShopActivity extends BaseActivity implements ShopInfoView {
  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.tv_open_status)
  TextView tvOpenStatus;
  @BindView(R.id.ll_open_status)
  LinearLayout llOpenStatus;
  @BindView(R.id.tv_peisong_type)
  TextView tvPeisongType;
  @BindView(R.id.ll_info)
  LinearLayout llInfo;
  @BindView(R.id.ll_time)
  LinearLayout llTime;
  @BindView(R.id.ll_auth)
  LinearLayout llAuth;
  @BindView(R.id.switch_auto_order)
  SwitchView switchAutoOrder;
  /**
   * Null until shopInfo delivers the first response. The info, hours and auth rows check it before
   * passing it on.
   */
  private ShopInfoEntity shopInfoEntity;

  @Override
  protected void initViews() {
    titleBar.setTitle("店铺管理");
  }

  private ShopInfoPresenter shopInfoPresenter;

  @Override
  protected void initData() {
    shopInfoPresenter = new ShopInfoPresenter(this, this);
    refresh();
  }

  private void refresh() {
    // Results come back through shopInfo. This is also called again after a sub-screen returns
    // RESULT_OK.
    shopInfoPresenter.getShopInfoApi(this);
  }

  @Override
  public void shopInfo(ShopInfoEntity shopInfoEntity) {
    this.shopInfoEntity = shopInfoEntity;

    // The pickers later match this label text against their lists to preselect the current entry.
    tvOpenStatus.setText(this.shopInfoEntity.isOpen() ? "营业中" : "休息中");
    switchAutoOrder.setOpened(this.shopInfoEntity.isAutoRece());
    // A missing or unrecognised mode leaves the previous label unchanged. For example, "all" shows
    // the combined delivery-and-self-pickup label.
    if (checkIsNotNull(this.shopInfoEntity.getDeliveryMode())){
      switch (this.shopInfoEntity.getDeliveryMode()){
        case "shopGive":
          tvPeisongType.setText("商家配送");
          break;
        case "xfxDelivery":
          tvPeisongType.setText("校蜂侠专送");
          break;
        case "selfTake":
          tvPeisongType.setText("自提");
          break;
        case "all":
          tvPeisongType.setText("校蜂侠专送和自提");
          break;
      }
    }

  }


  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_shop;
  }

  @Override
  public void shopInfoChange(String result) {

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
  public void showToast(String message) {
    ToastUtils.show(message);
  }

  /**
   * One handler serves all bound rows and the switch, dispatching on the view id.
   */
  @OnClick({R.id.ll_open_status, R.id.ll_peisong_type, R.id.ll_info, R.id.ll_time, R.id.ll_auth, R.id.ll_bank, R.id.switch_auto_order})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_open_status:
        selectOpenStatus();
        break;
      case R.id.ll_peisong_type:
        selectPeiSongType();
        break;
      case R.id.ll_info:
        // Without a loaded entity there is nothing to edit, so the user is told to reopen the
        // page.
        if (shopInfoEntity == null) {
          ToastUtils.show("网络请求失败,请重新进入该页面");
          return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopInfoEntity", shopInfoEntity);
        // The request codes 0x100, 0x101 and 0x102 are exactly the ones onActivityResult reloads
        // on.
        gotoActivityForResult(ShopBaseInfoActivity.class, bundle, 0x100);
        break;
      case R.id.ll_time:
        if (shopInfoEntity == null) {
          ToastUtils.show("网络请求失败,请重新进入该页面");
          return;
        }
        Bundle bundleTime = new Bundle();
        bundleTime.putSerializable("shopInfoEntity", shopInfoEntity);
        gotoActivityForResult(ShopBusinessInfoActivity.class, bundleTime, 0X101);
        break;
      case R.id.ll_auth:
        if (shopInfoEntity == null) {
          ToastUtils.show("网络请求失败,请重新进入该页面");
          return;
        }
        Bundle bundleAuth = new Bundle();
        bundleAuth.putSerializable("shopInfoEntity", shopInfoEntity);
        gotoActivityForResult(ShopAuthInfoActivity.class, bundleAuth, 0X102);
        break;
      case R.id.ll_bank:
        Bundle bundleBank = new Bundle();
        bundleBank.putSerializable("shopInfoEntity", shopInfoEntity);
        // This screen is opened without requesting a result, so returning from it never triggers a
        // reload.
        gotoActivity(ShopBankActivity.class, false, bundleBank);
        break;
      case R.id.switch_auto_order:
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Sends the switch's current state under the "autoRece" key.
        map.put("autoRece", switchAutoOrder.isOpened());
        shopInfoPresenter.getShopInfoChangeApi(this,map);
        break;
    }
  }

  /**
   * Shared by both pickers. Each selection method builds a new picker, and the custom layout's
   * buttons reach the latest one through this field.
   */
  private OptionsPickerView pvCustomOptions;

  /**
   * 营业状态
   */
  private void selectOpenStatus() {
    pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        tvOpenStatus.setText(DataUtils.opeShopList().get(options1));
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // isOpen is true only when the chosen label equals 营业中. Any other option sends false.
        map.put("isOpen", tvOpenStatus.getText().toString().equals("营业中"));
        shopInfoPresenter.getShopInfoChangeApi(ShopActivity.this,map);
      }
    }).setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {
      @Override
      public void customLayout(View v) {
        final TextView tvTitle = v.findViewById(R.id.tv_title);
        final TextView tvFinish = v.findViewById(R.id.tv_finish);
        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
        tvTitle.setText("请设置营业状态");
        tvFinish.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // returnData fires onOptionsSelect with the current wheel position, and then the
            // picker closes. Cancel only closes it, so no request is sent.
            pvCustomOptions.returnData();
            pvCustomOptions.dismiss();
          }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            pvCustomOptions.dismiss();
          }
        });
      }
    }).setDecorView((ViewGroup) getWindow().getDecorView()
      .findViewById(android.R.id.content))
      .setLineSpacingMultiplier((float) 2)
      .build();
    pvCustomOptions.setPicker(DataUtils.opeShopList());
    // Preselects the wheel entry whose text equals the current label. If nothing matches, the
    // wheel stays at its default position.
    if (!TextUtils.isEmpty(tvOpenStatus.getText().toString()) && DataUtils.opeShopList() != null && DataUtils.opeShopList().size() > 0) {
      for (int i = 0; i < DataUtils.opeShopList().size(); i++) {
        if (DataUtils.opeShopList().get(i).equals(tvOpenStatus.getText().toString())) {
          pvCustomOptions.setSelectOptions(i);
          break;
        }
      }
    }
    pvCustomOptions.show();


    pvCustomOptions.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(Object o) {
      }
    });
  }

  /**
   * 配送方式
   */
  private void selectPeiSongType() {
    pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        tvPeisongType.setText(DataUtils.peiSongTypeList().get(options1));
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Maps the wheel position to the server code; for example, index 2 sends deliveryMode
        // "selfTake". For an index outside 0 to 3 the map stays empty, but the request is still
        // sent.
        switch (options1) {
          case 0:
            map.put("deliveryMode", "all");
            break;
          case 1:
            map.put("deliveryMode", "xfxDelivery");
            break;
          case 2:
            map.put("deliveryMode", "selfTake");
            break;
          case 3:
            map.put("deliveryMode", "shopGive");
            break;
        }
        shopInfoPresenter.getShopInfoChangeApi(ShopActivity.this,map);
      }
    }).setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {
      @Override
      public void customLayout(View v) {
        final TextView tvTitle = v.findViewById(R.id.tv_title);
        final TextView tvFinish = v.findViewById(R.id.tv_finish);
        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
        tvTitle.setText("请选择配送方式");
        tvFinish.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            pvCustomOptions.returnData();
            pvCustomOptions.dismiss();
          }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            pvCustomOptions.dismiss();
          }
        });
      }
    }).setDecorView((ViewGroup) getWindow().getDecorView()
      .findViewById(android.R.id.content))
      .setLineSpacingMultiplier((float) 2)
      .build();
    pvCustomOptions.setPicker(DataUtils.peiSongTypeList());

    // Uses the same text matching as the open-status picker. Preselection happens only if a list
    // entry equals the label that shopInfo set.
    if (!TextUtils.isEmpty(tvPeisongType.getText().toString()) && DataUtils.peiSongTypeList() != null && DataUtils.peiSongTypeList().size() > 0) {
      for (int i = 0; i < DataUtils.peiSongTypeList().size(); i++) {
        if (DataUtils.peiSongTypeList().get(i).equals(tvPeisongType.getText().toString())) {
          pvCustomOptions.setSelectOptions(i);
          break;
        }
      }
    }
    pvCustomOptions.show();
    pvCustomOptions.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(Object o) {

      }
    });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled sub-screen changes nothing; only RESULT_OK triggers a reload.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 0X100:
        case 0X101:
        case 0X102:
          refresh();
          // Marks this screen's result as OK so that its own caller learns something was saved.
          setResult(Activity.RESULT_OK);
          break;
      }
    }
  }
}
