/*
 * Works with the grid of entries in MineFragment's view. openMine logs in, builds MainActivity,
 * opens the mine tab, finds the MineFragment among the attached fragments, and keeps its
 * RecyclerView and loaded shop name in fields. item lays the grid out at a fixed size so view
 * holders exist, then clicks the entry at an adapter position; the tests use position 5 for the
 * service phone and 7 for sharing. They check the dial intent, the QR code saved to external
 * storage with its broadcast, the dialog closing when storage is denied, and the mini-program card
 * reaching the WeChat SDK.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's service phone and shop sharing. */
public class MineServiceShareTest extends ServerTestCase {

    private MainActivity main;
    private RecyclerView grid;
    private String shopName;

    @Before
    public void openMine() {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_mine));
        // mine stays null if no MineFragment is attached, and the lookup that follows would then
        // throw.
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        grid = mine.findViewById(R.id.rv);
        TextView name = mine.findViewById(R.id.tv_shop_name);
        // An empty name means the shop has not loaded yet; the name read after the wait is what
        // the saved file is named after.
        waitUntil(() -> name.getText().length() > 0);
        shopName = name.getText().toString();
    }

    private void item(int position) {
        // Without a measure and layout pass the RecyclerView holds no laid-out holders, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        click(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void servicePhoneIsDialled() {
        item(5);
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View dialog = latestPopup().getContentView();
        assertEquals("确定拨打客服电话?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_yes));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void shopQrCodeIsSavedAndShared() {
        // Storage permission is granted here; the denied-storage test leaves it out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        item(7);
        // The first item saves the QR code; the WeChat share popup appears once saving has ended.
        click(latestPopup().getContentView().findViewById(R.id.tv_item1));
        waitUntil(() -> latestPopup().getContentView().findViewById(R.id.tv_wx_friend) != null);
        // The picture is expected under shopMerchant in external storage, named after the shop.
        File saved = new File(Environment.getExternalStorageDirectory(), "shopMerchant/" + shopName + ".png");
        assertTrue(saved.length() > 0);
        // The first broadcast must carry the saved file's URI, announcing the new picture.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());
        // no WeChat app here: the popup's own check answers
        click(latestPopup().getContentView().findViewById(R.id.tv_wx_friend));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStorageClosesTheLoadingDialog() {
        TextView income = main.findViewById(R.id.tv_all_amount);
        // The income answer closes the same loading dialog; waiting for it first means the dialog
        // checked below belongs to the save.
        waitUntil(() -> income.getText().toString().endsWith("元"));
        item(7);
        click(latestPopup().getContentView().findViewById(R.id.tv_item1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "shopMerchant/" + shopName + ".png").exists());
    }

    @Test
    public void miniProgramCardGoesToTheWeChatSdk() {
        sendCard();
        // a shop without a logo file sends its card with the default picture
        ShadowLog.clear();
        // Removing the first entry of the first shop's fileList leaves it with no logo file;
        // openMine rebuilds the screen so the change is loaded.
        StubServer.data().getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("fileList").remove(0);
        openMine();
        // The log was cleared above, so this call waits for a new refusal entry instead of the
        // first card's.
        sendCard();
    }

    private void sendCard() {
        item(7);
        click(latestPopup().getContentView().findViewById(R.id.tv_item2));
        // no WeChat app here: the SDK's own signature check refuses the card
        waitUntil(() -> {
            // A sendReq failed entry in the SDK's log shows the card got as far as the SDK's send
            // call.
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
                if (log.msg.startsWith("sendReq failed")) {
                    return true;
                }
            }
            return false;
        });
    }
}
