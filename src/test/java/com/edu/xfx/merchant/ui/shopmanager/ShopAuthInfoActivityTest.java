/*
 * Checks the qualification screen reached from the shop's auth row. A test opens it from the
 * loaded shop screen and gives a slot a photo by calling PictureSelector's result listener
 * directly, because the gallery activity is only recorded as started. Saving then sends the file,
 * and the test reads the shop info back through ApiService, finds the business-licence entry and
 * fetches its URL to compare the served bytes with the file. Without a picked photo, saving is
 * refused with a toast and the screen stays open.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.openShop;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.returnTo;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.waitForAnswer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "资质认证": a new photo goes to the OSS bucket of the replacement, then into the shop's files. */
public class ShopAuthInfoActivityTest extends ServerTestCase {

    /** Taps a slot; the gallery can't run here, so the pick goes to PictureSelector's result callback. */
    private static void pickPhoto(ShopAuthInfoActivity auth, int slot, File photo) {
        // PictureSelector ignores taps within 600 ms of the clock's start or of the last tap
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tap should start PictureSelector's own activity, which Robolectric records but does
        // not run.
        click(auth.findViewById(slot));
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // Builds the single item a real pick would deliver, with only the real path and the file
        // name set.
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        media.setFileName(photo.getName());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the listener that the screen registered in the shared SelectorProviders config, as
        // the selector does when a pick finishes.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        waitForAnswer();
    }

    @Test
    public void aNewLicencePhotoReplacesTheOldOne() throws Exception {
        login();
        File photo = File.createTempFile("licence", ".png");
        // A seven-byte file whose start matches the PNG header; the remaining bytes only have to
        // come back unchanged.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ShopActivity shop = openShop();
        click(shop.findViewById(R.id.ll_auth));
        ShopAuthInfoActivity auth = next(shop, ShopAuthInfoActivity.class);
        pickPhoto(auth, R.id.img_yyzz, photo);
        click(auth.findViewById(R.id.ll_sure));
        waitForToast("修改成功");
        returnTo(shop, auth);

        // Reads the shop info directly from the server, outside the UI, to see what was stored.
        ShopInfoEntity info = new CustomRequest().build().create(ApiService.class).shopInfo().blockingFirst().getData();
        String url = null;
        // If several entries have the subtype business, the last one wins.
        for (FileListEntity file : info.getFileList()) {
            if ("business".equals(file.getRecordSubtype())) {
                url = file.getFileUrl();
            }
        }
        // The URL is passed as the assertion message, so a failure shows where the file was
        // stored.
        assertTrue(url, url.contains("/xfx-merchant/merchant/"));
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = new byte[7];
            // Expects all seven bytes from a single read.
            assertEquals(7, in.read(served));
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served);
        }
    }

    @Test
    public void nothingToSendWithoutANewPhoto() {
        login();
        ShopActivity shop = openShop();
        click(shop.findViewById(R.id.ll_auth));
        ShopAuthInfoActivity auth = next(shop, ShopAuthInfoActivity.class);
        // No photo has been picked, so saving has nothing to send.
        click(auth.findViewById(R.id.ll_sure));
        waitForToast("请上传你要更新的证件");
        assertFalse(auth.isFinishing());
    }
}
