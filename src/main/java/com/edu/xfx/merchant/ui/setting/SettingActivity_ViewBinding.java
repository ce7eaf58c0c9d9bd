package com.edu.xfx.merchant.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

/**
 * Binds SettingActivity's annotated fields and routes every row, switch and the logout button to
 * its onClick, which tells them apart by view id; unbind() undoes both.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View relCleanCacheView;

  private View relUpdatePasswordView;

  private View relPhoneView;

  private View relWeChatView;

  private View relDouyinView;

  private View relQqView;

  private View relAboutUsView;

  private View tvExitView;

  private View switchNewOrderNoticeView;

  private View switchPushNoticeView;

  private View relCancellationView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rel_clean_cache, "field 'relCleanCache' and method 'onClick'");
    target.relCleanCache = Utils.castView(view, R.id.rel_clean_cache, "field 'relCleanCache'", RelativeLayout.class);
    relCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_update_password, "field 'relUpdatePassword' and method 'onClick'");
    target.relUpdatePassword = Utils.castView(view, R.id.rel_update_password, "field 'relUpdatePassword'", RelativeLayout.class);
    relUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_phone, "field 'relPhone' and method 'onClick'");
    target.relPhone = Utils.castView(view, R.id.rel_phone, "field 'relPhone'", RelativeLayout.class);
    relPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvWechatBind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'tvWechatBind'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDouyinBind = Utils.findRequiredViewAsType(source, R.id.tv_douyin_bind, "field 'tvDouyinBind'", TextView.class);
    target.tvQqBind = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind, "field 'tvQqBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_we_chat, "field 'relWeChat' and method 'onClick'");
    target.relWeChat = Utils.castView(view, R.id.rel_we_chat, "field 'relWeChat'", RelativeLayout.class);
    relWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_douyin, "field 'relDouyin' and method 'onClick'");
    target.relDouyin = Utils.castView(view, R.id.rel_douyin, "field 'relDouyin'", RelativeLayout.class);
    relDouyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_qq, "field 'relQq' and method 'onClick'");
    target.relQq = Utils.castView(view, R.id.rel_qq, "field 'relQq'", RelativeLayout.class);
    relQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_us, "field 'relAboutUs' and method 'onClick'");
    target.relAboutUs = Utils.castView(view, R.id.rel_about_us, "field 'relAboutUs'", RelativeLayout.class);
    relAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", SuperTextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_new_order_notice, "field 'switchNewOrderNotice' and method 'onClick'");
    target.switchNewOrderNotice = Utils.castView(view, R.id.switch_new_order_notice, "field 'switchNewOrderNotice'", SwitchView.class);
    switchNewOrderNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_push_notice, "field 'switchPushNotice' and method 'onClick'");
    target.switchPushNotice = Utils.castView(view, R.id.switch_push_notice, "field 'switchPushNotice'", SwitchView.class);
    switchPushNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_cancellation, "method 'onClick'");
    relCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relCleanCache = null;
    target.relUpdatePassword = null;
    target.relPhone = null;
    target.titleBar = null;
    target.tvCacheSize = null;
    target.tvWechatBind = null;
    target.tvPhone = null;
    target.tvDouyinBind = null;
    target.tvQqBind = null;
    target.relWeChat = null;
    target.relDouyin = null;
    target.relQq = null;
    target.relAboutUs = null;
    target.tvExit = null;
    target.switchNewOrderNotice = null;
    target.switchPushNotice = null;

    relCleanCacheView.setOnClickListener(null);
    relCleanCacheView = null;
    relUpdatePasswordView.setOnClickListener(null);
    relUpdatePasswordView = null;
    relPhoneView.setOnClickListener(null);
    relPhoneView = null;
    relWeChatView.setOnClickListener(null);
    relWeChatView = null;
    relDouyinView.setOnClickListener(null);
    relDouyinView = null;
    relQqView.setOnClickListener(null);
    relQqView = null;
    relAboutUsView.setOnClickListener(null);
    relAboutUsView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    switchNewOrderNoticeView.setOnClickListener(null);
    switchNewOrderNoticeView = null;
    switchPushNoticeView.setOnClickListener(null);
    switchPushNoticeView = null;
    relCancellationView.setOnClickListener(null);
    relCancellationView = null;
  }
}
