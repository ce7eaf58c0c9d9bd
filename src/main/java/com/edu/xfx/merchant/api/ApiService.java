/*
 * Declares the merchant app's HTTP endpoints as a Retrofit interface. Each method maps to one POST
 * request and returns an RxJava Observable of CustomApiResult wrapping the expected data type.
 * Every URL is absolute, so Retrofit sends it as written instead of resolving it against a base
 * URL. Most methods post a LinkedHashMap body that the request converter serialises.
 * editDelCoupons posts a CouponsJsonEntity instead, and rsaPublicKey, shopInfo, shopCategoryList
 * and shopTimeList post no body. The type argument inside CustomApiResult matters further down:
 * MyGsonResponseBodyConverter reads it to choose an empty list or an empty object when a
 * successful answer has no data.
 */
package com.edu.xfx.merchant.api;

import com.edu.xfx.merchant.entity.AttrListBeanEntity;
import com.edu.xfx.merchant.entity.BankInfoEntity;
import com.edu.xfx.merchant.entity.BaseOrderEntity;
import com.edu.xfx.merchant.entity.CoinInfoDetailEntity;
import com.edu.xfx.merchant.entity.CoinInfoEntity;
import com.edu.xfx.merchant.entity.CouponsEntity;
import com.edu.xfx.merchant.entity.CouponsJsonEntity;
import com.edu.xfx.merchant.entity.InComeEntity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.MUpdateEntity;
import com.edu.xfx.merchant.entity.OrderDetailEntity;
import com.edu.xfx.merchant.entity.PrinterInfoEntity;
import com.edu.xfx.merchant.entity.PrinterTypeEntity;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;
import com.edu.xfx.merchant.entity.ProductManagerEntity;
import com.edu.xfx.merchant.entity.ProductTypeAddEditEntity;
import com.edu.xfx.merchant.entity.ProductTypeEntity;
import com.edu.xfx.merchant.entity.ProvinceEntity;
import com.edu.xfx.merchant.entity.RsaPublicKeyEntity;
import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.edu.xfx.merchant.entity.ShopCategoryEntity;
import com.edu.xfx.merchant.entity.ShopCommentEntity;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.edu.xfx.merchant.entity.ShopTimeEntity;
import com.edu.xfx.merchant.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Calling a method sends nothing. The returned Observable makes its request when subscribed, and
 * each new subscription, for example through retry, sends the POST again. Answers whose data is
 * declared as String or Object get no empty default from MyGsonResponseBodyConverter, so a
 * successful call without data yields "" from MHandleFuc instead of an entity.
 */
public interface ApiService {
    /**
     * 获取公钥
     */
    @POST("https://www.shopdesk.example/base/rsa/unverify/rsaPublicKey")
    Observable<CustomApiResult<RsaPublicKeyEntity>> rsaPublicKey();
    /**
     * 校验手机号
     */
    @POST("https://www.shopdesk.example/common/rbac/account/unverify/isExist")
    Observable<CustomApiResult<String>> accountIsExist(@Body LinkedHashMap<String, Object> param);

    /**
     * 登录
     */
    @POST("https://www.shopdesk.example/xfx/loginPost")
    Observable<CustomApiResult<LoginRegisterEntity>> login(@Body LinkedHashMap<String, Object> param);

    /**
     * 退出登录
     */
    @POST("https://www.shopdesk.example/logout")
    Observable<CustomApiResult<Object>> logout(@Body LinkedHashMap<String, Object> param);
    /**
     * 销毁帐号
     */
    @POST("https://www.shopdesk.example/common/rbac/account/destroy")
    Observable<CustomApiResult<Object>> accountDestroy(@Body LinkedHashMap<String, Object> param);


    /**
     * 版本更新
     */
    @POST("https://www.shopdesk.example/common/pc/appVersion/unverify/latest")
    Observable<CustomApiResult<MUpdateEntity>> updateApp(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取省
     */
    @POST("https://www.shopdesk.example/common/rbac/area/unverify/getProvinceList")
    Observable<CustomApiResult<List<ProvinceEntity>>> provinceList(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取学校列表
     */
    @POST("https://www.shopdesk.example/common/pc/eduAgency/unverify/getList")
    Observable<CustomApiResult<List<SchoolCityEntity>>> schoolList(@Body LinkedHashMap<String, Object> param);

    /**
     * 申请入驻
     */
    @POST("https://www.shopdesk.example/common/shop/unverify/register")
    Observable<CustomApiResult<String>> register(@Body LinkedHashMap<String, Object> param);

    /**
     * 检测短信
     */
    @POST("https://www.shopdesk.example/common/third/unverify/checkSmsCode")
    Observable<CustomApiResult<String>> checkSms(@Body LinkedHashMap<String, Object> param);

    /**
     * 设置密码
     */
    @POST("https://www.shopdesk.example/common/rbac/account/unverify/forgetPwd")
    Observable<CustomApiResult<LoginRegisterEntity>> forgetPassword(@Body LinkedHashMap<String, Object> param);

    /**
     * 修改密码
     */
    @POST("https://www.shopdesk.example/common/rbac/account/updatePwd")
    Observable<CustomApiResult<String>> updatePassword(@Body LinkedHashMap<String, Object> param);

    /**
     * 第三方帐号绑定
     */
    @POST("https://www.shopdesk.example/common/rbac/account/bindThird")
    Observable<CustomApiResult<String>> bindThird(@Body LinkedHashMap<String, Object> param);

    /**
     * 第三方帐号 解绑
     */
    @POST("https://www.shopdesk.example/common/rbac/account/unBindThird")
    Observable<CustomApiResult<String>> unbindThird(@Body LinkedHashMap<String, Object> param);

    /**
     * 修改手机号
     */
    @POST("https://www.shopdesk.example/common/rbac/account/changeMobile")
    Observable<CustomApiResult<String>> changeMobile(@Body LinkedHashMap<String, Object> param);


    /**
     *电子币列表
     */
    @POST("https://www.shopdesk.example/common/pc/coinInfo/selfBind")
    Observable<CustomApiResult<List<CoinInfoEntity>>> coinInfoList(@Body LinkedHashMap<String, Object> param);


    /**
     * 解绑电子币
     */
    @POST("https://www.shopdesk.example/common/pc/coinInfo/delBind")
    Observable<CustomApiResult<Object>> coinInfoDel(@Body LinkedHashMap<String, Object> param);
    /**
     * 电子币提现
     */
    @POST("https://www.shopdesk.example/common/pc/coinInfo/cash")
    Observable<CustomApiResult<Object>> coinInfoCash(@Body LinkedHashMap<String, Object> param);

    /**
     *  电子币明细
     */
    @POST("https://www.shopdesk.example/common/pc/coinInfo/getSelfPageList")
    Observable<CustomApiResult<CoinInfoDetailEntity>>  coinDetailList(@Body LinkedHashMap<String, Object> param);


    /**
     *  电子币编辑/添加
     */
    @POST("https://www.shopdesk.example/common/pc/coinInfo/editById")
    Observable<CustomApiResult<Object>> coinInfoAddEdit(@Body LinkedHashMap<String, Object> param);

    /**
     *  收入统计
     */
    @POST("https://www.shopdesk.example/xfx/income_order")
    Observable<CustomApiResult<InComeEntity>> inCome(@Body LinkedHashMap<String, Object> param);


    /**
     * 累计佣金
     */
    @POST("https://www.shopdesk.example/common/pc/coinInfo/selfCoin")
    Observable<CustomApiResult<String>> selfCoin(@Body LinkedHashMap<String, Object> param);


    /**
     *电子币简介
     */
    @POST("https://www.shopdesk.example/xfx/compatible/txMag")
    Observable<CustomApiResult<String>> txMag(@Body LinkedHashMap<String, Object> param);



    /**
     * 昨日收入
     */
    @POST("https://www.shopdesk.example/common/pc/coinInfo/selfIncome")
    Observable<CustomApiResult<String>> selfInCome(@Body LinkedHashMap<String, Object> param);

    /**
     *优惠券列表
     */
    @POST("https://www.shopdesk.example/common/pc/coupon/getShopList")
    Observable<CustomApiResult<List<CouponsEntity>>> couponsList(@Body LinkedHashMap<String, Object> param);


    /**
     *  优惠券编辑/删除
     */
    @POST("https://www.shopdesk.example/common/pc/coupon/updateByV")
    Observable<CustomApiResult<Object>> editDelCoupons(@Body CouponsJsonEntity param);


    /**
     *添加优惠卷
     */
    @POST("https://www.shopdesk.example/common/pc/coupon/publish")
    Observable<CustomApiResult<String>> addCoupons(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取我的商品列表
     */
    @POST("https://www.shopdesk.example/common/shop/goods/getSelf")
    Observable<CustomApiResult<List<ProductManagerEntity>>> productManagerList(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取我的商品列表（根据型号分类显示）
     */
    @POST("https://www.shopdesk.example/common/shop/goods/compatible/classifyByType")
    Observable<CustomApiResult<List<ProductManageByTypeEntity>>> productManagerListByType(@Body LinkedHashMap<String, Object> param);


    /**
     *  删除单个商品
     */
    @POST("https://www.shopdesk.example/common/shop/goods/delById")
    Observable<CustomApiResult<String>> productDel(@Body LinkedHashMap<String, Object> param);

    /**
     * 带商品属性的商品字段值
     */
    @POST("https://www.shopdesk.example/common/shop/goodsAttr/getListByGoodsId")
    Observable<CustomApiResult<List<AttrListBeanEntity>>> productAttrList(@Body LinkedHashMap<String, Object> param);

    /**
     * 商品上下架
     */
    @POST("https://www.shopdesk.example/common/shop/goods/changeById")
    Observable<CustomApiResult<String>> productChange(@Body LinkedHashMap<String, Object> param);


    /**
     * 商品修改/编辑
     */
    @POST("https://www.shopdesk.example/common/shop/goods/editById")
    Observable<CustomApiResult<String>> productAddEdit(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取商品分类列表
     */
    @POST("https://www.shopdesk.example/common/shop/goodsType/getSelfList")
    Observable<CustomApiResult<List<ProductTypeEntity>>> productTypeList(@Body LinkedHashMap<String, Object> param);

    /**
     * 编辑商品类型
     */
    @POST("https://www.shopdesk.example/common/shop/goodsType/editById")
    Observable<CustomApiResult<ProductTypeAddEditEntity>> productTypeAddEdit(@Body LinkedHashMap<String, Object> param);

    /**
     * 根据id删除商品类型
     */
    @POST("https://www.shopdesk.example/common/shop/goodsType/delById")
    Observable<CustomApiResult<String>> productTypeDel(@Body LinkedHashMap<String, Object> param);

    /**
     * 移动商品排序
     */
    @POST("https://www.shopdesk.example/common/shop/goods/changeSort")
    Observable<CustomApiResult<String>> productSort(@Body LinkedHashMap<String, Object> param);

    /**
     * 修改分类排序
     */
    @POST("https://www.shopdesk.example/common/shop/goodsType/changeSort")
    Observable<CustomApiResult<String>> productTypeSort(@Body LinkedHashMap<String, Object> param);

    /**
     *打印机类型列表
     */
    @POST("https://www.shopdesk.example/common/pc/shopPrinter/typeList")
    Observable<CustomApiResult<List<PrinterTypeEntity>>> printerTypeList(@Body LinkedHashMap<String, Object> param);

    /**
     * 小票打印机连接信息
     */
    @POST("https://www.shopdesk.example/common/pc/shopPrinter/getSelf")
    Observable<CustomApiResult<PrinterInfoEntity>> printerInfo(@Body LinkedHashMap<String, Object> param);

    /**
     *修改配置
     */
    @POST("https://www.shopdesk.example/common/pc/shopPrinter/editById")
    Observable<CustomApiResult<String>> printerAddWiFi(@Body LinkedHashMap<String, Object> param);


    /**
     *订单明细
     */
    @POST("https://www.shopdesk.example/common/order/detail")
    Observable<CustomApiResult<OrderDetailEntity>> orderDetail(@Body LinkedHashMap<String, Object> param);

    /**
     *订单评价列表
     */
    @POST("https://www.shopdesk.example/common/order/orderReview/compatible/getPageList")
    Observable<CustomApiResult<ShopCommentEntity>> orderCommentList(@Body LinkedHashMap<String, Object> param);

    /**
     *待接单/订单管理列表
     */
    @POST("https://www.shopdesk.example/common/order/pageList")
    Observable<CustomApiResult<BaseOrderEntity>> orderPageList(@Body LinkedHashMap<String, Object> param);

    /**
     * 订单管理(接单，拒单，订单配送)
     */
    @POST("https://www.shopdesk.example/common/order/magOrder")
    Observable<CustomApiResult<String>> orderManager(@Body LinkedHashMap<String, Object> param);

    /**
     *回复评价
     */
    @POST("https://www.shopdesk.example/common/order/orderReview/reply")
    Observable<CustomApiResult<String>> orderReply(@Body LinkedHashMap<String, Object> param);


    /**
     * 获取银行列表
     */
    @POST("https://www.shopdesk.example/common/shop/shopBank/compatible/bankList")
    Observable<CustomApiResult<List<String>>> bankList(@Body LinkedHashMap<String, Object> param);

    /**
     * 商户绑定的银行卡信息
     */
    @POST("https://www.shopdesk.example/common/shop/shopBank/getSelfBank")
    Observable<CustomApiResult<BankInfoEntity>> bankGetInfo(@Body LinkedHashMap<String, Object> param);

    /**
     * 添加，修改绑定的银行卡
     */
    @POST("https://www.shopdesk.example/common/shop/shopBank/editById")
    Observable<CustomApiResult<Object>> bankAddEdit(@Body LinkedHashMap<String, Object> param);


    /**
     * 打印订单(打印小票)
     */
    @POST("https://www.shopdesk.example/common/order/orderPrint")
    Observable<CustomApiResult<Object>> orderPrinter(@Body LinkedHashMap<String, Object> param);

    /**
     * 修改店铺配置
     */
    @POST("https://www.shopdesk.example/common/shop/changeSelf")
    Observable<CustomApiResult<String>> shopInfoChange(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取登录用户信息
     */
    @POST("https://www.shopdesk.example/xfx/selfLoginInfo")
    Observable<CustomApiResult<UserInfoEntity>> userInfo(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取商铺信息
     */
    @POST("https://www.shopdesk.example/common/shop/getSelfInfo")
    Observable<CustomApiResult<ShopInfoEntity>> shopInfo();

    /**
     * 获取商铺类别列表
     */
    @POST("https://www.shopdesk.example/common/shop/unverify/categoryList")
    Observable<CustomApiResult<List<ShopCategoryEntity>>> shopCategoryList();

    /**
     * 添加店铺营业时间
     */
    @POST("https://www.shopdesk.example/common/shop/shopTime/addSelfTime")
    Observable<CustomApiResult<ShopTimeEntity>> shopTimeAdd(@Body LinkedHashMap<String, Object> param);

    /**
     * 获取商户营业时间列表
     */
    @POST("https://www.shopdesk.example/common/shop/shopTime/getSelfTime")
    Observable<CustomApiResult<List<ShopTimeEntity>>> shopTimeList();

    /**
     * 删除商户营业时间
     */
    @POST("https://www.shopdesk.example/common/shop/shopTime/delSelfTimeById")
    Observable<CustomApiResult<String>> shopTimeDel(@Body LinkedHashMap<String, Object> param);


    /**
     * 客服电话
     */
    @POST("https://www.shopdesk.example/common/pc/eduAgencyRel/compatible/phone")
    Observable<CustomApiResult<String>> servicePhone(@Body LinkedHashMap<String, Object> param);


    /**
     * 意见与反馈
     */
    @POST("https://www.shopdesk.example/common/pc/feedback/add")
    Observable<CustomApiResult<Object>> feedBackAdd(@Body LinkedHashMap<String, Object> param);

}
