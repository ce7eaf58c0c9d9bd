/*
 * Drives shop opening through OpenShopActivity, whose three steps are fragments looked up by index
 * in its fragment manager, and checks both each step's validation messages and a finished
 * registration. The helpers view, type and tap address a widget by page index and id, and stops
 * taps it and waits for a toast. chooseSchool, chooseCategory and pick fill the fields that open
 * another screen, a picker or the photo selector. The full test walks pages 0 to 2, logs in on the
 * login screen it returns to, then fetches the shop info and matches every served file against the
 * contents that pick recorded in photos.
 */
package com.edu.xfx.merchant.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.views.XfxEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.smssdk.SMSSDK;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a shop in OpenShopActivity's three steps (its pages 0, 1, 2); the new account then logs in. */
public class OpenShopTest extends ServerTestCase {

    /**
     * Eleven digits and not yet registered; the step-one test drops its last digit to get the
     * wrong-number message, while the inherited PHONE is the already registered number.
     */
    private static final String NEW_PHONE = "13912345678";

    /**
     * Each test assigns this before calling any helper, since every helper reads it.
     */
    private OpenShopActivity shop;
    /** The content of every photo handed to the app. */
    private final Set<String> photos = new HashSet<>();

    /**
     * The page index is the position in getFragments(), so this relies on that order matching the
     * pager's pages and on the fragment already having a view; otherwise getView() is null and the
     * lookup throws.
     */
    private <T extends View> T view(int page, int id) {
        return shop.getSupportFragmentManager().getFragments().get(page).getView().findViewById(id);
    }

    /**
     * The cast means only EditText ids work here; any other view fails with a ClassCastException.
     */
    private void type(int page, int id, String text) {
        ((EditText) view(page, id)).setText(text);
    }

    /**
     * Reuses view() for the lookup, so the same page-order rule applies to every tap.
     */
    private void tap(int page, int id) {
        click(view(page, id));
    }

    /** Taps the page's button and waits for the message that stops it. */
    private void stops(int page, int button, String message) {
        // Because the test waits for one exact message, a run of these calls also asserts the
        // order in which the page checks its fields.
        tap(page, button);
        waitForToast(message);
    }

    /** The school row: SelectSchoolActivity (see SelectSchoolTest) answers with one school. */
    private void chooseSchool() {
        // The school screen is never actually run: its start intent is taken and answered here
        // with a result the test builds itself.
        tap(1, R.id.tv_school);
        Intent request = shadowOf(shop).getNextStartedActivity();
        assertEquals(SelectSchoolActivity.class.getName(), request.getComponent().getClassName());
        // Gson with this TypeToken yields an ArrayList, which is what makes the Serializable cast
        // below valid at runtime.
        List<SchoolCityEntity.EduAgencyAppEOListBean> schools = new Gson().fromJson("[{\"id\":\"s101\",\"name\":\"浙江大学紫金港校区\"}]",
                new TypeToken<List<SchoolCityEntity.EduAgencyAppEOListBean>>() { }.getType());
        // The cast selects the Serializable overload of putExtra, under the same
        // "schoolSelectList" key that SelectSchoolTest reads back.
        shadowOf(shop).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("schoolSelectList", (Serializable) schools));
        // With a single school, the row shows just its name, with no separator.
        assertEquals("浙江大学紫金港校区", ((TextView) view(1, R.id.tv_school)).getText().toString());
    }

    /** The category picker, filled from the replacement's list: picks the second entry. */
    private void chooseCategory() {
        // The picker is built after the tap, so the test waits for its finish button before
        // touching it.
        tap(1, R.id.tv_type);
        waitUntil(() -> shop.findViewById(R.id.tv_finish) != null);
        ((NumberPicker) shop.findViewById(R.id.options1)).setValue(1);
        // setValue(1) selects index 1, the second category, which is why the row is then expected
        // to read 快餐简餐.
        click(shop.findViewById(R.id.tv_finish));
        assertEquals("快餐简餐", ((TextView) view(1, R.id.tv_type)).getText().toString());
    }

    /**
     * Taps a photo. PictureSelector's gallery can't run under Robolectric, so the picked file is
     * handed to the listener the app gave forResult; the app then uploads it through its OSS helper.
     */
    private void pick(int page, int id) throws Exception {
        // the selector ignores a tap within 600 ms of its last one, a time kept from earlier tests
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so setLong takes null as its object; a value of -1000 puts the
        // recorded last tap far enough back that this tap counts.
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1000);
        tap(page, id);
        // Taking the intent also stops it from being seen by a later getNextStartedActivity call
        // in the same test.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        File file = File.createTempFile("photo", ".jpg");
        // Each file's content is "photo " plus the view id, so the five photos differ and the
        // server's copies can be told apart later.
        Files.write(file.toPath(), ("photo " + id).getBytes(StandardCharsets.UTF_8));
        photos.add("photo " + id);
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        // Hands the list straight to the result listener stored in the selector config, as a
        // mutable list, which starts the app's upload.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // Waits for the dialog shown during the upload to close; this assumes a dialog was shown,
        // otherwise getLatestDialog() is null.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void threeStepsCreateAnAccountThatLogsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        // The title bar's right view on the login screen is what opens the shop form.
        click(((TitleBar) login.findViewById(R.id.title_bar)).getRightView());
        shop = next(login, OpenShopActivity.class);
        type(0, R.id.et_mobile, NEW_PHONE);
        stops(0, R.id.tv_send_code, "短信验证码发送成功");
        // The code read back from SMSSDK after the send above, so step one passes its server
        // check.
        type(0, R.id.et_sms_code, SMSSDK.getLastCode());
        type(0, R.id.et_password, "abcd1234");
        type(0, R.id.et_password_again, "abcd1234");
        tap(0, R.id.tv_next);
        // Step one moves on only after the server answers, so the page change is awaited rather
        // than asserted.
        waitUntil(() -> shop.viewPage.getCurrentItem() == 1);
        // Passing step one must not write the password into Hawk.
        assertFalse(Hawk.contains("SHARED_PREFERENCES_KEY_MERCHANT_PASSWORD"));

        chooseSchool();
        type(1, R.id.et_name, "李四");
        type(1, R.id.et_shop_name, "李记面馆");
        type(1, R.id.et_address, "二食堂3号窗口");
        tap(1, R.id.rb_in);
        chooseCategory();
        pick(1, R.id.img_ml);
        pick(1, R.id.img_hj);
        tap(1, R.id.ll_next);
        // Page 1 advances as soon as it is tapped, so the test asserts right away, without
        // waiting.
        assertEquals(2, shop.viewPage.getCurrentItem());

        pick(2, R.id.img_yyzz);
        pick(2, R.id.img_id_card_zm);
        pick(2, R.id.img_id_card_fm);
        tap(2, R.id.tv_agree_xy);
        stops(2, R.id.ll_sure, "注册成功,等待审核");

        // the login screen comes back with the new phone and password filled in
        LoginActivity again = next(shop, LoginActivity.class);
        assertEquals(NEW_PHONE, ((XfxEditText) again.findViewById(R.id.et_mobile)).getText().toString());
        assertEquals("abcd1234", ((XfxEditText) again.findViewById(R.id.et_password)).getText().toString());
        click(again.findViewById(R.id.tv_login));
        // Login goes through the server, so the test waits until an activity has been started
        // before checking which one.
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, MainActivity.class);

        // the shop holds the five photos, and the replacement serves each one
        ShopInfoEntity info = new CustomRequest().build().create(ApiService.class).shopInfo().blockingFirst().getData();
        assertEquals("李记面馆", info.getName());
        // Five files: the storefront and environment photos from page 1 plus the licence and both
        // ID-card sides from page 2.
        assertEquals(5, info.getFileList().size());
        for (FileListEntity file : info.getFileList()) {
            String served = new OkHttpClient().newCall(new Request.Builder().url(file.getFileUrl()).build()).execute().body().string();
            // remove returns false for content that is unknown or already matched, so a wrong or
            // repeated file fails, and the message shows its subtype and body.
            assertTrue(file.getRecordSubtype() + ": " + served, photos.remove(served));
        }
    }

    @Test
    public void theOneScreenFormKeepsNoPasswordOnTheDevice() {
        // The single-screen variant of step one: a valid form must start OpenShopTwoActivity and
        // leave no stored password.
        OpenShopOneActivity one = launch(OpenShopOneActivity.class, null);
        ((EditText) one.findViewById(R.id.et_mobile)).setText(NEW_PHONE);
        ((EditText) one.findViewById(R.id.et_sms_code)).setText(SMSSDK.codeFor(NEW_PHONE));
        ((EditText) one.findViewById(R.id.et_password)).setText("abcd1234");
        ((EditText) one.findViewById(R.id.et_password_again)).setText("abcd1234");
        click(one.findViewById(R.id.tv_next));
        waitUntil(() -> shadowOf(one).peekNextStartedActivity() != null);
        assertEquals(OpenShopTwoActivity.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Hawk.contains("SHARED_PREFERENCES_KEY_MERCHANT_PASSWORD"));
    }

    @Test
    public void stepOneChecksEachEntryAndTheReplacementRefusesAWrongCodeOrAKnownPhone() {
        // Each fix below clears one check and exposes the next, so the test pins the exact order
        // of step one's checks.
        shop = launch(OpenShopActivity.class, null);
        stops(0, R.id.tv_next, "请输入手机号码");
        // Ten digits: present but malformed.
        type(0, R.id.et_mobile, "1391234567");
        stops(0, R.id.tv_next, "请输入正确的手机号码");
        type(0, R.id.et_mobile, NEW_PHONE);
        stops(0, R.id.tv_next, "请输入验证码");
        // Three digits fail the format check; "1234" passes it and is refused only later, by the
        // server.
        type(0, R.id.et_sms_code, "567");
        stops(0, R.id.tv_next, "请输入正确的验证码");
        type(0, R.id.et_sms_code, "1234");
        stops(0, R.id.tv_next, "请输入密码");
        // Seven characters, one short of the 8-20 range in the message.
        type(0, R.id.et_password, "abcd123");
        stops(0, R.id.tv_next, "密码长度须在8-20位");
        type(0, R.id.et_password, "abcd1234");
        stops(0, R.id.tv_next, "请再次输入密码");
        type(0, R.id.et_password_again, "abcd1235");
        stops(0, R.id.tv_next, "两次密码输入的不一致");
        type(0, R.id.et_password_again, "abcd1234");
        // Every local check now passes, so this message comes from the server refusing "1234" for
        // the new phone.
        stops(0, R.id.tv_next, "验证码错误");
        // A valid code for the registered PHONE gets past the code check, which leaves the
        // already-registered refusal.
        type(0, R.id.et_mobile, PHONE);
        type(0, R.id.et_sms_code, SMSSDK.codeFor(PHONE));
        stops(0, R.id.tv_next, "该手机号已注册,请直接登录");
        // None of the refusals moved the pager off step one.
        assertEquals(0, shop.viewPage.getCurrentItem());
    }

    @Test
    public void stepsTwoAndThreeCheckEachEntryInOrder() throws Exception {
        // Pages 1 and 2 are tapped directly on a fresh launch, without going through step one.
        shop = launch(OpenShopActivity.class, null);
        stops(1, R.id.ll_next, "请选择所在学校");
        chooseSchool();
        stops(1, R.id.ll_next, "请输入门店经营者姓名");
        type(1, R.id.et_name, "李四");
        stops(1, R.id.ll_next, "请输入门店名称");
        type(1, R.id.et_shop_name, "李记面馆");
        stops(1, R.id.ll_next, "请门店地址");
        type(1, R.id.et_address, "二食堂3号窗口");
        stops(1, R.id.ll_next, "请选择经营品类");
        chooseCategory();
        stops(1, R.id.ll_next, "请上传门脸图");
        pick(1, R.id.img_ml);
        // The environment photo is never picked, so page 1 keeps refusing; page 2's checks are
        // then exercised on their own.
        stops(1, R.id.ll_next, "请上传环境图");

        stops(2, R.id.ll_sure, "请上传营业执照");
        pick(2, R.id.img_yyzz);
        stops(2, R.id.ll_sure, "请上传身份证正面");
        pick(2, R.id.img_id_card_zm);
        stops(2, R.id.ll_sure, "请上传身份证反面");
        pick(2, R.id.img_id_card_fm);
        stops(2, R.id.ll_sure, "请阅读并同意开店协议");
        // The agreement link opens WebViewActivity with a title extra, rather than ticking
        // anything.
        tap(2, R.id.tv_open_xy);
        assertEquals("开店协议", next(shop, WebViewActivity.class).getIntent().getStringExtra("title"));
    }
}
