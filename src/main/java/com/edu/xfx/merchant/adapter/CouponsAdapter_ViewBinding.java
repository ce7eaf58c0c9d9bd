/*
 * Looks up the eight coupon row views of a CouponsAdapter, each by its layout id and expected
 * TextView type, and stores them in the adapter's fields. A missing id makes the constructor
 * throw. unbind clears all eight and can succeed only once.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;

public class CouponsAdapter_ViewBinding implements Unbinder {
  private CouponsAdapter target;

  public CouponsAdapter_ViewBinding(CouponsAdapter target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is absent.
    target.tvFaceValue = Utils.findRequiredViewAsType(source, R.id.tv_face_value, "field 'tvFaceValue'", TextView.class);
    target.tvCouponsType = Utils.findRequiredViewAsType(source, R.id.tv_coupons_type, "field 'tvCouponsType'", TextView.class);
    target.tvCouponsTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'", TextView.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvItemEdit = Utils.findRequiredViewAsType(source, R.id.tv_item_edit, "field 'tvItemEdit'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_delete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponsAdapter target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFaceValue = null;
    target.tvCouponsType = null;
    target.tvCouponsTitle = null;
    target.tvUsed = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvItemEdit = null;
    target.tvItemDelete = null;
  }
}
