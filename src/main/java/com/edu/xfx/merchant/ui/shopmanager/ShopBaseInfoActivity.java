/*
 * Lets a merchant view and edit a shop's basic details: name, address, business category, phone,
 * minimum order price and two delivery times. initViews fills the form from the ShopInfoEntity
 * passed in the launching intent, and initData creates the two presenters that the click handlers
 * later use. Tapping the category row asks ShopCategoryPresenter for the category list, and its
 * shopCategoryList callback opens a picker. Save validates the form and sends a map through
 * ShopInfoPresenter, whose shopInfoChange callback closes the screen with RESULT_OK. The category
 * field holds the value that is submitted, while tvShopType shows its description, and every
 * picker is stored in the single shared pvCustomOptions field.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.ShopCategoryPresenter;
import com.edu.xfx.merchant.api.presenter.ShopInfoPresenter;
import com.edu.xfx.merchant.api.views.ShopCategoryView;
import com.edu.xfx.merchant.api.views.ShopInfoView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.DataUtils;
import com.edu.xfx.merchant.entity.ShopCategoryEntity;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the callback target for both presenters, which report loading state, messages and
 * results back through the ShopInfoView and ShopCategoryView methods below.
 */
public class ShopBaseInfoActivity extends BaseActivity implements ShopInfoView, ShopCategoryView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.rel_header)
    RelativeLayout relHeader;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_address)
    EditText etShopAddress;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.et_shop_start_price)
    EditText etShopStartPrice;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_peisongjiange_time)
    TextView tvPeisongjiangeTime;
    @BindView(R.id.tv_save)
    SuperTextView tvSave;

    /**
     * Each picker method replaces this field. The Finish and Cancel listeners read it when they
     * are clicked, so they always act on the picker built most recently.
     */
    private OptionsPickerView pvCustomOptions;
    private ShopInfoPresenter shopInfoPresenter;
    private ShopCategoryPresenter shopCategoryPresenter;
    /**
     * Holds the category name that is sent under the "category" key, while tvShopType shows the
     * matching description. The two are set together when a category is picked.
     */
    private String category;
    private ShopInfoEntity shopInfoEntity;

    /**
     * A snapshot of the form, taken each time Save is pressed. The fields are read only inside
     * that handler.
     */
    private String name;
    private String location;
    private String phone;
    private String startPrice;
    private String arrivedTime;
    private String expressInterval;

    @Override
    protected void initViews() {
        titleBar.setTitle("基本信息");
        // The caller must put a ShopInfoEntity under this key, because its getters are called
        // straight away on the lines below.
        shopInfoEntity = (ShopInfoEntity) getIntent().getSerializableExtra("shopInfoEntity");
        etShopName.setText(shopInfoEntity.getName());
        etShopAddress.setText(shopInfoEntity.getLocation());
        tvShopType.setText(shopInfoEntity.getCategoryDesc());
        etShopPhone.setText(shopInfoEntity.getPhone());
        etShopStartPrice.setText(shopInfoEntity.getStartPrice());
        // A time gets the minute suffix only when it is present, so an empty value leaves the
        // label blank and Save's empty check catches it. Save strips the suffix again, so "30"
        // shows as "30分钟" and is read back as "30".
        if (checkIsNotNull(shopInfoEntity.getArrivedTime())) {
            tvArriveTime.setText(shopInfoEntity.getArrivedTime() + "分钟");
        }
        if (checkIsNotNull(shopInfoEntity.getExpressInterval())) {
            tvPeisongjiangeTime.setText(shopInfoEntity.getExpressInterval() + "分钟");
        }
        // Starts with the shop's current category, so saving without opening the picker resubmits
        // the existing value.
        category = shopInfoEntity.getCategory();
    }

    @Override
    protected void initData() {
        shopInfoPresenter = new ShopInfoPresenter(this, this);
        shopCategoryPresenter = new ShopCategoryPresenter(this,this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_base_info;
    }

    @OnClick({R.id.rel_header, R.id.ll_shop_type, R.id.ll_arrive_time, R.id.ll_peisongjiange_time, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_type:
                // Hides the keyboard from the focused name field so the bottom picker is not
                // covered by it.
                XfxPhoneUtils.hideSoftKeyBoard(this, etShopName);
                // Runs asynchronously. A picker appears only when the callback receives a
                // non-empty list.
                shopCategoryPresenter.getShopCategoryListApi();
                break;
            case R.id.ll_arrive_time:
                // Delivery time cannot be edited on this screen. The row only shows a notice.
                ToastUtils.show("如要修改，请联系系统管理员");
                break;
            case R.id.ll_peisongjiange_time:
                selectPeisongjiangeTime();
                break;
            case R.id.tv_save:
                name = etShopName.getText().toString();
                location = etShopAddress.getText().toString();
                phone = etShopPhone.getText().toString();
                startPrice = etShopStartPrice.getText().toString();
                // Removes the suffix added in initViews, so the number is validated as plain text.
                arrivedTime = tvArriveTime.getText().toString().replace("分钟", "");
                expressInterval = tvPeisongjiangeTime.getText().toString().replace("分钟", "");
                // Checks run in this order: name, address, phone, start price, arrival time,
                // interval. At the first failure it shows a toast, focuses the field where one
                // exists, and returns without sending anything.
                if (!checkIsNotNull(name)) {
                    ToastUtils.show("请输入店铺名称");
                    etShopName.requestFocus();
                    return;
                }
                if (!checkIsNotNull(location)) {
                    ToastUtils.show("请输入店铺地址");
                    etShopAddress.requestFocus();
                    return;
                }
                if (!checkIsNotNull(phone)) {
                    ToastUtils.show("请输入店铺电话");
                    etShopPhone.requestFocus();
                    return;
                }
                // An empty start price is not an error. It is submitted as "0".
                if (!checkIsNotNull(startPrice)) {
                    startPrice = "0";
                }
                // The time labels are filled only from the entity or from a picker, so an empty
                // value here means none was ever set.
                if (!checkIsNotNull(arrivedTime)) {
                    ToastUtils.show("请选择送达时间");
                    return;
                }
                if (!checkIsNotNull(expressInterval)) {
                    ToastUtils.show("请选择配送时间间隔");
                    return;
                }
                // An insertion-ordered map, so the keys go to the presenter in the order they are
                // put.
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("name", name);
                params.put("location", location);
                params.put("category", category);
                params.put("phone", phone);
                params.put("startPrice", startPrice);
                params.put("expressInterval", expressInterval);
                // Passes this activity as the context. On success the presenter calls
                // shopInfoChange, which closes the screen.
                shopInfoPresenter.getShopInfoChangeApi(this, params);
                break;
            default:
        }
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

    // 修改店铺信息  如果成功关闭当前页面
    @Override
    public void shopInfoChange(String msg) {
        // The message is ignored. RESULT_OK tells the launching screen the shop data changed, and
        // then this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Left empty because this screen fills its fields from the intent extra instead.
     */
    @Override
    public void shopInfo(ShopInfoEntity shopInfoEntity) {

    }


    @Override
    public void shopCategoryList(List<ShopCategoryEntity> data) {
        // A null or empty list opens nothing, so tapping the category row then has no visible
        // effect.
        if(data!=null&&data.size()>0){
            showShopCategory(data);
        }
    }


    /**
     * Builds a one-column picker over the given categories, preselects the entry whose description
     * matches the current label, and shows it. Picking a row updates both the label and the
     * category field.
     */
    private void showShopCategory(List<ShopCategoryEntity> shopCategoryEntityList){
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvShopType.setText(shopCategoryEntityList.get(options1).getDesc());
                // Stores the entity's name rather than its description, because the name is what
                // Save submits.
                category = shopCategoryEntityList.get(options1).getName();
            }
        })
                .setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvTitle.setText("请选择经营品类");

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current position
                                // before the picker is dismissed. Cancel only dismisses, so the
                                // label and category stay unchanged.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))     // 父布局
                .setLineSpacingMultiplier(2.0f)     // 设置 间距
                .build();
        pvCustomOptions.setPicker(shopCategoryEntityList);
        // Matching is by description text, and the first equal entry wins. If nothing matches, the
        // picker stays at its default position.
        if (checkIsNotNull(tvShopType.getText().toString()) && shopCategoryEntityList != null && shopCategoryEntityList.size() > 0) {
            for (int i = 0; i < shopCategoryEntityList.size(); i++) {
                if (shopCategoryEntityList.get(i).getDesc().equals(tvShopType.getText().toString())) {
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
     * Follows the same build, preselect and show pattern, using DataUtils.openArriveTimeList().
     * The chosen entry is written to the label as it is, without adding a suffix.
     */
    private void selectArriveTime() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvArriveTime.setText(DataUtils.openArriveTimeList().get(options1));
            }
        })
                .setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvTitle.setText("请选择送达时间");

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))     // 父布局
                .setLineSpacingMultiplier(2.0f)     // 设置 间距
                .build();
        pvCustomOptions.setPicker(DataUtils.openArriveTimeList());
        if (!TextUtils.isEmpty(tvArriveTime.getText().toString()) && DataUtils.openArriveTimeList() != null && DataUtils.openArriveTimeList().size() > 0) {
            for (int i = 0; i < DataUtils.openArriveTimeList().size(); i++) {
                // Strips the minute suffix before comparing, so a label of "30分钟" matches a list
                // entry of "30".
                if (DataUtils.openArriveTimeList().get(i).equals(tvArriveTime.getText().toString().replace("分钟", ""))) {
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
     * Follows the same pattern, using DataUtils.peiSongTimeList(). The chosen entry is written to
     * tvPeisongjiangeTime as it is, and Save later removes any minute suffix from it.
     */
    private void selectPeisongjiangeTime() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvPeisongjiangeTime.setText(DataUtils.peiSongTimeList().get(options1));
            }
        })
                .setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvTitle.setText("请选择配送时间间隔");

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))     // 父布局
                .setLineSpacingMultiplier(2.0f)     // 设置 间距
                .build();
        pvCustomOptions.setPicker(DataUtils.peiSongTimeList());
        if (!TextUtils.isEmpty(tvPeisongjiangeTime.getText().toString()) && DataUtils.peiSongTimeList() != null && DataUtils.peiSongTimeList().size() > 0) {
            for (int i = 0; i < DataUtils.peiSongTimeList().size(); i++) {
                // Compares the label text unchanged, unlike the arrival picker, which strips the
                // minute suffix first.
                if (DataUtils.peiSongTimeList().get(i).equals(tvPeisongjiangeTime.getText().toString())) {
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
}
