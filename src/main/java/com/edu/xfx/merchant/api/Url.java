/*
 * Gathers the merchant app's fixed strings and numbers in one class: key names for values kept in
 * local preferences, endpoint paths for the server API, web page names and addresses, image-slot
 * labels and request codes. It has no methods and no state. Every member is a public static final
 * compile-time constant, so other classes copy the values in when they are compiled and must be
 * rebuilt after a change here. Endpoint paths without a scheme are relative, while APP_API_BASE,
 * AGREEMENT and SHOP_WX_CODE are full addresses.
 */
package com.edu.xfx.merchant.api;

/**
 * AGREEMENT is built by joining APP_API_BASE and agreement/, so changing the base address also
 * moves every page address derived from it. Relative paths such as LOGIN have no leading slash and
 * APP_API_BASE ends with one, so plain concatenation gives exactly one separator.
 */
public class Url {
    /*阿里云*/
    public final static String OSS_MERCHANT = "oss/xfx-merchant/";
    /*商家打印机连接地址*/
    public final static String SHARED_PREFERENCES_KEY_PRINTER_ADDRESS = "SHARED_PREFERENCES_KEY_PRINTER_ADDRESS";
    /*商家存储阿里参数*/
    public final static String SHARED_PREFERENCES_KEY_ALI = "SHARED_PREFERENCES_KEY_MERCHANT_ALI";
    /*手机号*/
    public final static String SHARED_PREFERENCES_PHONE = "SHARED_PREFERENCES_KEY_MERCHANT_PHONE";
    /*密码*/
    public final static String SHARED_PREFERENCES_PASSWORD = "SHARED_PREFERENCES_KEY_MERCHANT_PASSWORD";
    /**
     * The stored key string, SHARED_PREFERENCES_KEY_MERCHANT_WX, differs from the field name.
     * Anything inspecting saved preferences must look for the string value, and changing it would
     * orphan values saved under the old key.
     */
    public final static String SHARED_PREFERENCES_KEY_WX="SHARED_PREFERENCES_KEY_MERCHANT_WX";
    /*完整商家信息*/
    public static final String SHARED_PREFERENCES_KEY_LOGIN_MODEL = "EDU_MERCHANT_LOGIN_ENTITY";
    /**
     * Begins with a slash, so it reads as a path fragment to follow a parent directory.
     * Concatenating it onto a parent that already ends in a slash gives a doubled separator.
     */
    public final static String GLIDE_CACHE_DIR = "/eduXfxMerchant";
    /**
     * The value again includes a MERCHANT segment that the field name leaves out. Keep the string
     * stable, since preferences are found only by an exact key match.
     */
    public static final String SHARED_PREFERENCES_KEY_MP3 = "SHARED_PREFERENCES_KEY_MERCHANT_MP3";
    /*商家是否已查看二期协议*/
    public static final String IS_MERCHANT_LOOK_AGREEMENT2 = "IS_MERCHANT_LOOK_AGREEMENT2";

    /**
     * Unlike the keys around it, the stored string uses a MEMBER segment rather than MERCHANT.
     * Code that reads push settings must use this exact string, not a name rebuilt from the
     * pattern of the others.
     */
    public static final String SHARED_PREFERENCES_PUSH = "SHARED_PREFERENCES_KEY_MEMBER_PUSH";

    //我的地址存储
    public static final String SHARED_PREFERENCES_MERCHANT_LOCATION = "SHARED_PREFERENCES_MERCHANT_LOCATION";

    /** 每页数据 */
    public static final int PAGE_SIZE = 10;

    //客户端API BASEURL
    public static final String APP_API_BASE = "https://www.campus-shop.example/";

    //商家端api url
    /** 登录 */
    public static final String LOGIN ="xfx/loginPost";
    /** 短信登录 */
    public static final String SMS_LOGIN = "488442";
    /** 退出登录 */
    public static final String LOGOUT ="logout";
    /*忘记密码 非登录*/
    public static final String FORGET_PASSWORD ="common/rbac/account/unverify/forgetPwd";
    /*修改密码*/
    public static final String UPDATE_PASSWORD="common/rbac/account/updatePwd";
    /*账号是否存在*/
    public static final String ACCOUNT_IS_EXIST="common/rbac/account/unverify/isExist";
    /*变更账号*/
    public static final String CHANGE_MOBILE="common/rbac/account/changeMobile";
    /*合作查询*/
    public static final String SCHOOL_LIST = "common/pc/eduAgency/unverify/getList";
    /*校验短信验证码*/
    public static final String CHECK_SMS="common/third/unverify/checkSmsCode";
    /*省市级查询*/
    public static final String PROVINCE_LIST = "common/rbac/area/unverify/getProvinceList";
    /*注册*/
    public static final String REGISTER="common/shop/unverify/register";
    /*门店类型*/
    public static final String SHOP_CATEGORY="common/shop/unverify/categoryList";

    /*更换手机号*/
    public static final String CHANGE_PHONE ="12900718";
    /*绑定手机号*/
    public static final String BIND_PHONE ="12900719";
    /*重置密码*/
    public static final String FIND_PASSWORD ="488441";
    /*注册*/
    public static final String SMS_REGISTER ="488437";

    /*绑定第三方*/
    public static final String BIND_THIRD="common/rbac/account/bindThird";
    /*解绑第三方*/
    public static final String UNBIND_THIRD="common/rbac/account/unBindThird";
    /*注销账号*/
    public static final String ACCOUNT_DESTROY="common/rbac/account/destroy";
    /*商家银行信息*/
    public static final String BANK_GET_INFO="common/shop/shopBank/getSelfBank";
    /*银行列表*/
    public static final String BANK_LIST = "common/shop/shopBank/compatible/bankList";
    /*银行设置*/
    public static final String BANK_ADD_EDIT="common/shop/shopBank/editById";
    /*获取商家信息*/
    public static final String SHOP_SELF_INFO="common/shop/getSelfInfo";
    /*修改商家信息*/
    public static final String SHOP_SELF_CHANGE="common/shop/changeSelf";
    /*商品一级分类增删改*/
    public static final String ADD_EDIT_GOOD_TYPE="common/shop/goodsType/editById";
    /*商品一级分类列表*/
    public static final String GOOD_TYPE_LIST = "common/shop/goodsType/getSelfList";
    /*商品一级分类排序*/
    public static final String GOOD_TYPE_SORT = "common/shop/goodsType/changeSort";
    /*商品分类商品排序*/
    public static final String GOODS_CHANGE_SORT = "common/shop/goods/changeSort";
    /*商品一级分类删除*/
    public static final String GOOD_TYPE_DEL = "common/shop/goodsType/delById";
    /*商品列表*/
    public static final String GOOD_LIST = "common/shop/goods/getSelf";
    /*商品增改*/
    public static final String GOOD_ADD_EDIT = "common/shop/goods/editById";
    /*商品上下架*/
    public static final String GOODS_CHANGE="common/shop/goods/changeById";

    /*商家营业时间添加*/
    public static final String SHOP_SELF_TIME_ADD="common/shop/shopTime/addSelfTime";
    /*商家营业时间列表*/
    public static final String SHOP_SELF_TIME_LIST="common/shop/shopTime/getSelfTime";
    /*商家营业时间删除*/
    public static final String SHOP_SELF_TIME_DEL="common/shop/shopTime/delSelfTimeById";
    /*订单联系电话*/
    public static final String SERVICE_PHONE="common/pc/eduAgencyRel/compatible/phone";
    /**
     * 根据门店类型获取商品
     */
    public static final String GOODS_LIST_BY_TYPE = "common/shop/goods/compatible/classifyByType";

    /*商品规格*/
    public static final String GOODS_ATTRIBUTE_LIST_BY_ID = "common/shop/goodsAttr/getListByGoodsId";
    /*商品删除*/
    public static final String GOODS_DEL="common/shop/goods/delById";
    /*我的收益*/
    public static final String SELF_INCOME="common/pc/coinInfo/selfIncome";
    /*我的可提现余额*/
    public static final String SELF_COIN="common/pc/coinInfo/selfCoin";
    /*账户详情*/
    public static final String COIN_DETAIL_LIST="common/pc/coinInfo/getSelfPageList";
    /*支付账户列表*/
    public static final String COIN_INFO_LIST="common/pc/coinInfo/selfBind";
    /*新增支付账户*/
    public static final String COIN_INFO_ADD_EDIT="common/pc/coinInfo/editById";
    /*删除支付账户*/
    public static final String COIN_INFO_DEL="common/pc/coinInfo/delBind";
    /*提现*/
    public static final String COIN_INFO_CASH="common/pc/coinInfo/cash";
    /*版本更新*/
    public static final String UPDATE_APP="common/pc/appVersion/unverify/latest";
    /*反馈建议*/
    public static final String FEEDBACK_ADD="common/pc/feedback/add";
    /*小程序二维码*/
    public static final String SHOP_WX_CODE="https://mp.campus-shop.example/wx/createWxCode?shopId=";
    /*提现*/
    public static final String TXMAG="xfx/compatible/txMag";

    /**
     * Relative path under the same common/pc/coupon/ prefix as COUPON_PUBLISH and
     * COUPON_SHOP_LIST. The updateByV segment must match the server route character for character.
     */
    public static final String COUPONS_UPDATE="common/pc/coupon/updateByV";

    /*发布商家优惠券*/
    public static final String COUPON_PUBLISH ="common/pc/coupon/publish";

    /*获取商家优惠券*/
    public static final String COUPON_SHOP_LIST ="common/pc/coupon/getShopList";


    /**
     * 订单列表.
     */
    public static final String ORDER_PAGE_LIST = "common/order/pageList";
    /**
     * Shares the common/order/ prefix with ORDER_PAGE_LIST, ORDER_DETAIL and ORDER_PRINT, and like
     * them is relative to the API base address.
     */
    public static final String ORDER_MANAGER = "common/order/magOrder";

    //我的账户 收入详情
    public static final String INCOME_ORDER = "xfx/income_order";

    /**
     * 用户信息.
     */
    public static final String USER_INFO = "xfx/selfLoginInfo";
    /**
     * 商家评价.
     */
    public static final String ORDER_COMMENT_LIST = "common/order/orderReview/compatible/getPageList";

    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = "common/order/detail";
    /**
     * 商家回复评价
     */
    public static final String ORDER_REPLY = "common/order/orderReview/reply";
    /**
     * 打印机信息
     */
    public static final String PRINTER_INFO = "common/pc/shopPrinter/getSelf";
    /**
     * 打印机类型
     */
    public static final String PRINTER_TYPE = "common/pc/shopPrinter/typeList";
    /*打印机连接*/
    public static final String PRINTER_ADD_WIFI = "common/pc/shopPrinter/editById";
    /*打印订单*/
    public static final String ORDER_PRINT = "common/order/orderPrint";
    /**
     * RSA加密公钥
     */
    public static final String RSA_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJXurbxDu65" +
            "hqSspwTgWG4HQ7rOBFcnFKdutQjM/qDyiY3hXpVqcuJa8/yYKl8OA41SzFEvZeiAJ1Ukva8zXpLVfMdoacvQHWkRyW4ej" +
            "/TTGSQyk+blxMSsjtHJNZnh2xbGGW3XG36PTT0DncdCEL+fCB08Tq5qZo9cqVe0HfQfwIDAQAB";

    /**
     * Despite its name this is an endpoint path, not key text. The embedded key value is RSA_KEY
     * above and RSA_PUBLIC_MKEY below is a separate plain string, so the three cannot stand in for
     * one another.
     */
    public static final String RSA_PUBLIC_KEY = "base/rsa/unverify/rsaPublicKey";

    /*使用rsa模式加密*/
    public static final String RSA_PUBLIC_MKEY = "rsaPublicKey";

    /*跳转网页*/
    public static final String AGREEMENT = APP_API_BASE +"agreement/";
    /**
     * 商家隐私
     */
    public static final String MERCHANT_PRIVACY = "merchantPrivacy.html";
    /**
     * 注销账号
     */
    public static final String DESTROY_ACCOUNT = "destroyAccount.html";

    /*营业执照*/
    public static final String business="business";
    /*身份证正面*/
    public static final String IDFront="IDFront";
    /*身份证反面*/
    public static final String IDBack="IDBack";
    /*食品许可证*/
    public static final String foodLicense="foodLicense";
    /*环境图*/
    public static final String envImg="envImg";
    /**
     * As with business, IDFront, IDBack, foodLicense and envImg, the value is spelled exactly like
     * the field name, so a stored or logged label maps back to its constant by name.
     */
    public static final String faceImg="faceImg";
    /*拍照*/
    public static final int TI_CODE_1 = 256;
    /*从相册选取*/
    public static final int TI_CODE_2 = 257;
    /**
     * The codes run 256, 257, 258 and then 260, so 259 is not used by these constants. A new code
     * equal to any of them would send two different results to the same branch of a handler.
     */
    public static final int TI_CODE_3 = 258;//裁剪完成后
    /**
     * All four values fit in the low 16 bits, which Android requires of request codes started from
     * a support Fragment.
     */
    public static final int TI_CODE_4 = 260;//选取本地图片


    /**
     * Bare file name with no directory or scheme, like MERCHANT_PRIVACY and DESTROY_ACCOUNT. On
     * its own it is not a loadable address.
     */
    public static final String SHOP = "shop.html";

    public static final String MEMBER = "member.html";
    /**
     * This value (501) and THIRD_LOGIN_CODE2 (500) differ from each other and lie outside the 256
     * to 260 image codes, so a handler comparing codes can tell each of these cases apart.
     */
    public static final int THIRD_LOGIN_CODE = 501;
    public static final int THIRD_LOGIN_CODE2 = 500;


}
