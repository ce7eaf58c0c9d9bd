/*
 * Main merchant screen: a pager holds the order, product and account fragments, and three bottom
 * text tabs switch between them. Setup checks for an app update, binds the printer service when a
 * printer address is stored, and registers for EventBus. It also sets or clears the push alias
 * and, in the app's main process only, installs a MobPush receiver. An order notification plays a
 * sound when that setting is on, and prints the order's details when the printer is connected;
 * tapping the notification opens the order detail screen. Printer events rebind the service or
 * offer reconnection, and onDestroy undoes the registrations, the binding and the media player.
 */
package com.edu.xfx.merchant.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.OrderDetailEntity;
import com.edu.xfx.merchant.entity.PushEntity;
import com.edu.xfx.merchant.eventbus.PrinterConnectEvent;
import com.edu.xfx.merchant.eventbus.PrinterErrorEvent;
import com.edu.xfx.merchant.ui.bottom.MineFragment;
import com.edu.xfx.merchant.ui.bottom.OrderFragment;
import com.edu.xfx.merchant.ui.bottom.ProductFragment;
import com.edu.xfx.merchant.ui.order.OrderDetailActivity;
import com.edu.xfx.merchant.ui.printer.PrinterActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.edu.xfx.merchant.ui.update.CustomUpdateParser;
import com.edu.xfx.merchant.ui.update.CustomUpdatePrompter;
import com.edu.xfx.merchant.ui.update.CustomerUpdateChecker;
import com.edu.xfx.merchant.utils.XfxGsonUtils;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPermissionUtils;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.views.XfxCustomViewPager;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.orhanobut.hawk.Hawk;
import com.xuexiang.xupdate.XUpdate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.posprinter.service.PosprinterService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ButterKnife-annotated fields below are filled by MainActivity_ViewBinding, which also routes
 * the three tab clicks to onViewClicked.
 */
public class MainActivity extends BaseActivity {

    /**
     * Pages come from mFragments through the adapter built in initFragments.
     */
    @BindView(R.id.view_page)
    XfxCustomViewPager viewPage;

    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_msg_number)
    TextView tvMsgNumber;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * Index order is order 0, product 1, mine 2; views and the indices in onViewClicked must
     * follow the same order.
     */
    private List<BaseFragment> mFragments;
    private OrderFragment orderFragment;
    private ProductFragment productFragment;
    private MineFragment mineFragment;
    /**
     * Both start at 0, matching tvOrder being selected in initTextView and setCurrentItem(0) in
     * initFragments.
     */
    private int currentIndex = 0;
    private int oldIndex = 0;
    /**
     * Tab views in the same index order as mFragments, so one index selects both a tab and a page.
     */
    private List<TextView> views;
    /**
     * Starts at 0, so the first back press always shows the toast: currentTimeMillis minus 0 is
     * far above 2000.
     */
    private long mExitTime;
    /**
     * Created lazily by playMusic and reused for every order sound, then stopped and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private Handler handler;
    /**
     * Stays null outside the main process, which is why onDestroy checks it before removing.
     */
    private MobPushReceiver pushReceiver;
    /**
     * Holds the result of the latest bindService call; unbindService throws
     * IllegalArgumentException for a connection that was never bound, so onDestroy unbinds only
     * when this is true.
     */
    private boolean printerBound;

    @Override
    protected void initViews() {
        initFragments();
        initTextView();
        checkVersion();
        // Hawk returns "" when no printer address is stored, and binding happens only when
        // checkIsNotNull accepts the stored value. The connection object is ConnectUtils' shared
        // conn, so service connection callbacks land in ConnectUtils, and BIND_AUTO_CREATE starts
        // the service if it is not running.
        if (checkIsNotNull(Hawk.get("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", ""))) {
            Intent startService = new Intent(MainActivity.this, PosprinterService.class);
            printerBound = bindService(startService, ConnectUtils.getInstance().conn, Context.BIND_AUTO_CREATE);
        }
        //订阅
        EventBus.getDefault().register(this);
        // Only a logged-in user with a token gets an alias. The member push setting defaults to
        // true, so an unset preference sets the alias, and an explicit false deletes it so
        // alias-targeted pushes stop.
        if (checkIsNotNull(XfxUserHelper.getInstance().getToken())) {
            if(Hawk.get("SHARED_PREFERENCES_KEY_MEMBER_PUSH",true)){
                //设置别名  别名就是用户ID
                MobPush.setAlias(XfxUserHelper.getInstance().getLoginEntity().getId());
                MobPush.setShowBadge(true);
            }else{
                MobPush.deleteAlias();
            }
        }
        // getProcessName returns null when the process can't be found, and equals(null) is false,
        // so in that case no receiver is installed.
        String processName = getProcessName(this);
        if (getPackageName().equals(processName)) {
            // Sound playback and screen navigation triggered here are posted to the main looper
            // rather than run inside the callback.
            pushReceiver = new MobPushReceiver() {
                @Override
                public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                    XfxLog.d("yang", "onCustomMessageReceive:" + mobPushCustomMessage.toString());
                }

                @Override
                public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                    HashMap<String, String> extrasMap = mobPushNotifyMessage.getExtrasMap();
                    // Each guard below returns silently: extras without "pushData", no login
                    // token, JSON that doesn't parse into a PushEntity, or an empty type. Only a
                    // parsed, typed push from a logged-in session gets past them.
                    if (!XfxPhoneUtils.checkIsNotNull(extrasMap.toString())) {
                        return;
                    } else if (!extrasMap.containsKey("pushData")) {
                        return;
                    } else {
                        XfxLog.d("yang", "extrasMap=" + extrasMap);
                        XfxLog.d("yang", "pushData=" + extrasMap.get("pushData"));
                        PushEntity pushEntity = XfxGsonUtils.getBean(extrasMap.get("pushData"), PushEntity.class);
                        if (!XfxPhoneUtils.checkIsNotNull(XfxUserHelper.getInstance().getToken())) {
                            return;
                        }
                        if (pushEntity == null) {
                            return;
                        }
                        if (!XfxPhoneUtils.checkIsNotNull(pushEntity.getType())) {
                            return;
                        }
                        // Only the "OrderEO" type acts; every other type falls to default and is
                        // ignored.
                        switch (pushEntity.getType()) {
                            case "OrderEO":
                                // The sound setting defaults to true, so the sound plays unless it
                                // was explicitly turned off. The printing below does not depend on
                                // that setting.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (Hawk.get("SHARED_PREFERENCES_KEY_MERCHANT_MP3", true)) {
                                            playMusic();
                                        }
                                    }
                                });
                                // 打印机已连接时拉取订单详情并打印
                                if (ConnectUtils.getInstance().ISCONNECT) {
                                    // ISCONNECT is read when the push arrives, so an unconnected
                                    // printer means the order is neither fetched nor printed. The
                                    // order is fetched by pushEntity's relId and the result goes
                                    // to printerDataDetail; a failed request is only logged, with
                                    // no retry.
                                    CustomRequest request = new CustomRequest().build();
                                    ApiService service = request.create(ApiService.class);
                                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                                    map.put("id", pushEntity.getRelId());
                                    request.<OrderDetailEntity>apiCall(service.orderDetail(map)).subscribe(orderDetailDataEntity -> {
                                        ConnectUtils.getInstance().printerDataDetail(orderDetailDataEntity);
                                    }, e -> {
                                        XfxLog.d("打印错误");
                                    });
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }

                @Override
                public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                    // Applies the same guards as onNotifyMessageReceive, then opens the order
                    // detail screen for an "OrderEO" push with its relId as "orderId". Other types
                    // do nothing.
                    HashMap<String, String> extrasMap = mobPushNotifyMessage.getExtrasMap();
                    if (!XfxPhoneUtils.checkIsNotNull(extrasMap.toString())) {
                        return;
                    } else if (!extrasMap.containsKey("pushData")) {
                        return;
                    } else {
                        XfxLog.d("yang", "extrasMap=" + extrasMap);
                        XfxLog.d("yang", "pushData=" + extrasMap.get("pushData"));
                        PushEntity pushEntity = XfxGsonUtils.getBean(extrasMap.get("pushData"), PushEntity.class);
                        if (!XfxPhoneUtils.checkIsNotNull(XfxUserHelper.getInstance().getToken())) {
                            return;
                        }
                        if (pushEntity == null) {
                            return;
                        }
                        if (!XfxPhoneUtils.checkIsNotNull(pushEntity.getType())) {
                            return;
                        }
                        // Starting an activity is posted to the main looper so it runs on the UI
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                switch (pushEntity.getType()) {
                                    case "OrderEO":
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", pushEntity.getRelId());
                                        gotoActivityForResult(OrderDetailActivity.class, bundle, 256);
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }

                @Override
                public void onTagsCallback(Context context, String[] strings, int i, int i1) {
                    // Tag and alias results are only logged; nothing acts on them.
                    XfxLog.d("yang", "onTagsCallback:" + i + "  " + i1);
                }

                @Override
                public void onAliasCallback(Context context, String s, int i, int i1) {
                    XfxLog.d("yang", "onAliasCallback:" + s + "  " + i + "  " + i1);
                }
            };
            // Removed again in onDestroy so that this receiver stops handling pushes once the
            // activity is gone.
            MobPush.addPushReceiver(pushReceiver);


        }
        // When either device-brand check passes and notification permission is missing, a dialog
        // offers to request it. The outcome is only shown as a toast, and cancelling does nothing.
        if ((XfxPhoneUtils.isOPPO() || XfxPhoneUtils.isVIVO()) && !XfxPermissionUtils.isGrantedNotifyPermission(this)) {
            XfxPopCommonDialog dialog = new XfxPopCommonDialog(MainActivity.this, "是否去打开通知栏权限?");
            dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                @Override
                public void onSureClicked() {
                    XXPermissions.with(MainActivity.this).permission("android.permission.NOTIFICATION_SERVICE").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            ToastUtils.show("获取通知栏权限成功");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.show("获取通知栏权限拒绝");
                        }
                    });
                }

                @Override
                public void onCancelClicked() {

                }
            });
            dialog.showPopupWindow();
        }
    }

    @Override
    protected int attachLayoutRes() {

        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }


    /**
     * Maps each tab to its page index: order 0, product 1, mine 2.
     */
    @OnClick({R.id.tv_order, R.id.tv_product, R.id.tv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                currentIndex = 0;
                showCurrentFragment(currentIndex);
                break;
            case R.id.tv_product:
                currentIndex = 1;
                showCurrentFragment(currentIndex);
                break;
            case R.id.tv_mine:
                currentIndex = 2;
                showCurrentFragment(currentIndex);
                break;
        }
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        orderFragment = new OrderFragment();
        productFragment = new ProductFragment();
        mineFragment = new MineFragment();
        mFragments.add(orderFragment);
        mFragments.add(productFragment);
        mFragments.add(mineFragment);
        // getItem hands out the prebuilt instances from mFragments, so the pages are the same
        // objects held in the fragment fields.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPage.setAdapter(mAdapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // All three callbacks are empty, so tab highlighting changes only through
        // showCurrentFragment.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPage.setCurrentItem(0);
    }

    private void initTextView() {
        tvOrder.setSelected(true);
        views = new ArrayList<>();
        views.add(tvOrder);
        views.add(tvProduct);
        views.add(tvMine);
    }

    /**
     * Tapping the already selected tab does nothing. Example: with oldIndex 0, a product tap
     * passes 1; tvOrder is deselected, tvProduct is selected, oldIndex becomes 1 and the pager
     * moves to page 1. The parameter shadows the field of the same name.
     */
    private void showCurrentFragment(int currentIndex) {
        if (currentIndex != oldIndex) {
            views.get(oldIndex).setSelected(false);
            views.get(currentIndex).setSelected(true);
            oldIndex = currentIndex;
            viewPage.setCurrentItem(currentIndex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores auto-repeats from a held key. A press more than 2000 ms
        // after the last recorded one shows the toast and restarts the window; a second press
        // within 2000 ms moves the task to the background instead of finishing the activity. Both
        // branches return true, which consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.show("再按一次退出应用");
                mExitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Rebinds under the same condition as initViews and overwrites printerBound with the newest
     * bindService result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void printerConnect(PrinterConnectEvent event) {
        if (checkIsNotNull(Hawk.get("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", ""))) {
            Intent startService = new Intent(MainActivity.this, PosprinterService.class);
            printerBound = bindService(startService, ConnectUtils.getInstance().conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Confirming the dialog opens PrinterActivity; cancelling only closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void printerError(PrinterErrorEvent event) {
        XfxPopCommonDialog dialog = new XfxPopCommonDialog(MainActivity.this, "蓝牙打印机已断开,重新去连接吗？");
        dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
            @Override
            public void onSureClicked() {
                gotoActivity(PrinterActivity.class);
            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialog.showPopupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews.
        EventBus.getDefault().unregister(this);
        // A later MainActivity adds its own receiver; this one must not print or play again.
        if (pushReceiver != null) {
            MobPush.removePushReceiver(pushReceiver);
        }
        if (printerBound) {
            unbindService(ConnectUtils.getInstance().conn);
        }
        // A released player can't be reused; this is safe here only because the activity is
        // ending.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }


    /**
     * Each call raises the music stream to its maximum volume (flag 0 shows no volume UI) and
     * restarts the order sound from the start.
     */
    private void playMusic() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //音乐音量获取最大值
        int mVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //设置音量为最大值
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
        try {
            // openFd works only on assets stored uncompressed, and a failure is an IOException
            // caught below, so the only effect is a logged stack trace.
            AssetFileDescriptor fileDescriptor = getAssets().openFd("order_sound_merchant.mp3");
            // reset returns a reused player to Idle, the only state in which setDataSource is
            // allowed; without it a second order sound would fail.
            mediaPlayer.reset();//MediaPlayer进入Idle状态
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放类型为音乐播放
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // prepare is synchronous, so the asset is loaded before start is called.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up this process's pid among the running app processes. Returns null if the list is
     * unavailable or has no matching entry with a name.
     */
    private String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null)
            return null;

        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Configures XUpdate with a custom checker, parser and prompter and allows background
     * download; the overridden checker hooks only delegate to super.
     */
    private void checkVersion() {
        XUpdate.newBuild(this).updateUrl("https://www.shop-update.example/").supportBackgroundUpdate(true).updateChecker(new CustomerUpdateChecker(this, false) {
            @Override
            public void onBeforeCheck() {
                super.onBeforeCheck();
            }

            @Override
            public void onAfterCheck() {
                super.onAfterCheck();

            }

            @Override
            public void noNewVersion(Throwable throwable) {
                super.noNewVersion(throwable);

            }
        }).updateParser(new CustomUpdateParser(this)).updatePrompter(new CustomUpdatePrompter()).update();
    }


}
