/*
 * Binds AddCouponsActivity's view fields and click handlers in the ButterKnife manner. The
 * constructor looks up each view by id in the source view, assigns it to the activity's fields and
 * routes the five clickable views to the activity's onClick, and unbind reverses all of it. The
 * clickable views are kept in fields of their own so unbind can detach their listeners after the
 * activity's fields have been nulled.
 */
package com.edu.xfx.merchant.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class AddCouponsActivity_ViewBinding implements Unbinder {
  private AddCouponsActivity target;

  private View startTimeClickView;
  private View endTimeClickView;
  private View needMoneyClickView;
  private View noMoneyClickView;
  private View releaseClickView;

  public AddCouponsActivity_ViewBinding(AddCouponsActivity target) {
    // The activity form binds against the window's decor view, so each id is searched for in the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddCouponsActivity_ViewBinding(final AddCouponsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etCouponsTitle = Utils.findRequiredViewAsType(source, R.id.et_coupons_title, "field 'etCouponsTitle'", EditText.class);
    target.tvSelectStartTime = Utils.findRequiredViewAsType(source, R.id.tv_select_start_time, "field 'tvSelectStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_start_time, "field 'llSelectStartTime' and method 'onClick'");
    target.llSelectStartTime = Utils.castView(view, R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    // Kept so unbind can clear this listener.
    startTimeClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectEndTime = Utils.findRequiredViewAsType(source, R.id.tv_select_end_time, "field 'tvSelectEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_end_time, "field 'llSelectEndTime' and method 'onClick'");
    target.llSelectEndTime = Utils.castView(view, R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFaceValue = Utils.findRequiredViewAsType(source, R.id.et_face_value, "field 'etFaceValue'", EditText.class);
    target.etTotalNum = Utils.findRequiredViewAsType(source, R.id.et_total_num, "field 'etTotalNum'", EditText.class);
    target.etLimitNum = Utils.findRequiredViewAsType(source, R.id.et_limit_num, "field 'etLimitNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_need_money, "field 'rbNeedMoney' and method 'onClick'");
    target.rbNeedMoney = Utils.castView(view, R.id.rb_need_money, "field 'rbNeedMoney'", RadioButton.class);
    needMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no_money, "field 'rbNoMoney' and method 'onClick'");
    target.rbNoMoney = Utils.castView(view, R.id.rb_no_money, "field 'rbNoMoney'", RadioButton.class);
    noMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.etMinFaceValue = Utils.findRequiredViewAsType(source, R.id.et_min_face_value, "field 'etMinFaceValue'", EditText.class);
    target.llMinUserMoney = Utils.findRequiredViewAsType(source, R.id.ll_min_user_money, "field 'llMinUserMoney'", LinearLayout.class);
    // The release button has no field, only a click handler, so it is looked up by id alone.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    releaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCouponsActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.titleBar = null;
    target.etCouponsTitle = null;
    target.tvSelectStartTime = null;
    target.llSelectStartTime = null;
    target.tvSelectEndTime = null;
    target.llSelectEndTime = null;
    target.etFaceValue = null;
    target.etTotalNum = null;
    target.etLimitNum = null;
    target.rbNeedMoney = null;
    target.rbNoMoney = null;
    target.radiogroup = null;
    target.etMinFaceValue = null;
    target.llMinUserMoney = null;

    // Listeners are removed so the views no longer hold references to this binding and its target.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    needMoneyClickView.setOnClickListener(null);
    needMoneyClickView = null;
    noMoneyClickView.setOnClickListener(null);
    noMoneyClickView = null;
    releaseClickView.setOnClickListener(null);
    releaseClickView = null;
  }
}
