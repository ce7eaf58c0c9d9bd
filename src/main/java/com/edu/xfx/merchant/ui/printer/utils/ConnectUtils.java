/*
 * Prints order receipts on a Bluetooth receipt printer through the posprinter service binder. When
 * the service binds, conn stores the IMyBinder in the static binder field and at once connects to
 * the printer address saved in Hawk. connectBlue reports the result through a toast, the ISCONNECT
 * flag and, on failure, a PrinterErrorEvent. printerDataList and printerDataDetail build the same
 * ticket from two different order types as a list of command and text byte arrays. They hand that
 * list to binder.writeDataByYouself, so the service must have bound before either is called.
 */
package com.edu.xfx.merchant.ui.printer.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.edu.xfx.merchant.entity.BaseOrderEntity;
import com.edu.xfx.merchant.entity.OrderDetailEntity;
import com.edu.xfx.merchant.eventbus.PrinterErrorEvent;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that holds the connection callbacks; binder and ISCONNECT are static, so every caller
 * shares one printer link whatever instance it uses.
 */
public class ConnectUtils {
    /**
     * Created lazily by getInstance and never reassigned afterwards.
     */
    private static ConnectUtils mInstance;
    /**
     * Assigned only in onServiceConnected and null until then; connectBlue checks it, but the two
     * print methods dereference it directly.
     */
    public static IMyBinder binder;
    /**
     * Within this class it changes only in the connectBlue callbacks, so it reflects the most
     * recent connection attempt and starts as false.
     */
    public static boolean ISCONNECT = false;

    /**
     * synchronized so two threads calling at the same moment cannot both see null and build two
     * instances.
     */
    public static synchronized ConnectUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ConnectUtils();
        }
        return mInstance;
    }

    /**
     * As a ServiceConnection, it receives the service's IBinder once a bind that uses it succeeds;
     * that binder is what every print call writes through.
     */
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the bound service hands back an IMyBinder; any other binder type
            // throws ClassCastException here.
            binder = (IMyBinder) service;
            // Reads the saved printer address under this Hawk key, falling back to the
            // empty-string default when nothing was stored, and passes either value to connectBlue
            // unchanged.
            String address = Hawk.get("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "");
            // Connecting right after binding means each successful bind also starts a printer
            // connection without a separate call.
            connectBlue(address);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Asks the binder to open a Bluetooth port to the given address; the outcome arrives later
     * through the UiExecute callbacks rather than as a return value.
     */
    public void connectBlue(String blueAddress) {
        // With no bound service there is nothing to connect through, so the request is dropped
        // with no toast, no flag change and no event.
        if (binder == null) {
            return;
        }
        binder.connectBtPort(blueAddress, new UiExecute() {
            @Override
            public void onsucess() {
                // On success the flag turns true and a toast tells the user the Bluetooth printer
                // connected.
                ISCONNECT = true;
                ToastUtils.show("蓝牙打印机连接成功");
            }

            @Override
            public void onfailed() {
                // On failure the flag is cleared, a failure toast is shown and a PrinterErrorEvent
                // goes to the default EventBus so any subscriber can react.
                ISCONNECT = false;
                ToastUtils.show("蓝牙打印机连接失败");
                EventBus.getDefault().post(new PrinterErrorEvent());
            }
        });

    }

    /**
     * A null entity only shows a load-failure toast; otherwise the binder must already be set,
     * since it is used without a check and a null binder throws NullPointerException.
     */
    public void printerDataList(BaseOrderEntity.DataBean orderEntity) {
        if (orderEntity == null) {
            ToastUtils.show("数据加载失败");
            return;
        }
        ConnectUtils.getInstance();
        // writeDataByYouself takes a UiExecute for the write result and a ProcessData whose
        // processDataBeforeSend supplies the bytes to send.
        ConnectUtils.binder.writeDataByYouself(
                new UiExecute() {
                    @Override
                    public void onsucess() {
                        // The write result only goes to the log under the tag printer; the user
                        // sees no toast either way.
                        XfxLog.d("printer", "onsucess");
                    }

                    @Override
                    public void onfailed() {
                        XfxLog.d("printer", "onfailed");
                    }
                },
                new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        // Each element is one printer command or one encoded text chunk, appended
                        // in print order, so moving an entry moves or restyles part of the ticket.
                        List<byte[]> list = new ArrayList<>();
                        //初始化
                        list.add(DataForSendToPrinterPos58.initializePrinter());
                        //设置大字体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(9));
                        // Finds the campus whose id equals the order's eduAgencyId and prints its
                        // name as a centred header; break stops at the first match, and with no
                        // match no header is printed.
                        for (int i = 0; i < orderEntity.getShop().getEduAgencyEOSet().size(); i++) {
                            if (orderEntity.getShop().getEduAgencyEOSet().get(i).getId().equals(orderEntity.getEduAgencyId())) {
                                //校区名
                                list.add(StringUtils.strTobytes(orderEntity.getShop().getEduAgencyEOSet().get(i).getName()));
                                //设置居中
                                list.add(DataForSendToPrinterPos58.selectAlignment(1));
                                //走纸
                                list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                                break;
                            }
                        }
                        //订单号
                        list.add(StringUtils.strTobytes("取餐号#" + orderEntity.getOrderNo()));
                        //设置居中
                        list.add(DataForSendToPrinterPos58.selectAlignment(1));
                        //走纸
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        // A delivery-mode line is printed only when the mode passes
                        // checkIsNotNull; otherwise the ticket goes straight from the pickup
                        // number to the shop name.
                        if (XfxPhoneUtils.checkIsNotNull(orderEntity.getDeliveryMode())) {
                            // Only xfxDelivery and shopGive print the delivery label; every other
                            // mode string prints the order number with the self-pickup label, so a
                            // new delivery mode must be added here and in the receiver block
                            // below.
                            if (orderEntity.getDeliveryMode().equals("xfxDelivery") || orderEntity.getDeliveryMode().equals("shopGive")) {
                                //送到
                                list.add(StringUtils.strTobytes("乐享外卖"));
                            } else {
                                //自提
                                list.add(StringUtils.strTobytes(orderEntity.getOrderNo() + "乐享自提"));
                            }
                            //设置居中
                            list.add(DataForSendToPrinterPos58.selectAlignment(1));
                            //走纸
                            list.add(DataForSendToPrinterPos58.printAndFeedForward(2));
                        }
                        //商家名称
                        list.add(StringUtils.strTobytes(orderEntity.getShopName()));
                        //走纸
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        // Pre-orders get an extra label line; unlike the lines around it, no feed
                        // command is appended right after this text.
                        if (orderEntity.isPreOrder()) {
                            list.add(StringUtils.strTobytes("预订单"));
                        }

                        // The appointment time and the remarks are each printed only when present,
                        // and each is followed by one feed.
                        if (XfxPhoneUtils.checkIsNotNull(orderEntity.getDeliveryTime())) {
                            //预约时间
                            list.add(StringUtils.strTobytes("预约取餐时间:" + orderEntity.getDeliveryTime()));
                            list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        }
                        if (XfxPhoneUtils.checkIsNotNull(orderEntity.getRemarks())) {
                            //备注
                            list.add(StringUtils.strTobytes("备注:" + orderEntity.getRemarks()));
                            list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        }

                        //居中
                        list.add(DataForSendToPrinterPos58.selectAlignment(1));
                        //变小体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(8));
                        //左对齐
                        list.add(DataForSendToPrinterPos58.selectAlignment(0));
                        // From here the ticket uses the small size (8) and left alignment for the
                        // order time and order id.
                        list.add(StringUtils.strTobytes("下单时间:" + orderEntity.getCreateDate()));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        list.add(StringUtils.strTobytes("订单编号:" + orderEntity.getId()));
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        list.add(DataForSendToPrinterPos58.selectAlignment(0));
                        // Separator before the goods rows, which switch back to the large size
                        // (9).
                        list.add(StringUtils.strTobytes("*************商品*************"));
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        //设置大字体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(9));
                        // One row per item, in the order the item list returns them.
                        for (int i = 0; i < orderEntity.getItemList().size(); i++) {
                            // A non-zero discount scales the unit price by discount/10, so price
                            // 20, discount 8, count 2 gives 20*8/10 = 16, then 16*2 = 32.0; a
                            // discount of 0 means none, so the same item gives 20*2 = 40.0.
                            double itemPrice = 0;
                            if (orderEntity.getItemList().get(i).getDiscount()!=0){
                                itemPrice=orderEntity.getItemList().get(i).getGoodsPrice()*orderEntity.getItemList().get(i).getDiscount()/10.0;
                                // The printed amount is the total for the whole count, not the
                                // unit price; a double joined to a string has no rounding applied,
                                // so 32 prints as 32.0.
                                itemPrice=itemPrice*orderEntity.getItemList().get(i).getCount();
                            }else {
                                itemPrice=orderEntity.getItemList().get(i).getGoodsPrice();
                                itemPrice=itemPrice*orderEntity.getItemList().get(i).getCount();
                            }
                            String goodsName = orderEntity.getItemList().get(i).getGoodsName();
                            String specName = orderEntity.getItemList().get(i).getGoodsSpecName();
                            String attrItemName = orderEntity.getItemList().get(i).getGoodsAttrItemName();
                            // The name gets the spec and attribute in brackets: both present gives
                            // name(spec-attr), only one gives name(spec) or name(attr), neither
                            // gives the bare name; the name, xN quantity and ￥ amount then go to
                            // PrintThreeData.printThreeData and its result is encoded.
                            if (XfxPhoneUtils.checkIsNotNull(specName) && XfxPhoneUtils.checkIsNotNull(attrItemName)) {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName + "(" + specName + "-" +
                                                attrItemName + ")",
                                        "x" + orderEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            } else if (XfxPhoneUtils.checkIsNotNull(specName)) {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName + "(" + specName + ")",
                                        "x" + orderEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            } else if (XfxPhoneUtils.checkIsNotNull(attrItemName)) {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName + "(" + attrItemName + ")",
                                        "x" + orderEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            } else {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName,
                                        "x" + orderEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            }
                            // Each item row ends with its own line feed.
                            list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        }
                        //设置变小字体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(8));
                        list.add(DataForSendToPrinterPos58.selectAlignment(0));
                        list.add(StringUtils.strTobytes("-------------------------------"));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        // With a rider subsidy the printed fee is expressFee plus riderSubsidy,
                        // and the subsidy is named in the brackets: fee 3 and subsidy 2 print ￥5
                        // with 2 as the platform subsidy; the parentheses make the sum happen
                        // before string concatenation, which would otherwise append the digits as
                        // 32.
                        if (orderEntity.getRiderSubsidy() > 0) {
                            list.add(StringUtils.strTobytes("配送费:￥" + (orderEntity.getExpressFee() + orderEntity.getRiderSubsidy()) + "(含" + orderEntity.getRiderSubsidy() + "元平台补贴)"));
                        } else {
                            list.add(StringUtils.strTobytes("配送费:￥" + orderEntity.getExpressFee()));
                        }
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        // The box fee is printed on every ticket, zero included.
                        list.add(StringUtils.strTobytes("餐盒费:￥" + orderEntity.getTotalBoxPrice()));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        // Printed only for a non-zero coupon; isShopCoupon picks the shop-discount
                        // label, otherwise the platform-discount label, and the amount follows a
                        // minus sign.
                        if (orderEntity.getCouponPrice() != 0) {
                            if (orderEntity.isShopCoupon()) {
                                list.add(StringUtils.strTobytes("店铺优惠:-￥" + orderEntity.getCouponPrice()));
                            } else {
                                list.add(StringUtils.strTobytes("平台优惠:-￥" + orderEntity.getCouponPrice()));
                            }
                            list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        }
                        // The paid amount is printed as the entity gives it, not recomputed from
                        // the rows and fees above.
                        list.add(StringUtils.strTobytes("实付:￥" + orderEntity.getPayment()));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        list.add(StringUtils.strTobytes("-------------------------------"));
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));

                        // Receiver block in the large size, chosen by the same mode test as the
                        // header line; when the mode is empty this whole block is skipped.
                        if (XfxPhoneUtils.checkIsNotNull(orderEntity.getDeliveryMode())) {
                            list.add(DataForSendToPrinterPos58.selectCharacterSize(9));
                            if (orderEntity.getDeliveryMode().equals("xfxDelivery") || orderEntity.getDeliveryMode().equals("shopGive")) {
                                // Delivery orders print the address only when receAddr is present;
                                // a null address leaves the block empty.
                                if (orderEntity.getReceAddr() != null) {
                                    // Floor name, floor layer, location and contractor are joined
                                    // with no separator, then a newline puts the phone on its own
                                    // line.
                                    list.add(StringUtils.strTobytes(orderEntity.getReceAddr().getFloorName() + orderEntity.getReceAddr().getFloorLayer() +
                                            orderEntity.getReceAddr().getLocation() + orderEntity.getReceAddr().getContractor() + "\n" + orderEntity.getReceAddr().getPhone()));
                                    list.add(DataForSendToPrinterPos58.printAndFeedForward(2));
                                }
                            } else {
                                // For pickup orders a null selfTakeInfo skips the block; when
                                // present, the table number is printed only if it passes
                                // checkIsNotNull.
                                if (orderEntity.getSelfTakeInfo() != null) {
                                    if (XfxPhoneUtils.checkIsNotNull(orderEntity.getSelfTakeInfo().getTableNum())) {
                                        list.add(StringUtils.strTobytes("餐桌号:" + orderEntity.getSelfTakeInfo().getTableNum()));
                                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                                    }
                                    // Person name and phone share one line, separated by two
                                    // spaces, followed by the pickup time.
                                    list.add(StringUtils.strTobytes(orderEntity.getSelfTakeInfo().getPersonName() + "  " + orderEntity.getSelfTakeInfo().getPhone()));
                                    list.add(DataForSendToPrinterPos58.printAndFeedLine());
                                    list.add(StringUtils.strTobytes("自提时间:" + orderEntity.getSelfTakeInfo().getTakeTime()));
                                    list.add(DataForSendToPrinterPos58.printAndFeedForward(2));
                                }
                            }
                        }

                        // Footer in the small size.
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(8));
                        list.add(StringUtils.strTobytes("************* 完 *************"));


                        // The four newlines and the feed advance the paper before the cut command,
                        // which comes from DataForSendToPrinterPos80 with its arguments passed as
                        // they stand.
                        list.add(StringUtils.strTobytes("\n\n\n\n"));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        //切刀
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 10));
                        // The list is built inside processDataBeforeSend, so the entity's getters
                        // are read when the binder calls it, not when printerDataList is called.
                        return list;
                    }
                });

    }

    /**
     * Builds the same ticket as printerDataList from an OrderDetailEntity; the two bodies mirror
     * each other line for line, so any layout change has to be made in both.
     */
    public void printerDataDetail(OrderDetailEntity orderDetailEntity) {
        if (orderDetailEntity == null) {
            ToastUtils.show("数据加载失败");
            return;
        }
        ConnectUtils.getInstance();
        // Same rule as the list version: the binder must already be set, and only the log sees the
        // outcome.
        ConnectUtils.binder.writeDataByYouself(
                new UiExecute() {
                    @Override
                    public void onsucess() {
                        XfxLog.d("printer", "onsucess");
                    }

                    @Override
                    public void onfailed() {
                        XfxLog.d("printer", "onfailed");
                    }
                },
                new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        // The list order defines the ticket, starting with initialisation and the
                        // large header size.
                        List<byte[]> list = new ArrayList<>();
                        //初始化
                        list.add(DataForSendToPrinterPos58.initializePrinter());
                        //设置大字体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(9));
                        // Header is the first campus whose id equals eduAgencyId; with no match
                        // the ticket starts at the pickup number.
                        for (int i = 0; i < orderDetailEntity.getShop().getEduAgencyEOSet().size(); i++) {
                            if (orderDetailEntity.getShop().getEduAgencyEOSet().get(i).getId().equals(orderDetailEntity.getEduAgencyId())) {
                                //校区名
                                list.add(StringUtils.strTobytes(orderDetailEntity.getShop().getEduAgencyEOSet().get(i).getName()));
                                //设置居中
                                list.add(DataForSendToPrinterPos58.selectAlignment(1));
                                //走纸
                                list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                                break;
                            }
                        }
                        //订单号
                        list.add(StringUtils.strTobytes("取餐号#" + orderDetailEntity.getOrderNo()));
                        //设置居中
                        list.add(DataForSendToPrinterPos58.selectAlignment(1));
                        //走纸
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        // Same two-way split: xfxDelivery or shopGive prints the delivery label,
                        // any other non-empty mode prints the pickup label after the order number.
                        if (XfxPhoneUtils.checkIsNotNull(orderDetailEntity.getDeliveryMode())) {
                            if (orderDetailEntity.getDeliveryMode().equals("xfxDelivery")||
                                    orderDetailEntity.getDeliveryMode().equals("shopGive")) {
                                //送到
                                list.add(StringUtils.strTobytes("乐享外卖"));
                            } else {
                                //自提
                                list.add(StringUtils.strTobytes(orderDetailEntity.getOrderNo() + "乐享自提"));
                            }
                            //设置居中
                            list.add(DataForSendToPrinterPos58.selectAlignment(1));
                            //走纸
                            list.add(DataForSendToPrinterPos58.printAndFeedForward(2));
                        }
                        //商家名称
                        list.add(StringUtils.strTobytes(orderDetailEntity.getShopName()));
                        //走纸
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        // Pre-order label, again with no feed appended directly after it.
                        if (orderDetailEntity.isPreOrder()) {
                            list.add(StringUtils.strTobytes("预订单"));
                        }
                        // The appointment time and the remarks are each printed only when present.
                        if (XfxPhoneUtils.checkIsNotNull(orderDetailEntity.getDeliveryTime())) {
                            //预约时间
                            list.add(StringUtils.strTobytes("预约取餐时间:" + orderDetailEntity.getDeliveryTime()));
                            list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        }
                        if (XfxPhoneUtils.checkIsNotNull(orderDetailEntity.getRemarks())) {
                            //备注
                            list.add(StringUtils.strTobytes("备注:" + orderDetailEntity.getRemarks()));
                            list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        }

                        //居中
                        list.add(DataForSendToPrinterPos58.selectAlignment(1));
                        //变小体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(8));
                        //左对齐
                        list.add(DataForSendToPrinterPos58.selectAlignment(0));
                        // Order time and id in the small, left-aligned style.
                        list.add(StringUtils.strTobytes("下单时间:" + orderDetailEntity.getCreateDate()));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        list.add(StringUtils.strTobytes("订单编号:" + orderDetailEntity.getId()));
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        list.add(DataForSendToPrinterPos58.selectAlignment(0));
                        list.add(StringUtils.strTobytes("*************商品*************"));
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));
                        //设置大字体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(9));
                        // Same pricing rule: price 20, discount 8, count 2 prints 32.0, while
                        // discount 0 prints 40.0 for the same item.
                        for (int i = 0; i < orderDetailEntity.getItemList().size(); i++) {
                            double itemPrice = 0;
                            if (orderDetailEntity.getItemList().get(i).getDiscount()!=0){
                                itemPrice=orderDetailEntity.getItemList().get(i).getGoodsPrice()*orderDetailEntity.getItemList().get(i).getDiscount()/10.0;
                                itemPrice=itemPrice*orderDetailEntity.getItemList().get(i).getCount();
                            }else {
                                itemPrice=orderDetailEntity.getItemList().get(i).getGoodsPrice();
                                itemPrice=itemPrice*orderDetailEntity.getItemList().get(i).getCount();
                            }
                            String goodsName = orderDetailEntity.getItemList().get(i).getGoodsName();
                            String specName = orderDetailEntity.getItemList().get(i).getGoodsSpecName();
                            String attrItemName = orderDetailEntity.getItemList().get(i).getGoodsAttrItemName();
                            // Same bracket rules for spec and attribute as the list version.
                            if (XfxPhoneUtils.checkIsNotNull(specName) && XfxPhoneUtils.checkIsNotNull(attrItemName)) {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName + "(" + specName + "-" +
                                                attrItemName + ")",
                                        "x" + orderDetailEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            } else if (XfxPhoneUtils.checkIsNotNull(specName)) {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName + "(" + specName + ")",
                                        "x" + orderDetailEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            } else if (XfxPhoneUtils.checkIsNotNull(attrItemName)) {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName + "(" + attrItemName + ")",
                                        "x" + orderDetailEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            } else {
                                list.add(StringUtils.strTobytes(PrintThreeData.printThreeData(goodsName,
                                        "x" + orderDetailEntity.getItemList().get(i).getCount(), "￥" + itemPrice)));
                            }
                            list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        }
                        //设置变小字体
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(8));
                        list.add(DataForSendToPrinterPos58.selectAlignment(0));
                        list.add(StringUtils.strTobytes("-------------------------------"));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        // Fee includes the subsidy only when it is above zero; the parentheses
                        // keep the sum numeric.
                        if (orderDetailEntity.getRiderSubsidy() > 0) {
                            list.add(StringUtils.strTobytes("配送费:￥" + (orderDetailEntity.getExpressFee() + orderDetailEntity.getRiderSubsidy()) + "(含" + orderDetailEntity.getRiderSubsidy() + "元平台补贴)"));
                        } else {
                            list.add(StringUtils.strTobytes("配送费:￥" + orderDetailEntity.getExpressFee()));
                        }
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        list.add(StringUtils.strTobytes("餐盒费:￥" + orderDetailEntity.getTotalBoxPrice()));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        // Coupon line only for a non-zero amount, labelled shop or platform by
                        // isShopCoupon.
                        if (orderDetailEntity.getCouponPrice() != 0) {
                            if (orderDetailEntity.isShopCoupon()) {
                                list.add(StringUtils.strTobytes("店铺优惠:-￥" + orderDetailEntity.getCouponPrice()));
                            } else {
                                list.add(StringUtils.strTobytes("平台优惠:-￥" + orderDetailEntity.getCouponPrice()));
                            }
                            list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        }
                        // Paid amount comes straight from the entity.
                        list.add(StringUtils.strTobytes("实付:￥" + orderDetailEntity.getPayment()));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        list.add(StringUtils.strTobytes("-------------------------------"));
                        list.add(DataForSendToPrinterPos58.printAndFeedForward(1));

                        // The receiver block is skipped when the mode is empty, and within it a
                        // null address or null pickup info prints nothing.
                        if (XfxPhoneUtils.checkIsNotNull(orderDetailEntity.getDeliveryMode())) {
                            list.add(DataForSendToPrinterPos58.selectCharacterSize(9));

                            if (orderDetailEntity.getDeliveryMode().equals("xfxDelivery")|| orderDetailEntity.getDeliveryMode().equals("shopGive")) {
                                if (orderDetailEntity.getReceAddr() != null) {
                                    list.add(StringUtils.strTobytes(orderDetailEntity.getReceAddr().getFloorName() + orderDetailEntity.getReceAddr().getFloorLayer() +
                                            orderDetailEntity.getReceAddr().getLocation() + orderDetailEntity.getReceAddr().getContractor() + "\n" + orderDetailEntity.getReceAddr().getPhone()));
                                    list.add(DataForSendToPrinterPos58.printAndFeedForward(2));

                                }
                            } else {
                                if (orderDetailEntity.getSelfTakeInfo() != null) {
                                    if (XfxPhoneUtils.checkIsNotNull(orderDetailEntity.getSelfTakeInfo().getTableNum())) {
                                        list.add(StringUtils.strTobytes("餐桌号:" + orderDetailEntity.getSelfTakeInfo().getTableNum()));
                                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                                    }
                                    list.add(StringUtils.strTobytes(orderDetailEntity.getSelfTakeInfo().getPersonName() + "  " + orderDetailEntity.getSelfTakeInfo().getPhone()));
                                    list.add(DataForSendToPrinterPos58.printAndFeedLine());
                                    list.add(StringUtils.strTobytes("自提时间:" + orderDetailEntity.getSelfTakeInfo().getTakeTime()));
                                    list.add(DataForSendToPrinterPos58.printAndFeedForward(2));
                                }
                            }
                        }
                        // Small-size footer, blank lines and a feed, then the cut command.
                        list.add(DataForSendToPrinterPos58.selectCharacterSize(8));
                        list.add(StringUtils.strTobytes("************* 完 *************"));
                        list.add(StringUtils.strTobytes("\n\n\n\n"));
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        //切刀
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 10));
                        // As in printerDataList, the entity is read only when the binder calls
                        // processDataBeforeSend.
                        return list;
                    }
                });

    }
}
