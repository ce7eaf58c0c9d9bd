/*
 * Robolectric tests of the printer settings, Bluetooth printer pairing and cloud printer binding
 * screens. aBondedPrinterNearby logs in, installs the printer service, grants the Bluetooth
 * permissions and gives the enabled shadow adapter one bonded device, "GP-58" at PRINTER;
 * individual tests then change or undo parts of this. A connected Bluetooth printer is remembered
 * as its address under KEY in Hawk. A child screen's result is handed back by capturing its intent
 * with peek before next() and passing it to receiveResult.
 */
package com.edu.xfx.merchant.ui.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.login.WebViewActivity;
import com.edu.xfx.merchant.ui.order.OrderDetailActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.hjq.bar.TitleBar;
import com.orhanobut.hawk.Hawk;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The printer settings, connecting a Bluetooth printer and binding the cloud (WiFi) printer. */
public class PrintersTest extends ServerTestCase {

    /**
     * Address of the single bonded device, and the value KEY holds once that printer is connected.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    private static final String KEY = "SHARED_PREFERENCES_KEY_PRINTER_ADDRESS";
    /**
     * Runtime permissions granted in setup; one test denies them again to reach the failure path.
     */
    private static final String[] BLUETOOTH = {"android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE"};

    /**
     * Shadow of the application, used to grant and deny permissions at runtime.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private BluetoothAdapter adapter;

    @Before
    public void aBondedPrinterNearby() {
        noPrinterNoPush();
        login();
        installPrinterService();
        app.grantPermissions(BLUETOOTH);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A single bonded device, so row 0 of the paired list is always this printer.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device(PRINTER, "GP-58"))));
    }

    @Test
    public void theSettingsShowTheConnectedPrinterNoCloudPrinterAndTheHelp() {
        Hawk.put(KEY, PRINTER);
        launch(MainActivity.class, null);
        waitUntil(() -> ConnectUtils.ISCONNECT);
        PrinterActivity printer = launch(PrinterActivity.class, null);
        assertEquals("已连接:" + PRINTER, text(printer, R.id.tv_bluetooth_status));
        // The settings screen shows a dialog while it loads; the cloud printer status is read only
        // after that dialog closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("未连接", text(printer, R.id.tv_wifi_status));
        click(printer.findViewById(R.id.ll_setting));
        Intent help = shadowOf(printer).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("打印机设置帮助", help.getStringExtra("title"));
    }

    @Test
    public void aSavedUnconnectedPrinterAndTheBluetoothPermissions() {
        Hawk.put(KEY, PRINTER);
        // Denying after the grant in setup makes the permission request fail, so tapping Bluetooth
        // shows a toast and opens no screen.
        app.denyPermissions(BLUETOOTH);
        PrinterActivity printer = launch(PrinterActivity.class, null);
        assertEquals("未连接", text(printer, R.id.tv_bluetooth_status));
        click(printer.findViewById(R.id.ll_bluetooth));
        waitForToast("获取权限失败");
        assertNull(shadowOf(printer).getNextStartedActivity());
    }

    @Test
    public void connectingABondedPrinterSavesItAndLetsTheAppPrint() {
        launch(MainActivity.class, null);
        PrinterActivity settings = launch(PrinterActivity.class, null);
        click(settings.findViewById(R.id.ll_bluetooth));
        Intent open = shadowOf(settings).peekNextStartedActivity();
        BluetoothPrinterActivity bluetooth = next(settings, BluetoothPrinterActivity.class);
        // Lets the screen finish listing the bonded devices before row 0 is read.
        ShadowLooper.idleMainLooper();
        RecyclerView bonded = bluetooth.findViewById(R.id.rv_had_connect);
        assertEquals("GP-58", text(row(bonded, 0), R.id.tv_printer_name));
        click(row(bonded, 0).findViewById(R.id.tv_connect));
        waitUntil(() -> "已连接".equals(text(row(bonded, 0), R.id.tv_connect)));
        // A successful connection stores the device's address under KEY.
        assertEquals(PRINTER, Hawk.get(KEY, ""));
        assertEquals("已连接:", text(bluetooth, R.id.tv_printer_status));
        // the connect event, half a second later, makes the main screen connect the app's link
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitUntil(() -> ConnectUtils.ISCONNECT);
        // Handing back the Bluetooth screen's result makes the settings show the connected
        // address.
        shadowOf(settings).receiveResult(open, shadowOf(bluetooth).getResultCode(), null);
        assertEquals("已连接:" + PRINTER, text(settings, R.id.tv_bluetooth_status));

        Bundle order = new Bundle();
        order.putString("orderId", "o2");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, order);
        // Waits until the order has loaded before tapping print in the title bar.
        waitUntil(() -> "2号单".equals(text(detail, R.id.tv_order_no)));
        click(detail.<TitleBar>findViewById(R.id.title_bar).getRightView());
        waitUntil(() -> printed().contains("取餐号#2"));
    }

    @Test
    public void aFailedConnectionShowsItsMessage() {
        // markUnreachable makes connection attempts to PRINTER fail, so nothing is stored under
        // KEY and the button keeps its pairing label.
        PosprinterService.markUnreachable(PRINTER);
        BluetoothPrinterActivity bluetooth = launch(BluetoothPrinterActivity.class, null);
        ShadowLooper.idleMainLooper();
        RecyclerView bonded = bluetooth.findViewById(R.id.rv_had_connect);
        click(row(bonded, 0).findViewById(R.id.tv_connect));
        waitForToast("蓝牙打印机连接失败");
        assertEquals("正在配对", text(row(bonded, 0), R.id.tv_connect));
        assertEquals("", Hawk.get(KEY, ""));
    }

    @Test
    public void bluetoothOffIsTurnedOnFirst() {
        shadowOf(adapter).setEnabled(false);
        BluetoothPrinterActivity bluetooth = launch(BluetoothPrinterActivity.class, null);
        ShadowLooper.idleMainLooper();
        // With Bluetooth off, the screen asks the system to enable it. A cancelled answer shows a
        // toast; an OK answer shows another toast and lists the one bonded device.
        Intent ask = shadowOf(bluetooth).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(bluetooth).receiveResult(ask, Activity.RESULT_CANCELED, null);
        waitForToast("蓝牙没有启动，无法搜索打印机");
        shadowOf(bluetooth).receiveResult(ask, Activity.RESULT_OK, null);
        waitForToast("蓝牙已启动");
        assertEquals(1, bluetooth.<RecyclerView>findViewById(R.id.rv_had_connect).getAdapter().getItemCount());
    }

    @Test
    public void searchingNeedsLocationAndListsTheDevicesFound() {
        // With no bonded devices, opening the screen shows the no-device toast.
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        BluetoothPrinterActivity bluetooth = launch(BluetoothPrinterActivity.class, null);
        ShadowLooper.idleMainLooper();
        assertEquals("没有匹配的设备", ShadowToast.getTextOfLatestToast());
        LocationManager location = bluetooth.getSystemService(LocationManager.class);
        // With GPS off, starting a search shows a popup asking to turn on location instead of
        // starting discovery.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(bluetooth.findViewById(R.id.tv_start_search));
        assertEquals("系统定位服务已关闭,请打开定位服务", text(latestPopup().getContentView(), R.id.tv_message));

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(bluetooth.findViewById(R.id.tv_start_search));
        assertTrue(adapter.isDiscovering());
        // These broadcasts stand for the system reporting one found device and then the end of
        // discovery.
        bluetooth.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device("66:77:88:99:AA:BB", "XP-58")));
        bluetooth.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ShadowLooper.idleMainLooper();
        RecyclerView found = bluetooth.findViewById(R.id.rv_no_connect);
        assertEquals("XP-58", text(row(found, 0), R.id.tv_printer_name));
        click(row(found, 0).findViewById(R.id.tv_connect));
        // Connecting a found device stores its address under KEY, just as with a bonded one.
        waitUntil(() -> "66:77:88:99:AA:BB".equals(Hawk.get(KEY, "")));
    }

    @Test
    public void bindingACloudPrinterWithAScannedNumberShowsItInTheSettings() {
        PrinterActivity settings = launch(PrinterActivity.class, null);
        click(settings.findViewById(R.id.ll_wifi));
        Intent openWiFi = shadowOf(settings).peekNextStartedActivity();
        WiFiPrinterActivity wifi = next(settings, WiFiPrinterActivity.class);
        // Binding checks the name, then the brand, then the number; each tap reports the first one
        // missing.
        click(wifi.findViewById(R.id.tv_bind));
        waitForToast("请输入打印机名称(1号打印机)");
        field(wifi, R.id.et_name).setText("1号打印机");
        click(wifi.findViewById(R.id.tv_bind));
        waitForToast("请选择打印机品牌");
        click(wifi.findViewById(R.id.ll_printer_type));
        // The brand picker appears asynchronously, so the test waits for its confirm button and
        // then accepts the brand it offers first.
        waitUntil(() -> wifi.findViewById(R.id.tv_finish) != null);
        click(wifi.findViewById(R.id.tv_finish));
        assertEquals("飞鹅云打印机", text(wifi, R.id.tv_printer_type));
        click(wifi.findViewById(R.id.tv_bind));
        waitForToast("请扫描打印机编号");
        click(wifi.findViewById(R.id.img_scan));
        // The camera permission has not been granted yet, so scanning fails with a toast.
        waitForToast("获取权限失败");

        app.grantPermissions("android.permission.CAMERA");
        click(wifi.findViewById(R.id.img_scan));
        Intent openScan = shadowOf(wifi).peekNextStartedActivity();
        ScanActivity scan = next(wifi, ScanActivity.class);
        // deliverScanResult feeds in a scanned number. The scan screen returns it in its result
        // intent, and handing that back fills the number field.
        assertTrue(scan.<QRCodeView>findViewById(R.id.zbar_view).deliverScanResult("918500001"));
        shadowOf(wifi).receiveResult(openScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("918500001", field(wifi, R.id.et_number).getText().toString());
        field(wifi, R.id.et_password).setText("k7Xp2q");
        click(wifi.findViewById(R.id.tv_bind));
        waitForToast("WIFI打印机添加成功");
        // After the bind result the settings show the cloud printer as connected, and a newly
        // opened settings screen loads the same status from the server.
        shadowOf(settings).receiveResult(openWiFi, shadowOf(wifi).getResultCode(), null);
        assertEquals("已连接", text(settings, R.id.tv_wifi_status));
        PrinterActivity again = launch(PrinterActivity.class, null);
        waitUntil(() -> "已连接".equals(text(again, R.id.tv_wifi_status)));
    }

    @Test
    public void theCloudPrinterIsPrefilledAndATypedChangeIsSaved() {
        // Runs the previous test first to reach a bound cloud printer within this test's own
        // setup.
        bindingACloudPrinterWithAScannedNumberShowsItInTheSettings();
        WiFiPrinterActivity wifi = launch(WiFiPrinterActivity.class, null);
        waitUntil(() -> "918500001".equals(field(wifi, R.id.et_number).getText().toString()));
        assertEquals("k7Xp2q", field(wifi, R.id.et_password).getText().toString());
        assertEquals("飞鹅云打印机", text(wifi, R.id.tv_printer_type));
        // Changing the number and saving shows the update toast, and a reopened screen loads the
        // new number from the server.
        field(wifi, R.id.et_number).setText("918500002");
        click(wifi.findViewById(R.id.tv_bind));
        waitForToast("WIFI打印机修改成功");
        WiFiPrinterActivity reopened = launch(WiFiPrinterActivity.class, null);
        waitUntil(() -> "918500002".equals(field(reopened, R.id.et_number).getText().toString()));
    }

    private static BluetoothDevice device(String address, String name) {
        // The device gets its address from newInstance and its name through its shadow.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
