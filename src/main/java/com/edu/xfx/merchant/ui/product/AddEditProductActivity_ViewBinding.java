/*
 * Connects AddEditProductActivity to its views. The two-argument constructor looks up each id
 * inside source, casts it and stores it in the activity's fields. It attaches a debounced listener
 * to thirteen views, and all of them forward to the one onClick, which has to branch on the view
 * id. Those thirteen views are also kept in this object so unbind() can detach their listeners
 * after it nulls the activity's 29 fields. Lookups run in declaration order, and the first missing
 * id or wrong view type throws, leaving the fields set before it in place. unbind() works once; a
 * second call throws.
 */
package com.edu.xfx.merchant.ui.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxDiscountNumCounterView;
import com.hjq.bar.TitleBar;

/**
 * Binds AddEditProductActivity's annotated fields and routes the image, category, stock, spec,
 * attribute, switch and commit clicks to its onClick; unbind() undoes both.
 */
public class AddEditProductActivity_ViewBinding implements Unbinder {
  /**
   * unbind() clears this and then uses it as the already-unbound flag.
   */
  private AddEditProductActivity target;

  /**
   * The thirteen fields below hold the clickable views, one each, and exist only so unbind() can
   * reach them.
   */
  private View imgAddView;

  private View switchViewRestartView;

  private View switchViewDiscountView;

  private View switchViewSoldView;

  private View switchViewRecommendView;

  private View tvCommitView;

  private View tvRestartView;

  private View tvEndView;

  private View llSortView;

  private View tvAddSpecView;

  private View llManagerSpecView;

  private View tvAddAttributeView;

  private View llManagerAttributeView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public AddEditProductActivity_ViewBinding(AddEditProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root can be passed as source, so the views can also be bound inside a view other than the
   * window's.
   */
  public AddEditProductActivity_ViewBinding(final AddEditProductActivity target, View source) {
    this.target = target;

    View view;
    // The title bar binds no click, so only the field is set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // For a view that is both a field and a click target, findRequiredView throws if the id is
    // absent, and castView throws if the view is not an ImageView. Both checks happen before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // Every listener passes the clicked view, so onClick tells this image view apart from the
    // other twelve only by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven text inputs are bound as fields only and get no listener here.
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etProductDes = Utils.findRequiredViewAsType(source, R.id.et_product_des, "field 'etProductDes'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etPackagePrice = Utils.findRequiredViewAsType(source, R.id.et_package_price, "field 'etPackagePrice'", EditText.class);
    target.etCurrentKu = Utils.findRequiredViewAsType(source, R.id.et_current_ku, "field 'etCurrentKu'", EditText.class);
    target.etMaxKu = Utils.findRequiredViewAsType(source, R.id.et_max_ku, "field 'etMaxKu'", EditText.class);
    target.etSpecName = Utils.findRequiredViewAsType(source, R.id.et_spec_name, "field 'etSpecName'", EditText.class);
    // The four SwitchViews are bound both as fields and as click targets, so onClick receives the
    // switch view itself.
    view = Utils.findRequiredView(source, R.id.switch_view_restart, "field 'switchViewRestart' and method 'onClick'");
    target.switchViewRestart = Utils.castView(view, R.id.switch_view_restart, "field 'switchViewRestart'", SwitchView.class);
    switchViewRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_view_discount, "field 'switchViewDiscount' and method 'onClick'");
    target.switchViewDiscount = Utils.castView(view, R.id.switch_view_discount, "field 'switchViewDiscount'", SwitchView.class);
    switchViewDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_view_sold, "field 'switchViewSold' and method 'onClick'");
    target.switchViewSold = Utils.castView(view, R.id.switch_view_sold, "field 'switchViewSold'", SwitchView.class);
    switchViewSoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_view_recommend, "field 'switchViewRecommend' and method 'onClick'");
    target.switchViewRecommend = Utils.castView(view, R.id.switch_view_recommend, "field 'switchViewRecommend'", SwitchView.class);
    switchViewRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCommit's click, like every other click here, reaches onClick, which tells it apart only by
    // R.id.tv_commit.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDiscount is a field only and gets no listener from this class.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", XfxDiscountNumCounterView.class);
    // tv_restart and tv_end are cast to TextView before their listeners go on, so a different view
    // type under either id throws.
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tvRestart' and method 'onClick'");
    target.tvRestart = Utils.castView(view, R.id.tv_restart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSpecName and tvDel are fields only, with no listener attached here.
    target.llSpecName = Utils.findRequiredViewAsType(source, R.id.ll_spec_name, "field 'llSpecName'", LinearLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    // llSort is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the id differ: tvType is found under R.id.tv_sort. The message names the
    // field, so a missing view is reported as tvType.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvType'", TextView.class);
    // llDiscount, rvSpec and llSpec are bound as fields only.
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    // The add and manage controls for specs and attributes are the last clickable views, and each
    // forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_add_spec, "field 'tvAddSpec' and method 'onClick'");
    target.tvAddSpec = Utils.castView(view, R.id.tv_add_spec, "field 'tvAddSpec'", TextView.class);
    tvAddSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager_spec, "field 'llManagerSpec' and method 'onClick'");
    target.llManagerSpec = Utils.castView(view, R.id.ll_manager_spec, "field 'llManagerSpec'", LinearLayout.class);
    llManagerSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_attribute, "field 'tvAddAttribute' and method 'onClick'");
    target.tvAddAttribute = Utils.castView(view, R.id.tv_add_attribute, "field 'tvAddAttribute'", TextView.class);
    tvAddAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvAttribute is a field only; the last binding below is another click target.
    target.rvAttribute = Utils.findRequiredViewAsType(source, R.id.rv_attribute, "field 'rvAttribute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_manager_attribute, "field 'llManagerAttribute' and method 'onClick'");
    target.llManagerAttribute = Utils.castView(view, R.id.ll_manager_attribute, "field 'llManagerAttribute'", LinearLayout.class);
    llManagerAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the member lets the rest of unbind() null the
    // fields, while a repeat call already fails at the check.
    AddEditProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the 29 fields set in the constructor is nulled, so the activity keeps no view
    // from this layout.
    target.titleBar = null;
    target.imgAdd = null;
    target.etProductName = null;
    target.etProductDes = null;
    target.etPrice = null;
    target.etPackagePrice = null;
    target.etCurrentKu = null;
    target.etMaxKu = null;
    target.etSpecName = null;
    target.switchViewRestart = null;
    target.switchViewDiscount = null;
    target.switchViewSold = null;
    target.switchViewRecommend = null;
    target.tvCommit = null;
    target.tvDiscount = null;
    target.tvRestart = null;
    target.tvEnd = null;
    target.llSpecName = null;
    target.tvDel = null;
    target.llSort = null;
    target.tvType = null;
    target.llDiscount = null;
    target.rvSpec = null;
    target.llSpec = null;
    target.tvAddSpec = null;
    target.llManagerSpec = null;
    target.tvAddAttribute = null;
    target.rvAttribute = null;
    target.llManagerAttribute = null;

    // Then each of the thirteen stored views loses its listener, which had captured the activity,
    // and its reference is dropped. A field added with a click binding needs a line in both
    // blocks.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    switchViewRestartView.setOnClickListener(null);
    switchViewRestartView = null;
    switchViewDiscountView.setOnClickListener(null);
    switchViewDiscountView = null;
    switchViewSoldView.setOnClickListener(null);
    switchViewSoldView = null;
    switchViewRecommendView.setOnClickListener(null);
    switchViewRecommendView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    tvAddSpecView.setOnClickListener(null);
    tvAddSpecView = null;
    llManagerSpecView.setOnClickListener(null);
    llManagerSpecView = null;
    tvAddAttributeView.setOnClickListener(null);
    tvAddAttributeView = null;
    llManagerAttributeView.setOnClickListener(null);
    llManagerAttributeView = null;
  }
}
