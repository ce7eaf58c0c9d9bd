/*
 * Shows and edits the merchant's settlement bank account. On start the activity asks the bank
 * presenter for the saved account, and the bankGetInfo callback fills the form and remembers the
 * record. The bank and region rows are picked rather than typed: the bank comes back from
 * BankActivity through onActivityResult, and the region comes from a picker fed by a province list
 * that is fetched once and then cached. Submitting checks six fields in order, then sends them,
 * with the saved record's id when one was loaded; bankAddEdit reports success and closes the
 * screen.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.BankPresenter;
import com.edu.xfx.merchant.api.presenter.ProvincePresenter;
import com.edu.xfx.merchant.api.views.BankView;
import com.edu.xfx.merchant.api.views.ProvinceListView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.BankInfoEntity;
import com.edu.xfx.merchant.entity.ProvinceEntity;
import com.edu.xfx.merchant.utils.XfxCityUtils;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 结算帐户
 */
public class ShopBankActivity extends BaseActivity implements ProvinceListView, BankView {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.et_name)
    public XfxEditText etName;
    @BindView(R.id.tv_bank)
    public TextView tvBank;
    @BindView(R.id.tv_bank_city)
    public TextView tvBankCity;
    @BindView(R.id.et_back_address)
    public XfxEditText etBackAddress;
    @BindView(R.id.et_bank_number)
    public XfxEditText etBankNumber;
    @BindView(R.id.et_email_number)
    public XfxEditText etEmailNumber;
    @BindView(R.id.tv_commit)
    public SuperTextView tvCommit;

    /**
     * Region picker helper; the listener set in initViews is what writes its result into
     * tvBankCity.
     */
    private XfxCityUtils cityUtils;
    /**
     * Stays null until bankGetInfo runs; whether it is set decides if the submit map carries an
     * "id" for the existing record.
     */
    private BankInfoEntity mBankInfoEntity = null;
    private ProvincePresenter provincePresenter;
    private BankPresenter bankPresenter;
    /**
     * Province tree cached from the first provinceList reply, so later taps on the region row skip
     * the network request.
     */
    private List<ProvinceEntity> mProvinceEntityList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_bank;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.white));
        titleBar.setTitle("结算信息");
        cityUtils = new XfxCityUtils(this);
        // Only the names are used and the codes are dropped, so picking A, B, C shows "A,B,C", and
        // that same text is later submitted as "location".
        cityUtils.OnCityListener(new XfxCityUtils.CityListener() {
            @Override
            public void setCityListener(String province, String city, String district, String provinceCode, String cityCode, String districtCode) {
                tvBankCity.setText(province + "," + city + "," + district);
            }
        });
    }

    @Override
    protected void initData() {
        provincePresenter = new ProvincePresenter(this, this);
        bankPresenter = new BankPresenter(this,this);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // An empty parameter map requests the current account; the reply arrives in bankGetInfo,
        // or in showToast on error.
        bankPresenter.bankGetInfoApi(this, map);
    }

    @Override
    public void provinceList(List<ProvinceEntity> mProvinceEntityList) {
        this.mProvinceEntityList = mProvinceEntityList;
        // Opens the picker right away, because this reply only comes after a tap on the region row
        // found no cached list.
        cityUtils.showRegionPickerView(mProvinceEntityList);
    }

    @Override
    public void bankList(List<String> mList) {
    }

    @Override
    public void bankAddEdit(Object object) {
        ToastUtils.show("银行卡信息修改成功，等待审核");
        // Closing the screen after the toast means a second submit cannot be made from this form.
        finish();
    }

    @Override
    public void bankGetInfo(BankInfoEntity entity) {
        // Kept so a later submit updates this record by its id instead of sending an entry without
        // one.
        mBankInfoEntity = entity;
        etName.setText(entity.getOwnerName());
        tvBank.setText(entity.getName());
        // The stored location is shown as it is, so unless a new region is picked, the same string
        // is sent back unchanged.
        tvBankCity.setText(entity.getLocation());
        etBackAddress.setText(entity.getSubName());
        etBankNumber.setText(entity.getNumber());
        etEmailNumber.setText(entity.getMail());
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


    @OnClick({R.id.tv_bank, R.id.tv_bank_city, R.id.tv_commit})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank:
                Bundle bundle = new Bundle();
                // The current bank name is passed under "bankName"; request code 0x100 is the one
                // onActivityResult checks for.
                bundle.putString("bankName", tvBank.getText().toString());
                gotoActivityForResult(BankActivity.class, bundle, 0x100);
                break;
            case R.id.tv_bank_city:
                // A cached, non-empty list avoids another request; a null or empty list falls
                // through to a fresh fetch.
                if (mProvinceEntityList!=null && mProvinceEntityList.size()>0){
                    cityUtils.showRegionPickerView(mProvinceEntityList);
                }else {
                    // The reply goes to provinceList, which caches the list and opens the picker.
                    provincePresenter.getProvinceListApi(this, new LinkedHashMap<>());
                }
                break;
            case R.id.tv_commit:
                String name = etName.getText().toString();
                String bank = tvBank.getText().toString();
                String location = tvBankCity.getText().toString();
                String address = etBackAddress.getText().toString();
                String number = etBankNumber.getText().toString();
                String email = etEmailNumber.getText().toString();
                // Checks run in form order and stop at the first failure with one toast; only the
                // typed fields get focus, since bank and region are filled by pickers.
                if (!checkIsNotNull(name)) {
                    ToastUtils.show("请输入经营者姓名");
                    etName.requestFocus();
                    return;
                }
                if (!checkIsNotNull(bank)) {
                    ToastUtils.show("请选择开户行");
                    return;
                }
                if (!checkIsNotNull(location)) {
                    ToastUtils.show("请选择开户行省市区");
                    return;
                }
                if (!checkIsNotNull(address)) {
                    ToastUtils.show("请输入开户行支行");
                    etBackAddress.requestFocus();
                    return;
                }
                if (!checkIsNotNull(number)) {
                    ToastUtils.show("请输入银行卡号");
                    etBankNumber.requestFocus();
                    return;
                }
                if (!checkIsNotNull(email)) {
                    ToastUtils.show("请输入邮箱地址");
                    etEmailNumber.requestFocus();
                    return;
                }
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                // Without a loaded record no "id" key is sent; keys are inserted in a fixed order
                // because the map is a LinkedHashMap.
                if (mBankInfoEntity!=null){
                    map.put("id", mBankInfoEntity.getId());
                }
                map.put("ownerName", name);
                map.put("name", bank);
                map.put("location", location);
                map.put("subName", address);
                map.put("number", number);
                map.put("mail", email);
                bankPresenter.bankAddEditApi(this,map);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled pick, or a result for another request code, leaves
        // tvBank unchanged.
        if (resultCode == RESULT_OK && requestCode == 0x100) {
            String bankName = data.getStringExtra("bankName");
            tvBank.setText(bankName);
        }
    }
}
