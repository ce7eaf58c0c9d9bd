/*
 * Looks up the five list-screen views by id in a root view and assigns them to TimeListActivity's
 * fields. It wires no listeners, because the activity sets its own in initViews. unbind nulls the
 * same five fields and throws if it is called a second time.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class TimeListActivity_ViewBinding implements Unbinder {
  private TimeListActivity target;

  @UiThread
  public TimeListActivity_ViewBinding(TimeListActivity target) {
    // The activity form searches the window's decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeListActivity_ViewBinding(TimeListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here with the field name
    // in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeListActivity target = this.target;
    // Because target is nulled on the first unbind, a repeated call fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.header = null;
    target.rv = null;
    target.footer = null;
    target.smartRefresh = null;
  }
}
