/*
 * Screen for creating a coupon, or for editing one passed in through the intent, which collects a
 * title, a date range, a face value, a total, a per-user limit and an optional minimum spend.
 * initViews picks the mode and, in edit mode, pre-fills the form. initData creates the presenter.
 * onClick routes taps: the date rows open a freshly built time picker whose callback checks the
 * chosen date and writes it back into the text views, and the release button checks each field
 * before calling either the add or the edit presenter method. The presenter answers through the
 * CouponsView callbacks, where success closes the screen with RESULT_OK.
 */
package com.edu.xfx.merchant.ui.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.CouponsPresenter;
import com.edu.xfx.merchant.api.views.CouponsView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.CouponsEntity;
import com.edu.xfx.merchant.entity.CouponsJsonEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxTimeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class AddCouponsActivity extends BaseActivity implements CouponsView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_coupons_title)
    EditText etCouponsTitle;
    @BindView(R.id.tv_select_start_time)
    TextView tvSelectStartTime;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_select_end_time)
    TextView tvSelectEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.et_face_value)
    EditText etFaceValue;
    @BindView(R.id.et_total_num)
    EditText etTotalNum;
    @BindView(R.id.et_limit_num)
    EditText etLimitNum;
    @BindView(R.id.rb_need_money)
    RadioButton rbNeedMoney;
    @BindView(R.id.rb_no_money)
    RadioButton rbNoMoney;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.et_min_face_value)
    EditText etMinFaceValue;
    @BindView(R.id.ll_min_user_money)
    LinearLayout llMinUserMoney;
    private CouponsPresenter couponsPresenter;
    /**
     * Rebuilt by every selectTimePicker call; the button listeners and the select callback use
     * this field, so they act on the picker most recently shown.
     */
    private TimePickerView pvCustomTime;

    /**
     * Form values, copied from the views on release or from the entity in edit mode; they stay
     * strings because they are sent exactly as typed.
     */
    private String name;
    private String startTime;
    private String endTime;
    private String faceValue;
    private String total;
    private String limitCount;
    private String minCost;

    /**
     * Dates chosen through the picker, in yyyy-MM-dd form. validateStartDate gates the end-date
     * row and is set only by the picker, so even in edit mode a start date must be picked before
     * the end date can be changed.
     */
    private String validateStartDate;
    private String validateEndDate;
    /**
     * 1 while the start date is being picked, 2 for the end date; it is read both when the picker
     * layout is built and when a date is selected.
     */
    private int selectTimeType = 1;
    /**
     * Non-null only when an existing coupon was passed in, which switches the screen to edit mode.
     */
    private CouponsEntity couponsEntity;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_coupons;
    }

    @Override
    protected void initViews() {
        // The extra decides the mode: with it the form is pre-filled and release edits that
        // coupon; without it release adds a new one.
        couponsEntity = (CouponsEntity) getIntent().getSerializableExtra("couponsEntity");
        if (couponsEntity !=null ){
            titleBar.setTitle("编辑优惠券");
            name = couponsEntity.getName();
            startTime =couponsEntity.getStartTime();
            endTime =couponsEntity.getEndTime();
            faceValue =couponsEntity.getFaceValue();
            // Appending an empty string turns the total into text for the EditText.
            total =couponsEntity.getTotal()+"";
            limitCount =couponsEntity.getLimitCount();
            minCost =couponsEntity.getMinCost();
            etCouponsTitle.setText(name);
            tvSelectStartTime.setText(startTime);
            tvSelectEndTime.setText(endTime);
            etFaceValue.setText(faceValue);
            etTotalNum.setText(total);
            etLimitNum.setText(limitCount);
            // A minimum cost of "0" means no threshold; any other value selects the need-money
            // option and shows its field. With an empty or null value the radio buttons are left
            // as the layout sets them.
            if (checkIsNotNull(minCost)){
                if (minCost.equals("0")){
                    rbNoMoney.setChecked(true);
                    rbNeedMoney.setChecked(false);
                    llMinUserMoney.setVisibility(View.GONE);

                }else {
                    rbNoMoney.setChecked(false);
                    rbNeedMoney.setChecked(true);
                    llMinUserMoney.setVisibility(View.VISIBLE);
                    etMinFaceValue.setText(minCost);
                }
            }
        }else {
            titleBar.setTitle("发布优惠券");
        }
    }

    @Override
    protected void initData() {
        couponsPresenter = new CouponsPresenter(AddCouponsActivity.this,this);
    }

    @OnClick({R.id.ll_select_start_time,R.id.ll_select_end_time,R.id.rb_need_money,R.id.rb_no_money,R.id.tv_release})
    public void onClick(View view) {
        // The keyboard is hidden for every handled tap, before the branch for that view runs.
        XfxPhoneUtils.hideSoftKeyBoard(this,etCouponsTitle);
        switch (view.getId()){
            case R.id.tv_release:
                // Only the add path sends this map; the edit path builds a CouponsJsonEntity
                // instead. LinkedHashMap keeps insertion order, so minCost is the first key sent.
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                name = etCouponsTitle.getText().toString();
                startTime = tvSelectStartTime.getText().toString();
                endTime = tvSelectEndTime.getText().toString();
                faceValue = etFaceValue.getText().toString();
                total = etTotalNum.getText().toString();
                limitCount = etLimitNum.getText().toString();
                // Checks run in form order, and the first empty field stops the release with a
                // toast, focusing the field when it is editable (the date fields only get a
                // toast). Values are not parsed, so non-numeric text goes to the request as it is.
                if (!checkIsNotNull(name)) {
                    ToastUtils.show("请输入优惠券标题(如满20减1)");
                    etCouponsTitle.requestFocus();
                    return;
                }
                if (!checkIsNotNull(startTime)) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                if (!checkIsNotNull(endTime)) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                if (!checkIsNotNull(faceValue)) {
                    ToastUtils.show("请输入面值");
                    etFaceValue.requestFocus();
                    return;
                }
                if (!checkIsNotNull(total)) {
                    ToastUtils.show("请输入优惠券总数量");
                    etTotalNum.requestFocus();
                    return;
                }
                if (!checkIsNotNull(limitCount)) {
                    ToastUtils.show("请输入限领数量");
                    etLimitNum.requestFocus();
                    return;
                }
                // With the threshold option off, "0" is sent and the minCost field keeps whatever
                // it held before.
                if (rbNeedMoney.isChecked()) {
                    minCost = etMinFaceValue.getText().toString();
                    if (!checkIsNotNull(minCost)) {
                        ToastUtils.show("请输入最小使用金额");
                        etMinFaceValue.requestFocus();
                        return;
                    }else {
                        map.put("minCost",minCost);
                    }
                } else {
                    map.put("minCost","0");
                }

                // Edit sends the new values under e with record status 1, and the coupon id under
                // v.
                if (couponsEntity!=null){
                    CouponsJsonEntity jsonEntity = new CouponsJsonEntity();
                    CouponsJsonEntity.EBean eBean = new CouponsJsonEntity.EBean();
                    CouponsJsonEntity.VBean vBean = new CouponsJsonEntity.VBean();
                    eBean.setRecordStatus(1);
                    eBean.setName(name);
                    eBean.setStartTime(startTime);
                    eBean.setEndTime(endTime);
                    eBean.setFaceValue(faceValue);
                    eBean.setTotal(total);
                    eBean.setLimitCount(limitCount);
                    // The threshold choice is read again here because minCost may still hold an
                    // earlier value when the no-money option is selected.
                    if (rbNeedMoney.isChecked()) {
                        eBean.setMinCost(minCost);
                    } else {
                        eBean.setMinCost("0");
                    }
                    vBean.setId(couponsEntity.getId());
                    jsonEntity.setE(eBean);
                    jsonEntity.setV(vBean);
                    couponsPresenter.editCouponsApi(AddCouponsActivity.this,jsonEntity);
                }else {
                    map.put("name", name);
                    map.put("startTime", startTime);
                    map.put("endTime", endTime);
                    map.put("faceValue", faceValue);
                    map.put("total", total);
                    map.put("limitCount", limitCount);
                    couponsPresenter.addCouponsApi(AddCouponsActivity.this,map);
                }

                break;
            // The radio taps only show or hide the minimum-amount row; which option is checked is
            // read again on release.
            case R.id.rb_no_money:
                llMinUserMoney.setVisibility(View.GONE);
                break;
            case R.id.rb_need_money:
                llMinUserMoney.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select_start_time:
                selectTimeType = 1;
                selectTimePicker();
                break;
            case R.id.ll_select_end_time:
                // The end date can be picked only after a start date has been chosen in the
                // picker, since the end-date check compares against validateStartDate.
                if (checkIsNotNull(validateStartDate)){
                    selectTimeType = 2;
                    selectTimePicker();
                }else {
                    ToastUtils.show("请先选择开始时间");
                }
                break;
        }
    }

    /**
     * 选择时间
     */
    @SuppressLint("SimpleDateFormat")
    private void selectTimePicker() {
        //时间选择器 ，自定义布局
        //控制时间范围：从今天到明年12月31日
        Calendar selectedDate = Calendar.getInstance();
        // The lower bound is today, built from the year, month and day strings; Calendar months
        // are zero-based, hence the minus one. The time-of-day fields keep the current time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.valueOf(XfxTimeUtils.formatYear(System.currentTimeMillis())), Integer.valueOf(XfxTimeUtils.formatMonth(System.currentTimeMillis()))-1, Integer.valueOf(XfxTimeUtils.formatDay(System.currentTimeMillis())));
        Calendar endDate = Calendar.getInstance();
        // The upper bound is December 31 of the next year: a picker opened in year Y offers dates
        // through Y+1-12-31.
        endDate.set(endDate.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);

        // The picker is built anew on each open so that the title set in customLayout matches the
        // current selectTimeType.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates are kept as yyyy-MM-dd text, the same pattern used to turn them back into
                // timestamps for comparison.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String selectDate = sdf.format(date);
                // A start date after the end date shown is refused, and the picker stays open.
                if (selectTimeType ==1){
                    long endStamp = XfxTimeUtils.getTimeStamp(tvSelectEndTime.getText().toString(), "yyyy-MM-dd");
                    if (endStamp != 0 && endStamp < XfxTimeUtils.getTimeStamp(selectDate, "yyyy-MM-dd")) {
                        ToastUtils.show("开始时间不能晚于结束时间");
                        return;
                    }
                    validateStartDate = selectDate;
                    tvSelectStartTime.setText(selectDate);
                    pvCustomTime.dismiss();
                }else {
                    // For the end date, equal dates pass (endStamp >= startStamp), so a single-day
                    // coupon is allowed; an earlier date shows a toast and leaves the picker open.
                    validateEndDate = selectDate;
                    long endStamp = XfxTimeUtils.getTimeStamp(validateEndDate, "yyyy-MM-dd");
                    long startStamp = XfxTimeUtils.getTimeStamp(validateStartDate, "yyyy-MM-dd");
                    if (endStamp>=startStamp){
                        tvSelectEndTime.setText(selectDate);
                        pvCustomTime.dismiss();
                    }else {
                        ToastUtils.show("结束时间要大于开始时间");
                    }

                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView  tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        if (selectTimeType ==1){
                            tvTitle.setText("请选择开始时间");
                        }else {
                            tvTitle.setText("请选择结束时间");
                        }
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheels' current date to the
                                // OnTimeSelectListener above, which decides whether to dismiss.
                                pvCustomTime.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier((float) 2)
                .build();

        pvCustomTime.show();
    }

    /**
     * Add and edit both end the same way: a toast, RESULT_OK for the caller that started this
     * screen for a result, then finish.
     */
    @Override
    public void addCoupons(String list) {
        ToastUtils.show("发布成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void couponsEdit(Object object) {
        ToastUtils.show("发布成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The list and delete callbacks of CouponsView have no role on this screen and are left empty.
     */
    @Override
    public void couponsList(List<CouponsEntity> list) {

    }

    @Override
    public void couponsDel(Object object) {

    }

    /**
     * The presenter's loading and toast callbacks map onto BaseActivity's dialog helpers and
     * ToastUtils.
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
