/*
 * A form for adding or editing the Wi-Fi printer record on the server. At start it fetches the
 * existing record, and if that record has an id, it fills in the form and keeps the id, so a later
 * submit becomes an update. The brand comes from a server type list shown in a wheel picker, and
 * the serial number can be scanned with ScanActivity. Submit checks the name, brand and serial,
 * sends them through printerAddWiFiApi, and on success returns RESULT_OK to PrinterActivity.
 */
package com.edu.xfx.merchant.ui.printer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.edu.xfx.merchant.api.presenter.PrinterPresenter;
import com.edu.xfx.merchant.api.views.PrinterView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.PrinterInfoEntity;
import com.edu.xfx.merchant.entity.PrinterTypeEntity;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class WiFiPrinterActivity extends BaseActivity implements PrinterView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_printer_type)
    TextView tvPrinterType;
    @BindView(R.id.ll_printer_type)
    LinearLayout llPrinterType;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.tv_bind)
    SuperTextView tvBind;
    private OptionsPickerView pvCustomOptions;
    private PrinterPresenter printerPresenter;

    /**
     * Brand key sent to the server, taken from an entity's name, while tvPrinterType shows that
     * entity's description. It is null until a record loads or the user picks a brand.
     */
    private String type;
    /**
     * Set only from a loaded record that has an id; when set, submit sends it and the success
     * message reports an update.
     */
    private String id;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wifi_printer;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("WiFi打印机设置");
    }

    @Override
    protected void initData() {
        printerPresenter = new PrinterPresenter(this, this);
        printerPresenter.printerInfoApi(this, new LinkedHashMap<>());
    }

    @Override
    public void printerType(List<PrinterTypeEntity> printerTypeEntityList) {
        // A new picker is built each time the list arrives, which happens on every tap of the
        // brand row.
        selectPrinterType(printerTypeEntityList);
    }

    @Override
    public void printerInfo(PrinterInfoEntity printerInfoEntity) {
        if (printerInfoEntity != null) {
            // A record without an id counts as no record. The form stays empty and id stays null,
            // so submit creates a new printer.
            if (checkIsNotNull(printerInfoEntity.getId())) {
                etName.setText(printerInfoEntity.getName());
                etNumber.setText(printerInfoEntity.getSn());
                tvPrinterType.setText(printerInfoEntity.getTypeDesc());
                // Sets the password field only when the record has an identity code.
                if (checkIsNotNull(printerInfoEntity.getIdentityCode())) {
                    etPassword.setText(printerInfoEntity.getIdentityCode());
                }
                // Both the key and the shown description come from the record, so submit sends the
                // key and the picker can preselect by description.
                this.type = printerInfoEntity.getType();
                this.id = printerInfoEntity.getId();
            }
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

    /**
     * The id decides the message: if it was loaded in printerInfo, the call was an update;
     * otherwise it was an add.
     */
    @Override
    public void printerAddWiFi(String msg) {
        if (checkIsNotNull(id)) {
            ToastUtils.show("WIFI打印机修改成功");

        } else {
            ToastUtils.show("WIFI打印机添加成功");
        }
        // RESULT_OK is what makes PrinterActivity mark Wi-Fi as connected under its request code
        // 257.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.tv_bind, R.id.ll_printer_type, R.id.img_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                String name = etName.getText().toString();
                String number = etNumber.getText().toString();
                String password = etPassword.getText().toString();
                // Checks run in the order name, brand, serial and stop at the first failure. The
                // brand has no text field, so no focus is requested for it.
                if (!checkIsNotNull(name)) {
                    ToastUtils.show("请输入打印机名称(1号打印机)");
                    etName.requestFocus();
                    return;
                }
                if (!checkIsNotNull(type)) {
                    ToastUtils.show("请选择打印机品牌");
                    return;
                }
                if (!checkIsNotNull(number)) {
                    ToastUtils.show("请扫描打印机编号");
                    etNumber.requestFocus();
                    return;
                }
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("name", name);
                map.put("type", type);
                map.put("sn", number);
                // Optional fields are added only when they are non-empty. Example: name "A", a
                // chosen brand, serial "123", a blank password and no loaded id give a map of
                // name, type and sn only, which is sent as a new printer.
                if (checkIsNotNull(password)) {
                    map.put("identityCode", password);
                }
                if (checkIsNotNull(id)) {
                    map.put("id", id);
                }
                printerPresenter.printerAddWiFiApi(this, map);
                break;
            case R.id.ll_printer_type:
                // The type list is fetched on every tap, and the response arrives in printerType,
                // which opens the picker.
                printerPresenter.printerTypeListApi(this, new LinkedHashMap<>());
                break;
            case R.id.img_scan:
                XXPermissions.with(this)
                        .permission("android.permission.CAMERA")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                Bundle bundle = new Bundle();
                                // This 256 matches only the case in this class's onActivityResult;
                                // it is unrelated to PrinterActivity's use of the same number.
                                gotoActivityForResult(ScanActivity.class, bundle, 256);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean neverAskAgain) {
                                if (neverAskAgain) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(WiFiPrinterActivity.this, permissions);
                                } else {
                                    ToastUtils.show("获取权限失败");
                                }
                            }
                        });
                break;
        }
    }

    private void selectPrinterType(List<PrinterTypeEntity> printerTypeEntityList) {
        // Only the first wheel is used. Its position options1 indexes the list: the entity's name
        // becomes the type for submit, and its desc becomes the label text.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                type=printerTypeEntityList.get(options1).getName();
                tvPrinterType.setText(printerTypeEntityList.get(options1).getDesc());
            }
        }).setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvTitle.setText("请选择打印机类型");
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker deliver the current wheel position to
                        // onOptionsSelect. Cancel only dismisses, so it leaves type and the label
                        // unchanged.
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
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2)
                .build();
        pvCustomOptions.setPicker(printerTypeEntityList);
        // Preselects by matching the label text against each desc. For example, if the label
        // equals the desc at index 2, the wheel opens at index 2. An empty label or no match
        // leaves the picker's default position.
        if (!TextUtils.isEmpty(tvPrinterType.getText().toString()) && printerTypeEntityList != null && printerTypeEntityList.size() > 0) {
            for (int i = 0; i < printerTypeEntityList.size(); i++) {
                if (tvPrinterType.getText().toString().equals(printerTypeEntityList.get(i).getDesc())) {
                    pvCustomOptions.setSelectOptions(i);
                    break;
                }
            }
        }
        pvCustomOptions.show();
        //dialog消失监听
        pvCustomOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 256, the scanner, is handled, and the scanned text replaces the serial
        // number field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // ScanActivity always puts the "result" extra when it returns RESULT_OK, so
                    // data carries the text here.
                    String result = data.getStringExtra("result");
                    etNumber.setText(result);
                    break;
            }
        }
    }
}
