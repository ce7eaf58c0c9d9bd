/*
 * Connects CommentActivity to its layout by looking up each annotated view by id in a source view
 * and routing taps on the three filter tabs to CommentActivity.onClick. The one-argument
 * constructor uses the activity window's decor view as the source. unbind reverses both steps: it
 * clears the activity's view fields and removes the click listeners, and it may be called only
 * once.
 */
package com.edu.xfx.merchant.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private CommentActivity target;

  /**
   * These tab views are kept here because unbind clears the activity's fields before it removes
   * their listeners.
   */
  private View llReplyView;
  private View llRatingView;
  private View llDesView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this fails with a message that names the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    // The lookup and cast are done in two steps, so the same view is stored both in the activity's
    // field and in llReplyView.
    view = Utils.findRequiredView(source, R.id.ll_reply, "field 'llReply' and method 'onClick'");
    target.llReply = Utils.castView(view, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    llReplyView = view;
    // A debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so onClick does not open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivRating = Utils.findRequiredViewAsType(source, R.id.iv_rating, "field 'ivRating'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_rating, "field 'llRating' and method 'onClick'");
    target.llRating = Utils.castView(view, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
    llRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.ivDes = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'ivDes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_des, "field 'llDes' and method 'onClick'");
    target.llDes = Utils.castView(view, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    llDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Prevents a second unbind from clearing or detaching anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity keeps no references to the views after unbinding.
    target.titleBar = null;
    target.tvTab1 = null;
    target.ivReply = null;
    target.llReply = null;
    target.tvTab2 = null;
    target.ivRating = null;
    target.llRating = null;
    target.tvTab3 = null;
    target.ivDes = null;
    target.llDes = null;
    target.header = null;
    target.rv = null;
    target.footer = null;
    target.smartRefresh = null;

    // Removing the listeners stops taps from reaching an activity that has already been unbound.
    llReplyView.setOnClickListener(null);
    llReplyView = null;
    llRatingView.setOnClickListener(null);
    llRatingView = null;
    llDesView.setOnClickListener(null);
    llDesView = null;
  }
}
