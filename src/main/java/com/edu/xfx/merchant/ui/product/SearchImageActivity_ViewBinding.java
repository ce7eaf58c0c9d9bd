/*
 * Butter Knife binding for SearchImageActivity: it looks up each annotated view by id in the given
 * root, assigns it to the activity's field, and routes clicks on the search button to onClick.
 * unbind clears those fields and the click listener, and may run only once.
 */
package com.edu.xfx.merchant.ui.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SearchImageActivity_ViewBinding implements Unbinder {
  private SearchImageActivity target;

  private View tvSearchView;

  public SearchImageActivity_ViewBinding(SearchImageActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SearchImageActivity_ViewBinding(final SearchImageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XfxEditText.class);
    // The search button is looked up once, both cast into the field and kept in tvSearchView, so
    // unbind can remove the listener attached here.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", SuperTextView.class);
    tvSearchView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchImageActivity target = this.target;
    // target is set to null on the first call, so this check makes a second unbind fail instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.header = null;
    target.rv = null;
    target.footer = null;
    target.smartRefresh = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
