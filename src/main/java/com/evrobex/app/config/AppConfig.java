/*
 * Collects the client's fixed server settings and its mutable login session in static fields.
 * Addresses are built once at class load from HOST_URL, which reads the dianzan.server system
 * property. Full constants prepend BASE_URL, while bare path constants carry no host and need that
 * prefix to form a request. String constants hold the response codes the server sends back, so
 * they are compared with equals rather than as numbers. After a login, setLoginInfo copies the
 * LoginResult into the SESSION_ and related static fields, which any code can then read.
 */
package com.evrobex.app.config;

import com.evrobex.app.model.LoginResult;

/**
 * 应用程序配置类：包含用户配置信息的信息实体
 * 
 */
public class AppConfig {

	// 服务器地址：host:port 取自系统属性 dianzan.server
	public final static String HOST_URL = "http://" + System.getProperty("dianzan.server", "203.0.113.10:8080");
	/**
	 * Evaluated once when the class loads, so changing dianzan.server afterwards has no effect;
	 * with the property unset, BASE_URL is the default host:port followed by
	 * /dianzan/index.php/Home.
	 */
	public final static String BASE_URL = HOST_URL + "/dianzan/index.php/Home";
	/**
	 * Stops at /dianzan, without the index.php/Home route that BASE_URL adds.
	 */
	public final static String BASE_FILE_URL = HOST_URL + "/dianzan";

	/**
	 * Bare path with no host; prefixed with BASE_URL it gives the same address as LOGIN_URL.
	 */
	public final static String USER_LOGIN_IN = "/Login/login";
	/**
	 * 首页广告列表
	 */
	public final static String HOME_AD_LIST = "/Advertising/loadAdvertis";

	/**
	 * Same path as LED_SHOW, only without the BASE_URL prefix.
	 */
	public final static String HOME_CYCLE_IMG = "/Advertising/led_roll";

	/**
	 * Unlike the bare paths around it, this one already includes BASE_URL, so it must not be
	 * prefixed again.
	 */
	public final static String USER_HOBBY = BASE_URL +"/Login/toVoaddhobby";
	//发布广告
	public final static String PUBLISH_P_AD_IMG = "/Advertising/uploadimg";
	/**
	 * Together with PUBLISH_P_AD_IMG above and the two video paths below, these match
	 * UPLOAD_URL_QiYe, UPLOAD_URL, UPLOAD_AD_VIDEO_URL and QIYE_UPLOAD_AD_VIDEO_URL once BASE_URL
	 * is put in front.
	 */
	public final static String PUBLISH_E_AD_IMG = "/Advertising/qyuploadimg";
	public final static String PUBLISH_P_AD_VIDEO = "/Advertising/uploadVoid";
	public final static String PUBLISH_E_AD_VIDEO = "/Advertising/ploadVoid";
	//个人拍照的图片上传接口
	public static final int REQUEST_AD_IMAGE = 31;
	//个人拍照的视频上传接口
	public static final int REQUEST_AD_VIDEO = 32;
	//企业拍照的图片上传接口
	public static final int REQUEST_ADE_IMAGE = 33;
	//企业拍照的视频上传接口
	public static final int REQUEST_ADE_VIDEO = 34;
	//主页图片
	public final static String DOWNLOAD_AD_URL = BASE_URL
			+ "/Advertising/loadAdvertis";
	//主页个人发布的图片
	public final static String DOWNLOAD_AD_N_URL = BASE_URL
			+ "/Advertising/loadAdvertisView";
	//滚动新闻
	public final static String LED_SHOW = BASE_URL+ "/Advertising/led_roll";
	/**
	 * Video counterpart of DOWNLOAD_AD_N_URL, which uses the loadAdvertisView action instead.
	 */
	public final static String DOWNLOAD_AD_VIDEO_URL = BASE_URL
			+ "/Advertising/loadVoidView";
	/**
	 * Bare path; USER_AD_URL and USER_AD_BASE_URL hold it with BASE_URL already prefixed.
	 */
	public final static String USER_AD_LIST = "/User/MyADvertising";
	/**
	 * Same route as the bare USER_PUBLISH_AD_LIMIT, already joined to BASE_URL.
	 */
	public final static String AD_REFERENCE_PRICE=BASE_URL+"/User/ad_minim";
	public final static String REFERENCE_PRICE=BASE_URL+"/Recharge/draw_zdxe";
	//企业认证
	public final static String ENTERPRISE_RG = BASE_URL + "/Login/up_company";
	//所属领域及类别查询
	public final static String ENTERPRISE_SCOPE_A = BASE_URL
			+ "/Login/enterprise_one";

	/**
	 * ENTERPRISE_SCOPE_A/B and ENTERPRISE_SCOPE_ONE/TWO resolve to identical addresses, and
	 * LOGIN_SCOPE_ONE/TWO are their bare paths, so any of them reaches the same endpoint.
	 */
	public final static String ENTERPRISE_SCOPE_B = BASE_URL
			+ "/Login/enterprise_two";
	public final static String ENTERPRISE_SCOPE_ONE = BASE_URL
			+ "/Login/enterprise_one";
	public final static String ENTERPRISE_SCOPE_TWO = BASE_URL
			+ "/Login/enterprise_two";
	public final static String VOCATION_ONE = BASE_URL
			+ "/Login/vocation_one";
	public final static String VOCATION_TWO = BASE_URL
			+ "/Login/vocation_two";
	public final static String UPLOAD_URL = BASE_URL
			+ "/Advertising/uploadimg";
	public final static String UPLOAD_URL_QiYe = BASE_URL
			+ "/Advertising/qyuploadimg";

	public final static String UPLOAD_AD_VIDEO_URL = BASE_URL
			+ "/Advertising/uploadVoid";
	public final static String QIYE_UPLOAD_AD_VIDEO_URL = BASE_URL
			+ "/Advertising/ploadVoid";

	//是否认证，
	public final static String QIYE_YANZHENG_OR_NOT = BASE_URL
			+ "/Login/UpState";
	/**
	 * Not the same route as GEREN_YANZHENG_STATE: this one calls is_usersfrz, while
	 * GEREN_YANZHENG_STATE and the bare LOGIN_IS_USERSFRZ call Login/Upidentity.
	 */
	public final static String GEREN_YANZHENG_OR_NOT = BASE_URL
			+ "/Login/is_usersfrz";
	/**
	 * Advertising/upidentity, the same address as USER_PUBLISH_REGISTER_UP_INFO after prefixing,
	 * and separate from the Login/Upidentity route.
	 */
	public final static String GEREN_YANZHENG = BASE_URL
			+ "/Advertising/upidentity";
	//开始认证
	public final static String GEREN_YANZHENG_STATE = BASE_URL
			+ "/Login/Upidentity";
	 //商务合作
	public final static String DELEGATE_EMAIL = BASE_URL
			+ "/Delegate/upToDelegateEmail";
	 //签到
	public final static String SIGNIN_URL = BASE_URL
			+ "/User/signin";
	//我的积分列表
	public final static String SCORE_LIST = BASE_URL
			+ "/User/MayScoreList";
	/**
	 * Identical to SCORE_LIST.
	 */
	public final static String MY_SCORE_LIST = BASE_URL
			+ "/User/MayScoreList";
	//意见反馈
	public final static String SUBMIT_FEEDBACK = BASE_URL
			+ "/User/feedback";
	
	//注册
	public final static String REG_URL = BASE_URL
			+ "/Login/register";
	//完善信息
	public final static String USER_PUBLISH_REGISTER_UP_INFO = "/Advertising/upidentity";

	public final static String USER_PUBLISH_AD_LIMIT = "/User/ad_minim";
	/**
	 * USER_AD_URL and USER_AD_BASE_URL hold the same address.
	 */
	public final static String USER_AD_URL = BASE_URL + "/User/MyADvertising";
	public final static String USER_AD_BASE_URL = BASE_URL + "/User/MyADvertising";
	public final static String USER_AD_STATE = BASE_URL + "/User/MyADvertising_audit_state";
    //我的积分
	public final static String SCORE = BASE_URL + "/User/score?user_id=44";
	//登录
	public final static String LOGIN_URL = BASE_URL + "/Login/login";

	public final static String LOGOUT = BASE_URL + "/Login/logout";
	//我的资产
	public final static String ASSETS = BASE_URL + "/User/account_money";
	//赚取资产
	public final static String EARN_ASSETS=BASE_URL+"/User/earn_money";
	//充值
	public final static String USER_MONEY=BASE_URL+"/Recharge/recharge";
	//充值记录
	public final static String USER_CHARGE_LIST=BASE_URL+"/Recharge/rechargeRecordList";
	//提现
	public final static String USER_WITHDRAWAL=BASE_URL+"/Recharge/draw_money";
	//提现状态
	public final static String USER_WITHDRAWAL_STATE=BASE_URL+"/Recharge/draw_state";

	//足迹的查看人
	public final static String SEE_AD_PERSONS=BASE_URL+"/User/see_list";
	//足迹的分享人
	public final static String SHARE_AD_PERSONS=BASE_URL+"/User/share_list";
	//个人足迹可以查
	public final static String WHETHER_OR_NOT_SEE=BASE_URL+"/Advertising/select_ad_see";
	//个人足迹可以分
	public final static String WHETHER_OR_NOT_SHARE=BASE_URL+"/Advertising/select_ad_share";
	//直接转发
	public final static String AD_TO_SHARE=BASE_URL+"/Advertising/Up_ad_share";
	//视频浏览，并且+到足迹里面
	public final static String AD_SEE_SHARE=BASE_URL+"/Advertising/Up_ad_see";

	public final static String AD_VIDEO=BASE_URL+"/Advertising/playVideo";
	/**
	 * 聊天相关
	 *
	 */
	//发送聊天信息
	public final static String CHAT_SEND_MESSAGE=BASE_URL+"/Chat/message";
	public final static String CHAT_USERS_LIST=BASE_URL+"/Chat/account_money";
	//聊天记录
	public final static String CHAT_RECORD_LIST=BASE_URL+"/Chat/user_on";
	//聊天列表
	public final static String CHAT_CONTENT_LIST=BASE_URL+"/Chat/random";
	/**
	 * 优惠券
	 */
	public final static String ENTERPRISE_VIP_INFO = BASE_URL
			+ "/Auditing/openCoup";
	public final static String ENTERPRISE_VIP_SEND = BASE_URL
			+ "/Auditing/sendCouponApply";
	//优惠券补充信息
	public final static String ENTERPRISE_COUPONS_INFO=BASE_URL
			+"/Auditing/getCoupInfo";
	//我的代金券列表
	public final static String USER_COUPONS_LIST=BASE_URL
			+"/Auditing/getUserCouponList";
	//优惠券使用
	public final static String COUPONS_USE=BASE_URL
			+"/Auditing/useCouponByUser";
	/**
	 * Bare paths for the region and verification lookups; PROVINCE, CITY and DISTRICT are the
	 * first three with BASE_URL added, and LOGIN_IS_ENTERPRISE matches QIYE_YANZHENG_OR_NOT.
	 */
	public final static String LOGIN_PROVINCES = "/Login/province";
	public final static String LOGIN_CITY = "/Login/city";
	public final static String LOGIN_COUNTY = "/Login/district";
	public final static String LOGIN_IS_ENTERPRISE = "/Login/UpState";
	public final static String LOGIN_IS_USERSFRZ = "/Login/Upidentity";
	public final static String LOGIN_SCOPE_ONE = "/Login/enterprise_one";
	public final static String LOGIN_SCOPE_TWO = "/Login/enterprise_two";

	public final static String UPLOAD_TOPPHOTO = "/User/uptopphoto";

	/**
	 * 我的资产
	 */
	public final static String ASSETS_TRC = "/User/account_money";
	//省市区
	public final static String PROVINCE=BASE_URL+"/Login/province";
	public final static String CITY=BASE_URL+"/Login/city";
	public final static String DISTRICT=BASE_URL+"/Login/district";

	//用户名密码错误信息
	public static final String LOGIN_PWD_UNMATH = "10004";
	//用户未注册
	public static final String LOGIN_USER_UNREGISTER = "10003";
	//用户重复登录
	public static final String LOGIN_USER_ISLOGIN = "10005";
	//忘记密码
	public static final String FORGET_MIMA=BASE_URL+"/Login/forgetPW";
	/**
	 * 返回出错的相关信息
	 */
	// 返回成功的信息
	public static final String SUCCESS = "200";
	/**
	 * Differs from SUCCESS, so a check against one code will not match a reply carrying the other.
	 */
	public static final String SUCCESS_MY_ASSETS = "20000";
	// 数据库产生错误
	public static final String DATABASE_ERR = "888897";
	//访问出错
	public static final String JSON_ERROR = "500";

	/**
	 * Same value as LOGIN_USER_OTHER_PLACES, just as PARAMETER_FAILED equals CF_PARAMETER; a
	 * switch cannot use both members of such a pair as case labels, and an equals check against
	 * either gives the same result.
	 */
	public static final String OFFLINE = "4010";
	// 网络有错误
	public static final String NET_ERROR = "404";
	// 传入参数错误
	public static final String PARAMETER_FAILED = "999998";
	// 数据库产生错误
	public static final String DATABASE_FAILURE = "400";
	// 文件存储或读取失败
	public static final String FILE_FAILURE = "401";
	// 未获取到管理共享人信息
	public static final String CF_GET_NO_SHARE_INFO = "777798";
	// 数据库产生错误
	public static final String CF_DATABASE_ERR = "666697";
	//没有广告数据
	public static final String NO_DATA="17001";
	// 获取数据失败
	public static final String CF_GET_DATA_FAILURE = "888899";
	// 传入参数错误
	public static final String CF_PARAMETER = "999998";
	// 请求成功
	public static final String CF_SUCCESS = "888801";
	// 众筹产品开奖中
	public static final String CF_OPENNING_SUCCESS = "888802";
	// 众筹产品已开奖
	public static final String CF_OPENNED_SUCCESS = "888812";
	// 众筹产品正常
	public static final String CF_NORMAL_SUCCESS = "888803";
	// 获取众筹购买记录成功
	public static final String CF_GET_BUY_RECORD_SUCCESS = "888804";
	// 获取中奖信息
	public static final String LUCK_DRAW_FINISHED = "888805";
	// 获取产品详情成功
	public static final String CROWD_FUNDING_GET_PRODUCT_INFO_SUCCESS = "666605";
	// 购买产品成功
	public static final String POINTS_PRODUCT_BUY_SUCCESS = "666601";
	// 获取积分产品中奖信息成功
	public static final String POINTS_PRODUCT_GET_SUCCESS = "666602";
	// 获取积分产品购买积分成功
	public static final String POINTS_PRODUCT_HISTORY_GET_SUCCESS = "666604";
	// 未开奖（产品未购买完）
	public static final String LUCK_DRAW_NOT_FINISHED = "888807";
	// 获取用户中奖信息成功
	public static final String CROWD_FUNDING__GET_LUCK_SUCCESS = "888808";
	// 创分比例为0
	public static final String CFBL_SUCCESS = "888809";
	// 暂无中奖信息
	public static final String CROWD_FUNDING_NO_LUCK_INFO = "888894";
	// 当前没有伴买人
	public static final String CF_NO_BUYER = "888893";
	// 没有购买记录（是本期最新众筹，没有往期信息）
	public static final String CF_NO_BUY_RECORD = "888895";
	// 疑似非法交易，产品购买失败
	public static final String PRODUCT_BUY_FAILED = "888898";
	// 余额不足
	public static final String NOT_SUFFICIENT_FUNDS = "888896";
	// 积分余额不足
	public static final String POINTS_NOT_ENOUGH = "666696";
	// 疑似非法交易，积分产品购买失败
	public static final String POINTS_PRODUCT_BUY_FAILURE = "666698";
	// 用户在其他地方登录
	public static final String LOGIN_USER_OTHER_PLACES = "4010";
	public static final String POINTS_PRODUCT_GET_FAILED = "666695";
	public static final String POINTS_PRODUCT_ORDER_GET_FAILED = "666693";
	public static final String POINTS_PRODUCT_GET_FAILURE = "666692";
	// 中奖信息
	public final static String CROWD_FUNDING_GET_OPENDETAIL = "/Crowdfunding/getOpenDetail";

	// 发布晒单成功
	public static final String CROWD_FUNDING__UPLOAD_SUCCESS = "777701";
	// 取得晒单信息成功
	public static final String CF_GET_ORDER_SHOW_SUCCESS = "777702";
	// 发布晒单失败
	public static final String CROWD_FUNDING__UPLOAD_FAILURE = "777709";
	/**
	 * 众筹
	 */
	// 发布晒单
	public final static String CROWD_FUNDING_UPLOAD_SHARE = "/Share/addNewShare";
	// 获取正在进行的产品
	public final static String CROWD_FUNDING_OPENNING = "/Crowdfunding/getOpenProduct";
	// 购买产品
	public final static String CROWD_FUNDING_BUY_PRODUCT = "/Crowdfunding/buyProducts";
	// 获取正常产品
	public final static String CROWD_FUNDING_PRODUCT_NORMAL = "/Crowdfunding/getProdcutsForNormal";
	// 获取众筹列表
	public final static String CROWD_FUNDING = "/Crowdfunding/getProductList";
	// 获取众筹产品详情
	public final static String CROWD_FUNDING_PRODUCT_DETAIL = "/Crowdfunding/getProductDetail";
	// 获取中奖信息
	public final static String CROWD_FUNDING_GET_OPEN_LUCK_INFO = "/Crowdfunding/getOpenDetail";
	// 购买积分产品
	public final static String CROWD_FUNDING_BUY_POINTS_PRODUCT = "/Integral/addNew";
	// 获取积分产品列表
	public final static String CROWD_FUNDING_POINTS_PRODUCT_LIST = "/Integral/getProductList";
	// 获取积分产品详情
	public final static String CROWD_FUNDING_POINTS_PRODUCT_DETAIL = "/Integral/productDetailByUser";
	public final static String CROWD_FUNDING_POINTS_PRODUCT_ORDER_LIST = "/Integral/getProductOrderList";
	// 获取已开奖产品
	public final static String CROWD_FUNDING_GET_OPENNED_PRODUCT = "/Crowdfunding/getHasOpenProduct";
	public final static String CROWD_FUNDING_BUYER_LIST = "/Crowdfunding/getProductOrderUserList";
	public final static String CROWD_FUNDING_BUY_RECORD = "/Crowdfunding/getbuylist";
	/**
	 * 获取晒单列表
	 */
	public final static String CROWD_FUNDING_GET_SHARELIST = "/Share/getShareList";

	/**
	 * 保存登录后用户信息
	 */
	public static String SESSION_ID = "";
	/**
	 * Plain mutable statics shared by all readers; they hold empty strings, 0 or null until
	 * setLoginInfo runs.
	 */
	public static String IS_LOGIN = "";
	public static String USER_ID_TIME = "";
	public static String SESSION_TOKEN = "";
	public static int SESSION_USER_ID = 0;
	public static String SESSION_TIME_FLAG = "";
	public static String SESSION_USER_NICKNAME = "";
	/**
	 * No initializer, so these three stay null, not empty, until a login is saved.
	 */
	public static String SESSION_USER_PROVINCE;
	public static String SESSION_USER_CITY;
	public static String SESSION_USER_COUNTY;
	/**
	 * Not set by setLoginInfo, so it keeps the empty default unless other code assigns it.
	 */
	public static String CHANNEL_ID = "";

	/**
	 * 保存登录信息
	 */
	public static void setLoginInfo(LoginResult loginResult) {
		// Assigned first because the next statement parses the user ID out of this field; a null
		// loginResult throws before anything changes, while a null token is stored here and then
		// makes the substring call throw NullPointerException.
		AppConfig.SESSION_TOKEN = loginResult.user_token;
		// 令牌第13位之后为用户ID
		AppConfig.SESSION_USER_ID = Integer.parseInt(SESSION_TOKEN.substring(13));
		// Reached only after the parse above succeeds; for a 15-character token whose last two
		// characters are 57, the user ID is 57. A token shorter than 13 characters throws
		// StringIndexOutOfBoundsException, and exactly 13 or a non-numeric suffix throws
		// NumberFormatException. In either case SESSION_TOKEN is already replaced while the fields
		// below keep their old values.
		AppConfig.SESSION_TIME_FLAG = loginResult.is_login;
		AppConfig.SESSION_USER_NICKNAME = loginResult.user_nickname;
		AppConfig.SESSION_USER_PROVINCE = loginResult.user_province;
		AppConfig.SESSION_USER_CITY = loginResult.user_city;
		AppConfig.SESSION_USER_COUNTY = loginResult.user_district;
		// Uses the same 13-character cut as SESSION_USER_ID but keeps it as text, so with the
		// example token it is the string 57; it reads loginResult directly rather than
		// SESSION_TOKEN.
		AppConfig.SESSION_ID=loginResult.user_token.substring(13);
		// Gets the same is_login value as SESSION_TIME_FLAG.
		AppConfig.IS_LOGIN=loginResult.is_login;
		// Stores the whole token again, identical to SESSION_TOKEN.
		AppConfig.USER_ID_TIME=loginResult.user_token;
	}

}
