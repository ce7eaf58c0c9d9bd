/*
 * Three presenters feed the screen: TxMagPresenter the cash-out note, CoinPresenter the balance
 * and yesterday's income, and CoinInfoPresenter the account list and account saves, deletes and
 * cash-outs. initData starts every load, and each write's success callback reloads only what it
 * changes: the account list after a save or delete, the two amounts after a cash-out. A tap on a
 * BindAccountAdapter row picks the cash-out account, and the row's edit and delete actions fill
 * the shared account form or ask before deleting. The one form serves both adding and editing,
 * told apart by editId.
 */
package com.edu.xfx.merchant.ui.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.BindAccountAdapter;
import com.edu.xfx.merchant.api.presenter.CoinInfoPresenter;
import com.edu.xfx.merchant.api.presenter.CoinPresenter;
import com.edu.xfx.merchant.api.presenter.TxMagPresenter;
import com.edu.xfx.merchant.api.views.CoinInfoView;
import com.edu.xfx.merchant.api.views.CoinView;
import com.edu.xfx.merchant.api.views.TxMagView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.CoinInfoDetailEntity;
import com.edu.xfx.merchant.entity.CoinInfoEntity;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Account balance: the balance (selfCoin), yesterday's income (selfIncome) and the cash-out note
 * (txMag); the bound payout accounts, which can be added, edited and deleted; and a cash-out of an
 * amount to the selected account.
 */
public class BalanceActivity extends BaseActivity implements CoinView, CoinInfoView, TxMagView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_tx_mag)
    TextView tvTxMag;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_cash_account)
    TextView tvCashAccount;
    @BindView(R.id.tv_cash)
    SuperTextView tvCash;
    @BindView(R.id.tv_add_account)
    TextView tvAddAccount;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_edit_account)
    LinearLayout llEditAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_save)
    SuperTextView tvSave;

    /**
     * All three are created in initData before the first requests go out.
     */
    private CoinPresenter coinPresenter;
    private CoinInfoPresenter coinInfoPresenter;
    private TxMagPresenter txMagPresenter;
    private BindAccountAdapter bindAccountAdapter;
    /**
     * The account a cash-out goes to. It is the first bound account after each load, or the row
     * last tapped.
     */
    private CoinInfoEntity cashAccount;
    /**
     * Id of the account being edited in the form; null while adding a new one.
     */
    private String editId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("账户余额");
        llEditAccount.setVisibility(View.GONE);
        // Starts empty; coinInfoList fills it after each load.
        bindAccountAdapter = new BindAccountAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(bindAccountAdapter);
        bindAccountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The pick lasts only until the next list load, which goes back to the first row.
                setCashAccount(bindAccountAdapter.getData().get(position));
            }
        });
        bindAccountAdapter.setOnActionClickListener(new BindAccountAdapter.OnActionClickListener() {
            @Override
            public void editListener(int pos, CoinInfoEntity item) {
                // The form is filled from the row; saving sends its id, so the server edits it.
                editId = item.getId();
                etName.setText(item.getName());
                etAccount.setText(item.getAccount());
                // The form stays open until a save succeeds.
                llEditAccount.setVisibility(View.VISIBLE);
            }

            @Override
            public void delListener(int pos, CoinInfoEntity item) {
                // Nothing is deleted unless the dialog is confirmed; then only the row's id is
                // sent.
                XfxPopCommonDialog delPopCommonDialog = new XfxPopCommonDialog(BalanceActivity.this, "确定删除该提现账户?");
                delPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                    @Override
                    public void onSureClicked() {
                        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                        map.put("id", item.getId());
                        // Success arrives in coinInfoDel.
                        coinInfoPresenter.getCoinInfoDelApi(BalanceActivity.this, map);
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
                delPopCommonDialog.showPopupWindow();
            }
        });
    }

    @Override
    protected void initData() {
        coinPresenter = new CoinPresenter(this, this);
        coinInfoPresenter = new CoinInfoPresenter(this, this);
        txMagPresenter = new TxMagPresenter(this, this);
        // The cash-out note is loaded once here and not refreshed later.
        txMagPresenter.getTxMagApi(this, new LinkedHashMap<>());
        refreshCoin();
        refreshAccount();
    }

    /**
     * Two separate requests; the values arrive independently in selfCoin and selfInCome.
     */
    private void refreshCoin() {
        coinPresenter.getSelfCoinApi(this, new LinkedHashMap<>());
        coinPresenter.getSelfInComeApi(this, new LinkedHashMap<>());
    }

    private void refreshAccount() {
        coinInfoPresenter.getCoinInfoListApi(this, new LinkedHashMap<>());
    }

    private void setCashAccount(CoinInfoEntity coinInfoEntity) {
        cashAccount = coinInfoEntity;
        // A null account clears the pick and shows the prompt text, so a later cash-out stops at
        // its null check.
        if (cashAccount != null) {
            tvCashAccount.setText(cashAccount.getName() + " " + cashAccount.getAccount());
        } else {
            tvCashAccount.setText("请先添加提现账户");
        }
    }

    @OnClick({R.id.tv_cash, R.id.tv_add_account, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cash: // 提现
                String amount = etAmount.getText().toString();
                // Only emptiness is checked: the amount text is sent as typed, e.g. "12.50", with
                // no number or range check here.
                if (!checkIsNotNull(amount)) {
                    ToastUtils.show("请输入提现金额");
                    etAmount.requestFocus();
                    return;
                }
                // Checked after the amount, so an empty amount is reported first even when no
                // account exists.
                if (cashAccount == null) {
                    ToastUtils.show("请先添加提现账户");
                    return;
                }
                LinkedHashMap<String, Object> cashMap = new LinkedHashMap<>();
                cashMap.put("id", cashAccount.getId());
                cashMap.put("amount", amount);
                coinInfoPresenter.getCoinInfoCashApi(this, cashMap);
                break;
            case R.id.tv_add_account: // 添加提现账户
                // Clearing editId makes the next save an add; the emptied form is then shown.
                editId = null;
                etName.setText("");
                etAccount.setText("");
                llEditAccount.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save: // 保存提现账户
                String name = etName.getText().toString();
                String account = etAccount.getText().toString();
                if (!checkIsNotNull(name)) {
                    ToastUtils.show("请输入姓名");
                    etName.requestFocus();
                    return;
                }
                if (!checkIsNotNull(account)) {
                    ToastUtils.show("请输入账号");
                    etAccount.requestFocus();
                    return;
                }
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                // Only an edit carries "id".
                if (checkIsNotNull(editId)) {
                    map.put("id", editId);
                }
                map.put("name", name);
                map.put("account", account);
                // editId is null after the add button and holds the row's id after an edit tap; it
                // is not cleared after a save, but both entry points set it before the form shows.
                coinInfoPresenter.getCoinInfoAddEditApi(this, map);
                break;
        }
    }

    @Override
    public void selfCoin(String coin) {
        // Shown exactly as received.
        tvBalance.setText(coin);
    }

    @Override
    public void coinDetailList(CoinInfoDetailEntity entity) {

    }

    @Override
    public void selfInCome(String inCome) {
        tvYesterdayIncome.setText(inCome);
    }

    @Override
    public void txMag(String txMag) {
        tvTxMag.setText(txMag);
    }

    @Override
    public void coinInfoAddEdit(Object result) {
        // Hiding the form and reloading the list also resets the cash-out pick to the first
        // account.
        ToastUtils.show("保存成功");
        llEditAccount.setVisibility(View.GONE);
        refreshAccount();
    }

    @Override
    public void coinInfoDel(Object result) {
        // If the deleted account was the one picked, the reload replaces it with the new first
        // account or with none.
        ToastUtils.show("删除成功");
        refreshAccount();
    }

    @Override
    public void coinInfoList(List<CoinInfoEntity> list) {
        // Example: with three accounts and the second picked, a reload picks the first again; an
        // empty or null list leaves no pick and shows the prompt.
        bindAccountAdapter.setList(list);
        setCashAccount(list != null && list.size() > 0 ? list.get(0) : null);
    }

    @Override
    public void coinInfoCash(Object result) {
        // The amount field is cleared and both amounts are reloaded; the account list is not.
        ToastUtils.show("提现申请已提交");
        etAmount.setText("");
        refreshCoin();
    }

    /**
     * Loading and closing map onto BaseActivity's dialog helpers.
     */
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
}
