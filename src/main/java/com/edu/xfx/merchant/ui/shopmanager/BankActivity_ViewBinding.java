/*
 * Looks up the five views of the bank list screen by id and assigns them to BankActivity's fields.
 * unbind clears them again and throws if called a second time. No click listeners are attached
 * here, so only the fields need clearing.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  public BankActivity_ViewBinding(BankActivity target) {
    // Uses the window's decor view as the lookup root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BankActivity_ViewBinding(BankActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw an exception that names the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.header = null;
    target.rv = null;
    target.footer = null;
    target.smartRefresh = null;
  }
}
