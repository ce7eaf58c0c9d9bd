/*
 * Builds the merchant's personal-center screen: a title bar, a shop header, today's and total
 * order and income figures, and an eight-cell grid of actions. The figures and header come from
 * three presenters that call back into the ShopInfoView, ServicePhoneView and InComeView methods
 * below. layLoadData creates the presenters and, only when a login token exists, fetches shop info
 * and income through refresh. shopInfo then stores mShopInfoEntity and logoImg, which the two
 * share actions read later. The open-status label is changed through a picker that sends the
 * chosen state to the server, and coming back from the shop screen with RESULT_OK reloads the
 * data.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.MineTypeAdapter;
import com.edu.xfx.merchant.api.presenter.InComePresenter;
import com.edu.xfx.merchant.api.presenter.ServicePhonePresenter;
import com.edu.xfx.merchant.api.presenter.ShopInfoPresenter;
import com.edu.xfx.merchant.api.views.InComeView;
import com.edu.xfx.merchant.api.views.ServicePhoneView;
import com.edu.xfx.merchant.api.views.ShopInfoView;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.DataUtils;
import com.edu.xfx.merchant.entity.InComeEntity;
import com.edu.xfx.merchant.entity.MineTypeEntity;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.edu.xfx.merchant.ui.mine.CommentActivity;
import com.edu.xfx.merchant.ui.mine.CouponsActivity;
import com.edu.xfx.merchant.ui.mine.FeedBackActivity;
import com.edu.xfx.merchant.ui.printer.PrinterActivity;
import com.edu.xfx.merchant.ui.setting.SettingActivity;
import com.edu.xfx.merchant.ui.shopmanager.ShopActivity;
import com.edu.xfx.merchant.ui.withdrawal.BalanceActivity;
import com.edu.xfx.merchant.ui.withdrawal.CoinDetailActivity;
import com.edu.xfx.merchant.utils.XfxBitmapUtils;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxTimeUtils;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;
import com.edu.xfx.merchant.views.XfxPopSelectImgDialog;
import com.edu.xfx.merchant.views.XfxPopShare;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MineFragment extends BaseFragment implements ShopInfoView, ServicePhoneView, InComeView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_open_status)
    SuperTextView tvOpenStatus;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_today_order_num)
    TextView tvTodayOrderNum;
    @BindView(R.id.tv_today_amount)
    TextView tvTodayAmount;
    @BindView(R.id.tv_all_order_num)
    TextView tvAllOrderNum;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    /**
     * Parallel arrays: index i of both describes grid cell i and also the position handled by case
     * i in onItemClick, so reordering one means reordering the other and the switch cases too.
     */
    private String[] typeName = {"账户余额", "店铺管理", "优惠券", "打印机", "顾客评价", "联系客服", "意见反馈", "分享店铺"};
    private int[] typeIcon = {R.mipmap.icon_me_money, R.mipmap.icon_me_shop, R.mipmap.icon_me_coupon, R.mipmap.icon_me_printer
            , R.mipmap.icon_me_evaluate, R.mipmap.icon_me_service, R.mipmap.icon_me_feedback, R.mipmap.icon_me_share};
    /**
     * Filled once in initViews from the two arrays, then handed to the adapter through setList.
     */
    private List<MineTypeEntity> mineTypeEntityList = new ArrayList<>();
    private MineTypeAdapter mineTypeAdapter;
    private ShopInfoPresenter shopInfoPresenter;
    /**
     * Null until the first shopInfo callback with a non-null entity; the share actions read its id
     * and name from here.
     */
    private ShopInfoEntity mShopInfoEntity;
    /**
     * Rebuilt on every selectOpenStatus call; kept as a field so the buttons wired in the custom
     * layout can call returnData and dismiss on the picker being built.
     */
    private OptionsPickerView pvCustomOptions;
    private ServicePhonePresenter servicePhonePresenter;
    private InComePresenter inComePresenter;
    private XfxPopSelectImgDialog popSelectImgDialog;
    /**
     * Created in regToWx at the start of initViews and used only by recommendImg to send the
     * mini-program card.
     */
    private IWXAPI api;
    /**
     * File URL of the first "faceImg" entry in the shop's file list; stays null if the shop has
     * none, which the mini-program share handles in onLoadFailed.
     */
    private String logoImg;

    @Override
    protected boolean isLazyLoad() {
        // Returning true asks BaseFragment for lazy loading; the data requests themselves start in
        // layLoadData.
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        //微信小程序分享
        regToWx();
        // The dialog's two choices arrive in myImage (QR image) and recommendImg (mini-program
        // card) below.
        popSelectImgDialog = new XfxPopSelectImgDialog(getActivity(), "分享", "二维码", "小程序");
        titleBar.setTitle("个人中心");
        titleBar.setLeftIcon(R.mipmap.icon_refresh);
        titleBar.setRightIcon(R.mipmap.icon_setting);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // inComePresenter is only created in layLoadData when a token exists, so the same
                // check guards it here; the refresh icon reloads the income figures only, not the
                // shop info.
                if (checkIsNotNull(XfxUserHelper.getInstance().getToken())) {
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    inComePresenter.getInComeApi(getActivity(), map);
                }
            }

            @Override
            public void onTitleClick(View v) {


            }

            @Override
            public void onRightClick(View v) {
                gotoActivity(SettingActivity.class);


            }
        });
        // One entity per name, taking the icon at the same index; this relies on typeIcon having
        // at least as many entries as typeName (both have eight).
        for (int i = 0; i < typeName.length; i++) {
            MineTypeEntity mineTypeEntity = new MineTypeEntity();
            mineTypeEntity.setName(typeName[i]);
            mineTypeEntity.setIcon(typeIcon[i]);
            mineTypeEntityList.add(mineTypeEntity);
        }
        // The adapter starts empty and setList supplies the eight entries; with four columns they
        // fill two rows of four.
        mineTypeAdapter = new MineTypeAdapter(new ArrayList<>());
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(mineTypeAdapter);
        mineTypeAdapter.setList(mineTypeEntityList);
        mineTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mineTypeEntityList, so the cases follow typeName order; for
                // example position 5, the sixth name, requests the service phone.
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        gotoActivity(BalanceActivity.class, false, bundle);
                        break;
                    case 1:
                        Bundle bundle1 = new Bundle();
                        // Request code 0x100 (256) is shared with the ll_shop click;
                        // onActivityResult refreshes when it comes back with RESULT_OK.
                        gotoActivityForResult(ShopActivity.class, bundle1, 0x100);
                        break;
                    case 2:
                        gotoActivity(CouponsActivity.class);
                        break;
                    case 3:
                        gotoActivity(PrinterActivity.class);
                        break;
                    case 4:
                        gotoActivity(CommentActivity.class);
                        break;
                    case 5:
                        // The number arrives later in servicePhone, which hands it to the call
                        // prompt.
                        servicePhonePresenter.getServicePhoneApi(getActivity(), new LinkedHashMap<String, Object>());
                        break;
                    case 6:
                        gotoActivity(FeedBackActivity.class);
                        break;
                    case 7:
                        // The listener is attached after the popup is shown; each tap on the share
                        // cell replaces the previous listener.
                        popSelectImgDialog.showPopupWindow();
                        popSelectImgDialog.setOnItemClicked(new XfxPopSelectImgDialog.OnItemClicked() {
                            @Override
                            public void myImage() {
                                // This loading dialog is closed in onGranted, onDenied or
                                // onLoadFailed, whichever ends the flow.
                                dialogLoading();
                                // 生成二维码
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load("https://mp.shop-app.example/wx/createWxCode?shopId=" + mShopInfoEntity.getId())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // Storage permission is only asked once the QR
                                                // bitmap is already loaded; resource stays captured
                                                // until the permission callback runs.
                                                XXPermissions.with(getActivity())
                                                        // 申请单个权限
                                                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                dialogDismiss();
                                                                // The shopMerchant folder sits directly under the
                                                                // external storage root; mkdirs also creates any
                                                                // missing parents.
                                                                String filePath = Environment.getExternalStorageDirectory() + "/shopMerchant";
                                                                File file = new File(filePath);
                                                                if (!file.exists()) {
                                                                    file.mkdirs();
                                                                }
                                                                // The file is named after the shop, so saving again
                                                                // for the same shop overwrites the earlier image
                                                                // through FileOutputStream.
                                                                String imgName = mShopInfoEntity.getName() + ".png";
                                                                File picFile = new File(filePath, imgName);
                                                                try (FileOutputStream fos = new FileOutputStream(picFile)) {
                                                                    // PNG is lossless, so Android ignores the quality
                                                                    // value 90 here.
                                                                    resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                                                    fos.flush();
                                                                    fos.close();

                                                                    //发送广播，通知刷新图库的显示
                                                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                                    intent.setData(Uri.fromFile(picFile));
                                                                    getActivity().sendBroadcast(intent);

                                                                    // The share popup gets the same absolute path that
                                                                    // picFile was built from.
                                                                    new XfxPopShare(getActivity(), filePath + "/" + imgName).showPopupWindow();
                                                                } catch (FileNotFoundException fileNotFoundException) {
                                                                    fileNotFoundException.printStackTrace();
                                                                    // Both catch branches react the same way: stack
                                                                    // trace plus the save-failed toast.
                                                                    ToastUtils.show("保存失败");
                                                                } catch (IOException ioException) {
                                                                    ioException.printStackTrace();
                                                                    ToastUtils.show("保存失败");
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                // On denial only the loading dialog closes; nothing
                                                                // is saved and no message is shown.
                                                                dialogDismiss();
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                dialogDismiss();
                                                // A failed QR download shows the same toast as a
                                                // failed file write.
                                                ToastUtils.show("保存失败");
                                            }
                                        });
                            }

                            @Override
                            public void recommendImg() {
                                dialogLoading();
                                // logoImg is null when the shop has no "faceImg" file; Glide then
                                // reports a failed load, and onLoadFailed below turns that into
                                // the default-picture path.
                                Glide.with(getActivity()).asBitmap().load(logoImg).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                                        miniProgram.webpageUrl = "https://www.shop-app.example/";// 兼容低版本的网页链接
                                        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                                        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                                        // The card opens the shop page of the mini-program with
                                        // this shop's id and goodsId fixed at 0.
                                        miniProgram.path = "/pages/store/info/main?shopId=" + mShopInfoEntity.getId() + "&goodsId=" + 0;            //小程序页面路径

                                        WXMediaMessage msg = new WXMediaMessage(miniProgram);
                                        msg.title = mShopInfoEntity.getName();                    // 小程序消息title
                                        msg.description = "[快食通,送餐到寝]";               // 小程序消息desc
                                        Bitmap thumbBmp;
                                        // resource is null only when onLoadFailed calls this
                                        // method directly for a shop without a logo.
                                        if (resource == null) {
                                            // 用默认图片
                                            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                            thumbBmp = defaultBitmap;
                                        } else {
                                            // 使用网路图片
                                            thumbBmp = XfxBitmapUtils.imageZoom(resource);
                                        }

                                        // bmpToByteArray also closes the loading dialog opened in
                                        // recommendImg, so this path needs no dialogDismiss of its
                                        // own.
                                        msg.thumbData = bmpToByteArray(thumbBmp);   // 小程序消息封面图片

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // The id is "miniProgram" followed by the current time in
                                        // milliseconds, so each request gets a distinct
                                        // transaction.
                                        req.transaction = buildTransaction("miniProgram");
                                        req.message = msg;
                                        // WXSceneSession sends the card into a chat session
                                        // instead of a timeline or favorites.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        // A shop without a logo shares with the default picture.
                                        if (logoImg == null) {
                                            // Passing null routes to the launcher-icon branch; the
                                            // return skips the error toast, and the loading dialog
                                            // is then closed inside bmpToByteArray.
                                            onResourceReady(null, null);
                                            return;
                                        }
                                        // Reached only when a real logo URL failed to load; no
                                        // card is sent.
                                        dialogDismiss();
                                        ToastUtils.show("保存失败");
                                    }
                                });
                            }
                        });
                        break;

                }

            }
        });

    }

    private void regToWx() {
        //第二个参数为应用AppId
        api = WXAPIFactory.createWXAPI(this.getActivity(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Encodes the thumbnail and lowers quality until it fits WeChat's thumbnail size; also closes
     * the loading dialog as a side effect.
     */
    private byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // First try is lossless PNG; the loop below only switches to JPEG when this result is too
        // large.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // The limit 128 * 960 = 122880 bytes, i.e. 120 × 1024. The loop tries JPEG qualities 100,
        // 90, … 20 (at most nine passes); after 20 options becomes 10 and the loop stops whatever
        // the size. For example, if quality 70 gives 110000 bytes, it stops there with options at
        // 60.
        while (output.toByteArray().length > 128 * 960 && options != 10) {
            // 循环判断如果压缩后图片是否大于120kb,大于继续压缩
            output.reset();// 重置baos即清空baos
            // 这里压缩options%，把压缩后的数据存放到baos中
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);    // 如果不压缩是100，表示压缩率为0
            options -= 10;// 每次都减少10
        }
        // After the quality-20 pass the bytes can still exceed the limit; they are returned as
        // they are.
        byte[] bytes = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the dialog opened by recommendImg, covering both the downloaded-logo and
        // default-icon paths.
        dialogDismiss();
        return bytes;
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void layLoadData() {
        // The service-phone presenter is created even without a token, so the contact cell works
        // when logged out; the other two exist only when logged in.
        servicePhonePresenter = new ServicePhonePresenter(this, this);
        if (checkIsNotNull(XfxUserHelper.getInstance().getToken())) {
            shopInfoPresenter = new ShopInfoPresenter(this, this);
            inComePresenter = new InComePresenter(this, this);
            refresh();
        }
    }

    /**
     * Assumes both presenters were created in layLoadData; the two responses arrive separately
     * through shopInfo and inCome, in any order.
     */
    private void refresh() {
        shopInfoPresenter.getShopInfoApi(getActivity());
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        inComePresenter.getInComeApi(getActivity(), map);
    }

    @Override
    public void shopInfo(ShopInfoEntity shopInfoEntity) {
        // A null entity leaves the stored entity, logoImg and all views as they were.
        if (shopInfoEntity != null) {
            mShopInfoEntity = shopInfoEntity;
            if (mShopInfoEntity.getFileList() != null && mShopInfoEntity.getFileList().size() > 0) {
                for (int i = 0; i < mShopInfoEntity.getFileList().size(); i++) {
                    // The first file with subtype "faceImg" wins; if none matches, logoImg and the
                    // header image keep their previous values.
                    if (mShopInfoEntity.getFileList().get(i).getRecordSubtype().equals("faceImg")) {
                        logoImg = mShopInfoEntity.getFileList().get(i).getFileUrl();
                        // Round image with corner value 20, falling back to the default avatar
                        // resource while loading or on error.
                        XfxImageLoader.getInstance().displayRoundImage(getActivity(), logoImg, imgHeader, R.mipmap.default_avatar_plachode, 20);
                        break;
                    }
                }
            }
            tvShopName.setText(mShopInfoEntity.getName());
            // selectOpenStatus compares against "营业中" to derive isOpen and preselects the picker
            // entry equal to this label, so these strings must match the picker's entries.
            tvOpenStatus.setText(mShopInfoEntity.isOpen() ? "营业中" : "休息中");
        }
    }

    @Override
    public void shopInfoChange(String shopInfoEntity) {
    }

    @Override
    public void servicePhone(String phone) {
        // Passes the number together with a confirmation prompt text to XfxPhoneUtils.
        XfxPhoneUtils.callPhone(getActivity(),phone,"确定拨打客服电话?");
    }

    @Override
    public void inCome(InComeEntity inComeEntity) {
        // Each value is concatenated with a unit suffix; for example, a dayOrder of 5 shows as
        // "5单".
        tvTodayOrderNum.setText(inComeEntity.getDayOrder() + "单");
        tvTodayAmount.setText(inComeEntity.getDayIncome() + "元");
        tvAllOrderNum.setText(inComeEntity.getTotalOrder() + "单");
        tvAllAmount.setText(inComeEntity.getTotalIncome() + "元");
    }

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

    @OnClick({R.id.tv_open_status, R.id.ll_shop, R.id.ll_today_amount, R.id.ll_all_amount})
    public void onClick(View view) {
        // Bound through ButterKnife's @OnClick to the four ids listed above.
        switch (view.getId()) {
            case R.id.tv_open_status:
                selectOpenStatus();
                break;
            case R.id.ll_shop:
                Bundle bundle = new Bundle();
                // Same screen and request code 0x100 as grid position 1, so both entries refresh
                // on return.
                gotoActivityForResult(ShopActivity.class, bundle, 0x100);
                break;
            case R.id.ll_today_amount:
                Bundle bundle1 = new Bundle();
                // Today's income: the start and end dates are both today's date in yyyy-MM-dd, and
                // the time selector is hidden.
                bundle1.putString("title", "今日收入");
                List<String> todayTradeTypeList = new ArrayList<>();
                todayTradeTypeList.add("income");
                bundle1.putSerializable("tradeTypeList", (Serializable) todayTradeTypeList);
                bundle1.putSerializable("isShowTime", false);
                bundle1.putString("startDate", XfxTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                bundle1.putString("endDate", XfxTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                gotoActivity(CoinDetailActivity.class, false, bundle1);
                break;
            case R.id.ll_all_amount:
                Bundle bundle2 = new Bundle();
                // Total income: no date range is passed and the time selector is shown.
                bundle2.putString("title", "总收入");
                bundle2.putSerializable("isShowTime", true);
                List<String> allTradeTypeList = new ArrayList<>();
                allTradeTypeList.add("income");
                bundle2.putSerializable("tradeTypeList", (Serializable) allTradeTypeList);
                gotoActivity(CoinDetailActivity.class, false, bundle2);
                break;
        }
    }

    private void selectOpenStatus() {
        // A new picker is built on every call and replaces the one in pvCustomOptions.
        pvCustomOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // shopInfoPresenter exists only when logged in
                if (!checkIsNotNull(XfxUserHelper.getInstance().getToken())) {
                    return;
                }
                // options1 indexes DataUtils.opeShopList(); the label changes before the server
                // request is even sent.
                tvOpenStatus.setText((CharSequence) DataUtils.opeShopList().get(options1));
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                // isOpen is true only when the chosen text equals "营业中"; any other entry sends
                // false.
                map.put("isOpen", tvOpenStatus.getText().toString().equals("营业中"));
                shopInfoPresenter.getShopInfoChangeApi(getActivity(), map);
            }
        }).setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvTitle = v.findViewById(R.id.tv_title);
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvTitle.setText("请设置营业状态");
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position; Cancel
                        // below only dismisses, so no request is sent.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        }).setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2f)
                .build();
        pvCustomOptions.setPicker(DataUtils.opeShopList());
        // Preselects the entry matching the current label; an empty label or no match leaves the
        // picker's default selection.
        if (!TextUtils.isEmpty(tvOpenStatus.getText().toString()) && DataUtils.opeShopList() != null && DataUtils.opeShopList().size() > 0) {
            for (int i = 0; i < DataUtils.opeShopList().size(); i++) {
                if (DataUtils.opeShopList().get(i).equals(tvOpenStatus.getText().toString())) {
                    pvCustomOptions.setSelectOptions(i);
                    break;
                }
            }
        }
        // The dismiss listener is attached after showing and does nothing.
        pvCustomOptions.show();
        pvCustomOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shop screen's request code with RESULT_OK reloads shop info and income; refresh
        // assumes both presenters were created in layLoadData.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x100) {
            refresh();
        }
    }
}
