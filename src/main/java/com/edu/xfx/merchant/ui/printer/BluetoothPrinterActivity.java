/*
 * Lets the user choose and connect a Bluetooth printer. It binds PosprinterService, lists paired
 * devices, and runs discovery to find unpaired ones. initViews sets up both lists, registers the
 * discovery receiver and starts the service bind. When onServiceConnected delivers the binder, it
 * either asks the user to turn Bluetooth on (the answer is handled in onActivityResult) or fills
 * the paired list and reconnects to the saved address. Tapping a row calls connectBlue, which
 * marks the row, connects through the binder, saves the address in Hawk and posts a
 * PrinterConnectEvent. The search button checks location service and runtime permissions before
 * findNewDevice starts discovery, whose results arrive through mReceiver.
 */
package com.edu.xfx.merchant.ui.printer;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.BluetoothPrinterAdapter;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.PrinterEntity;
import com.edu.xfx.merchant.eventbus.PrinterConnectEvent;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are injected by BluetoothPrinterActivity_ViewBinding. The two adapters each show connect
 * status for one row at a time, through setConnectPosition and setConnectStatus.
 */
public class BluetoothPrinterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_printer_status)
    TextView tvPrinterStatus;
    @BindView(R.id.tv_printer_address)
    TextView tvPrinterAddress;
    @BindView(R.id.rv_had_connect)
    RecyclerView rvHadConnect;
    @BindView(R.id.rv_no_connect)
    RecyclerView rvNoConnect;
    @BindView(R.id.tv_start_search)
    SuperTextView tvStartSearch;
    @BindView(R.id.tv_stop_search)
    SuperTextView tvStopSearch;
    @BindView(R.id.ll_search_blue_tooth)
    LinearLayout llSearchBlueTooth;

    /**
     * Set only in onServiceConnected, so it stays null until the service bind completes.
     * connectBlue refuses to connect while it is null.
     */
    public IMyBinder binder;

    /**
     * Default adapter, null on devices without Bluetooth. In that case initViews finishes the
     * activity before registering any receiver.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothPrinterAdapter bondedPrinterAdapter;//已配对设备
    private BluetoothPrinterAdapter foundPrinterAdapter;//未配对设备
    /**
     * Backing list for the paired adapter, rebuilt from getBondedDevices on each findBondedDevice
     * call that finds at least one device.
     */
    private List<PrinterEntity> bondedPrinterList = new ArrayList<PrinterEntity>();
    /**
     * Collects discovered unpaired devices. Nothing in this class clears it, so devices from
     * earlier scans stay listed while the activity lives.
     */
    private List<PrinterEntity> foundPrinterList = new ArrayList<PrinterEntity>();
    /**
     * Saved address read in initViews and used once in onServiceConnected to pick the paired row
     * for automatic reconnect.
     */
    private String printerAddress = "";

    private LocationManager locationManager;  //获取系统定位服务
    /**
     * Refreshed from the GPS provider state on every search tap.
     */
    private boolean isOpenLocation = false;   //是否打开定位服务

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bluetooth_printer;
    }

    @Override
    protected void initViews() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE); //获取系统服务LOCATION_SERVICE
        titleBar.setTitle("蓝牙打印机设置");
        // connectBlue writes this same Hawk key on success, so a printer connected once is
        // remembered on later visits to this screen.
        printerAddress = Hawk.get("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "");
        bondedPrinterAdapter = new BluetoothPrinterAdapter(new ArrayList<PrinterEntity>());
        rvHadConnect.setLayoutManager(new LinearLayoutManager(this));
        rvHadConnect.setAdapter(bondedPrinterAdapter);
        // Paired rows pass type 1 so connectBlue updates this adapter. Any running scan is
        // cancelled first because discovery slows down a Bluetooth connection.
        bondedPrinterAdapter.setOnConnectListener(new BluetoothPrinterAdapter.OnConnectListener() {
            @Override
            public void onConnectListener(int position, PrinterEntity bluetoothDevice) {
                try {
                    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    connectBlue(bluetoothDevice.getAddress(), 1, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        foundPrinterAdapter = new BluetoothPrinterAdapter(new ArrayList<PrinterEntity>());
        rvNoConnect.setLayoutManager(new LinearLayoutManager(this));
        rvNoConnect.setAdapter(foundPrinterAdapter);
        // Unpaired rows pass type 0, so status changes go to foundPrinterAdapter.
        foundPrinterAdapter.setOnConnectListener(new BluetoothPrinterAdapter.OnConnectListener() {
            @Override
            public void onConnectListener(int position, PrinterEntity bluetoothDevice) {
                try {
                    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    connectBlue(bluetoothDevice.getAddress(), 0, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Binding is asynchronous: the binder and the paired-device load arrive later in
        // conn.onServiceConnected. The bind also comes before the Bluetooth check, so onDestroy's
        // unbindService always has a matching bind.
        bindService(new Intent(this, PosprinterService.class), conn, BIND_AUTO_CREATE);  //绑定服务
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // With no Bluetooth hardware the activity finishes before registering mReceiver. onDestroy
        // tests the same null to decide whether to unregister.
        if (bluetoothAdapter == null) {
            ToastUtils.show("不支持蓝牙");
            finish();
            return;
        }

        // 注册用以接收到已搜索到的蓝牙设备的receiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

        // One receiver handles both actions: ACTION_FOUND feeds the unpaired list and
        // ACTION_DISCOVERY_FINISHED closes the loading dialog.
        registerReceiver(mReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the request code onServiceConnected uses when asking the user to enable
        // Bluetooth. The paired list is loaded only on RESULT_OK, since with Bluetooth off the
        // bonded set comes back empty.
        if (requestCode == 256) {
            if (resultCode == RESULT_OK) {
                ToastUtils.show("蓝牙已启动");
                findBondedDevice();
            } else {
                ToastUtils.show("蓝牙没有启动，无法搜索打印机");
            }
        }
    }

    /**
     * Callers reach this only after bluetoothAdapter is known to be non-null. When the bonded set
     * is empty, the previous list and adapter stay as they were and only a toast is shown.
     */
    private void findBondedDevice() {
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            bondedPrinterList.clear();
            for (BluetoothDevice device : bondedDevices) {
                // Every bonded device is listed, not only printers, as no device class is checked.
                bondedPrinterList.add(new PrinterEntity(device.getName(), device.getAddress()));
            }
            bondedPrinterAdapter.setList(bondedPrinterList);
        } else {
            ToastUtils.show("没有匹配的设备");
        }
    }

    /**
     * 搜索新设备
     */
    private void findNewDevice() {
        // A scan already in progress is cancelled so each tap starts a fresh one. The loading
        // dialog is closed when ACTION_DISCOVERY_FINISHED arrives, or at once when no scan starts
        // (Bluetooth off), as then no such broadcast comes.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        dialogLoading();
        if (!bluetoothAdapter.startDiscovery()) {
            dialogDismiss();
        }
    }

    /**
     * 广播接收已搜索到的蓝牙设备信息
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread for each discovery broadcast while the activity is alive.
            String action = intent.getAction();
// 当搜索蓝牙设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 获取在广播中传递而来的蓝牙设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 如果这个设备不是已配对设备，则添加到列表中
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    // Bonded devices are skipped because they already appear in the upper list.
                    // Devices without a name or address, or already listed, are left out.
                    boolean listed = false;
                    // Linear scan over every listed entry. For example, a printer reported twice
                    // in one scan sets listed on the second broadcast, so the list size does not
                    // change.
                    for (PrinterEntity printerEntity : foundPrinterList) {
                        listed |= printerEntity.getAddress().equals(device.getAddress());
                    }
                    // Both name and address must pass checkIsNotNull, so a device reported without
                    // a name is not listed.
                    if (!listed && checkIsNotNull(device.getName())
                            && checkIsNotNull(device.getAddress())) {
                        foundPrinterList.add(new PrinterEntity(device.getName(), device.getAddress()));
                    }
                }
                // Called on every ACTION_FOUND even when nothing was added, so the adapter always
                // shows the whole accumulated list.
                foundPrinterAdapter.setList(foundPrinterList);
            }
            // 搜索完成
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                dialogDismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always unbinds, because initViews bound the service before any early return.
        unbindService(conn);
        if (bluetoothAdapter != null) {
            // Stops a scan that is still running so it does not continue after the screen closes.
            bluetoothAdapter.cancelDiscovery();
            // 注销注册的receiver（只有蓝牙可用时才注册过）
            this.unregisterReceiver(mReceiver);
        }
    }

    //连接蓝牙打印机
    private void connectBlue(String blueAddress, int type, int position) {

        // type picks the list that shows status: 0 for an unpaired row, 1 for a tapped paired row,
        // 2 for automatic reconnect from onServiceConnected. Type 2 gets no pairing status here,
        // only the connected status on success.
        if (type == 0) {
            foundPrinterAdapter.setConnectPosition(position);
            foundPrinterAdapter.setConnectStatus("正在配对");
            foundPrinterAdapter.notifyItemChanged(position);
        } else if (type == 1) {
            bondedPrinterAdapter.setConnectPosition(position);
            bondedPrinterAdapter.setConnectStatus("正在配对");
            bondedPrinterAdapter.notifyItemChanged(position);
        }

        if (!checkIsNotNull(blueAddress)) {
            ToastUtils.show("连接错误");
            return;
        }
        // The binder is null until the service connects, for example when a row is tapped right
        // after the screen opens.
        if (binder == null) {
            ToastUtils.show("未初始化");
            return;
        }
        // The result comes back through the UiExecute callbacks: onsucess updates the header, the
        // saved address and the row, and onfailed only resets the flag.
        binder.connectBtPort(blueAddress, new UiExecute() {
            @Override
            public void onsucess() {
                ISCONNECT = true;
                // Saved only on success, so a failed attempt keeps the previous printer for the
                // next automatic reconnect.
                Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", blueAddress);
                tvPrinterStatus.setText("已连接:");
                tvPrinterAddress.setText(blueAddress);
                // Tells a caller that started this screen for a result that a printer is
                // connected.
                setResult(RESULT_OK);
                // Types 1 and 2 both mark the paired list, because automatic reconnect takes its
                // position from bondedPrinterAdapter's data.
                switch (type) {
                    case 0:
                        foundPrinterAdapter.setConnectPosition(position);
                        foundPrinterAdapter.setConnectStatus("已连接");
                        foundPrinterAdapter.notifyItemChanged(position);
                        break;
                    case 1:
                    case 2:
                        bondedPrinterAdapter.setConnectPosition(position);
                        bondedPrinterAdapter.setConnectStatus("已连接");
                        bondedPrinterAdapter.notifyItemChanged(position);
                        break;
                }
                // 延迟发送eventbus消息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PrinterConnectEvent("蓝牙打印机连接成功"));
                    }
                }, 500);

            }

            @Override
            public void onfailed() {
                // Only the flag and a toast change; the row keeps the status set before the
                // attempt.
                ISCONNECT = false;
                ToastUtils.show("蓝牙打印机连接失败");
            }
        });
    }

    @OnClick({R.id.tv_start_search, R.id.tv_stop_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_search:
                // The GPS provider must be on before a scan. If it is off, the dialog offers the
                // location settings screen and no scan starts, so the user taps search again after
                // coming back.
                isOpenLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isOpenLocation) {
                    XfxPopCommonDialog xfxPopCommonDialog = new XfxPopCommonDialog(this, "系统定位服务已关闭,请打开定位服务");
                    xfxPopCommonDialog.setOutSideDismiss(false);
                    xfxPopCommonDialog.setOutSideTouchable(false);
                    xfxPopCommonDialog.setBackPressEnable(false);
                    xfxPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                        @Override
                        public void onSureClicked() {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                    xfxPopCommonDialog.showPopupWindow();
                }else{
                    // Android 12 and later need the Bluetooth runtime permissions for scanning and
                    // connecting. Earlier versions need location permission for discovery to
                    // report devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        XXPermissions.with(BluetoothPrinterActivity.this)
                                .permission(Manifest.permission.BLUETOOTH_CONNECT)
                                .permission(Manifest.permission.BLUETOOTH_SCAN)
                                .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        findNewDevice();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never means the permission was permanently denied, so
                                        // the app's permission settings page opens instead of
                                        // asking again.
                                        if (never) {
                                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(BluetoothPrinterActivity.this, permissions);
                                        } else {
                                            ToastUtils.show("获取权限失败");
                                        }
                                        dialogDismiss();
                                    }
                                });
                    } else {
                        XXPermissions.with(BluetoothPrinterActivity.this)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        findNewDevice();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(BluetoothPrinterActivity.this, permissions);
                                        } else {
                                            ToastUtils.show("获取权限失败");
                                        }
                                        dialogDismiss();
                                    }
                                });
                    }
                }

                break;
            case R.id.tv_stop_search:
                // Cancelling a running scan makes the system send ACTION_DISCOVERY_FINISHED, which
                // closes the loading dialog in mReceiver.
                if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                break;
        }
    }


    /**
     * Set by the connect callbacks: true after the last attempt succeeded, false after it failed.
     */
    public boolean ISCONNECT; //判断端口是否开启
    /**
     * Connection to PosprinterService. onServiceDisconnected leaves binder as it is.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        //IMyBinder接口实例化
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder arrives here, so automatic reconnect can only start from this callback.
            binder = (IMyBinder) service;
            if (bluetoothAdapter == null) {
                return;
            }
            // If Bluetooth is off, the enable prompt starts and the paired list is filled later in
            // onActivityResult. The adapter's data is still empty at that point, so the loop below
            // finds nothing and no automatic reconnect happens.
            if (!bluetoothAdapter.isEnabled()) {
                //蓝牙没有开启
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE); //调用intent 开启蓝牙
                // 弹出确认框询问用户是否开启蓝牙
                startActivityForResult(intent, 256);  //回调在onActivityResult中的256 REQUEST_CODE
            } else {
                findBondedDevice();
            }

            // Matches the saved address against the paired list and reconnects to the first match
            // with type 2. Example: if it is the third paired device, connectBlue(address, 2, 2)
            // runs and that row is marked connected on success.
            if (bondedPrinterAdapter.getData() != null && bondedPrinterAdapter.getData().size() > 0)
                for (int i = 0; i < bondedPrinterAdapter.getData().size(); i++) {
                    if (printerAddress.equals(bondedPrinterAdapter.getData().get(i).getAddress())) {
                        connectBlue(printerAddress, 2, i);
                        return;
                    }
                }
        }
    };
}
