/*
 * A bottom popup that shows an image read from the file path given to the constructor and shares
 * it through the WeChat SDK, either to a chat or to Moments. The IWXAPI is created and registered
 * in the constructor before initView runs. share decodes the file again when the button is tapped,
 * so the file must still be there at that point.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 分享店铺二维码
 * Shows the saved QR image and sends it to a WeChat chat or to Moments.
 */
public class XfxPopShare extends BasePopupWindow {

    private String imagePath;

    private IWXAPI api;

    public XfxPopShare(Context context, String imagePath) {
        super(context);
        setContentView(R.layout.pop_share);
        setPopupGravity(Gravity.BOTTOM);
        this.imagePath = imagePath;
        // The API object is created and registered once for each popup; share depends on it for
        // both the install check and the send.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        initView();
    }

    private void initView() {
        ImageView imgCode = findViewById(R.id.img_code);
        TextView tvWxFriend = findViewById(R.id.tv_wx_friend);
        TextView tvWxCircle = findViewById(R.id.tv_wx_circle);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // A file that cannot be decoded leaves the image view empty, but the share buttons stay
        // active and report the failure only when tapped.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            imgCode.setImageBitmap(bitmap);
        }

        // Both share buttons go through the same path and differ only in the scene constant they
        // pass.
        tvWxFriend.setOnClickListener(view -> share(SendMessageToWX.Req.WXSceneSession));
        tvWxCircle.setOnClickListener(view -> share(SendMessageToWX.Req.WXSceneTimeline));
        tvCancel.setOnClickListener(view -> dismiss());
    }

    private void share(int scene) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        // The file is decoded again instead of reusing the initView bitmap, so a file that is
        // missing or unreadable at tap time shows 分享失败 and leaves the popup open.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            ToastUtils.show("分享失败");
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // WeChat wants a small thumbnail next to the image itself.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The 150 by 150 thumbnail is compressed to JPEG at quality 80 into a byte array, the form
        // thumbData takes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, output);
        msg.thumbData = output.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is img followed by the current millisecond count, so two requests
        // share an id only if they are sent within the same millisecond.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        // The popup closes as soon as the request is handed to the SDK; no result from WeChat is
        // waited for here.
        dismiss();
    }
}
