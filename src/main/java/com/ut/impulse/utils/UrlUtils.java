/*
 * Holds the HTTP endpoint addresses the app calls, as string constants built by joining relative
 * paths onto one shared base. A few static methods take a product type and return the
 * rowing-specific rowOnline path when it equals ProductType.Boat, or a general path for any other
 * value. Other methods return fixed server addresses with their own ports that are not built from
 * the shared base. Callers read these values directly; the class keeps no other state, and nothing
 * here depends on call order.
 */
package com.ut.impulse.utils;

import com.ut.impulse.interfaces.ProductType;

/**
 * Everything defined here is static, so callers use UrlUtils.NAME without an instance; inherited
 * members of BaseUrl are also reachable through this class.
 */
public class UrlUtils extends BaseUrl {
    /**
     * Base for almost every endpoint below. Its trailing slash lets relative paths be appended
     * without a separator. Because it and the final constants built from it are compile-time
     * constants, Java inlines them into calling classes, so a change here needs those classes
     * recompiled too.
     */
    public static final String HTTP_URL_S = "http://203.0.113.10/yt-c-platform/";
    /**
     * PC端的公共请求链接
     */
    private static final String PC_COACH = HTTP_URL_S + "pc/coach/";
    /**
     * PC端接口前缀
     */
    public static final String PC = HTTP_URL_S + "pc";

    /**
     * A complete image address of its own rather than a path under HTTP_URL_S, so changing the API
     * base does not move it.
     */
    public static final String SHARE = "http://203.0.113.10/app/impulse_share.png";
    /**
     * 图片上传链接
     */
    public static final String UP_PIC_URL = "http://203.0.113.10/image/photo/";

    /**
     * 图片链接
     */
    public static final String IMAGE_URL = "http://203.0.113.10";
    /**
     * 视频链接
     */
    public static final String Video_URl =  "http://203.0.113.10";
    /**
     * Points at the android subfolder of the HTML tree; IP_HTMLTwo below is its parent, and the
     * page constants in this file are built from that parent instead.
     */
    public static final String IP_HTML = "http://203.0.113.10/html/android/";
    /**
     * Ends with a slash, so page paths such as "FAQ/index.html" append directly.
     */
    public static final String IP_HTMLTwo = "http://203.0.113.10/html/";

    /**
     * A bare port number kept as an int; no URL in this file is built from it.
     */
    public static final int SOCKET_PORT = 20012;

    /**
     * Resolves to IP_HTMLTwo followed by FAQ/index.html, under the HTML tree rather than the API
     * base.
     */
    public static final String COMMON_PROBLE = IP_HTMLTwo + "FAQ/index.html";

    /**
     * Built the same way as COMMON_PROBLE, from the html/ parent plus integral/index.html.
     */
    public static final String INTERTAL_DESTER = IP_HTMLTwo + "integral/index.html";

    /**
     * IMAGE_URL has no trailing slash, so the leading slash in "/app/" supplies the separator;
     * adding a slash to IMAGE_URL would give a double slash here.
     */
    public static final String APP_IMAGE_URL = IMAGE_URL+"/app/";


    /**
     * Chains on APP_IMAGE_URL, giving IMAGE_URL + "/app/daily/logo/"; file names are expected to
     * be appended by the caller.
     */
    public static final String APP_DAILY_LOG = APP_IMAGE_URL+"daily/logo/";

    /**
     * 登录
     */
    public static final String postLogin = HTTP_URL_S + "user/login";

    /**
     * 订单状态
     */
    public static final String postLessonorderStatus = HTTP_URL_S + "home/getlessonorderStatus";

    /**
     * 注册
     */
    public static final String postRegister = HTTP_URL_S + "user/register";

    /**
     * 忘记密码
     */
    public static final String postForgetPaw = HTTP_URL_S + "user/resetPassword";

    /**
     * 获取主线列表
     */
    public static final String getmainlines = HTTP_URL_S + "line/getmainlines";

    /**
     * 获取主线详细信息
     */
    public static final String postGetbrlinesbyid = HTTP_URL_S + "line/getbrlinesbyid";

    /**
     * 获取我主线情况排名
     */
    public static final String postRank = HTTP_URL_S + "home/getrankbyid";
    /**
     * Rowing counterpart of postRank under rowOnline/. No method chooses between the two, so each
     * caller must pick the right one itself.
     */
    public static final String rPostRank = HTTP_URL_S + "rowOnline/getrankbyid";

    /**
     * 用户报名参加活动
     */
    public static String postRegisterGame(int type) {
        // Only an exact match with ProductType.Boat takes the rowing path; any other int,
        // including unknown values, falls through to the general one.
        if (type == ProductType.Boat){
            return HTTP_URL_S + "rowOnline/userjoinactivty";
        }
        // Default for every non-Boat type: home/userjoinactivty.
        return HTTP_URL_S + "home/userjoinactivty";
    }
    /**
     * 用户下线活动
     */
    public static final String postOffUserActivty = HTTP_URL_S + "home/offuseractivty";

    /**
     * 获取持有活动列表
     */
    public static final String postGetActivityByUser = HTTP_URL_S + "home/getactivitybyuser";

    /**
     * 图片上传
     */

    public static final String postUploadphotos = HTTP_URL_S + "user/uploadphotos";


    /**
     * 获取验证码
     */
    public static final String postGetCode = HTTP_URL_S + "common/sendVerifyCode";

    /**
     * 验证验证码
     */
    public static final String postSumbitCode = HTTP_URL_S + "user/checkcode";

    /**
     * 获取fly课程列表
     */
    public static final String postLessonList = HTTP_URL_S + "home/getlessonlist";

    /**
     * 体验成为会员
     */
    public static final String postAddlessionorder = HTTP_URL_S + "home/addlessionorder";

    /**
     * 获取当前体验订单
     */

    public static final String postGetLessonorder = HTTP_URL_S + "home/getlessonorder";

    /**
     * 更改当前体验订单
     */
    public static final String postUpdateLessionorder = HTTP_URL_S + "home/updatelessionorder";

    /**
     * 获取运动头像轮播
     */

    public static final String postSlideShow = HTTP_URL_S + "home/searchSlideShow";

    /**
     * 获取运动图标数据
     */

    public static final String postSportData = HTTP_URL_S + "home/getSportsDatas";

    /**
     * 获取近期活动
     */
    public static final String getNewlySports = HTTP_URL_S + "home/getnewlysports";

    /**
     * 获取运动详情
     */
    public static final String getSportsDetail = HTTP_URL_S + "home/getSportsDetail";

    /**
     * 获取运动标准
     */
    public static final String getSportStandard = HTTP_URL_S + "home/getsportstandard";

    /**
     * 根据开始时间和结束时间获取活动
     */
    public static String postGetSportsbyPeriod(int type) {
        // The same Boat test as postRegisterGame. Boat gives rowOnline/getsportsbyperiod, and
        // anything else gives home/getsportsbyperiod.
        if (type == ProductType.Boat){
            return HTTP_URL_S + "rowOnline/getsportsbyperiod";
        }else {
            return HTTP_URL_S + "home/getsportsbyperiod";
        }
    }

    /**
     * 获取公告内容
     */
    public static final String getNoticeDetails = HTTP_URL_S + "home/getNoticeDetails";

    /**
     * 根据用户ID查看室内自行车每日跑步情况
     */
    public static final String getExerciseBikeDay = HTTP_URL_S + "home/getExerciseBikeDay";
    /**
     * 查看每月获得的奖章列表
     */
    public static final String getMedals = HTTP_URL_S + "home/getMedals";

    /**
     * 上传用户跑步情况
     */
    public static final String postUpLoadUserRunInfo = HTTP_URL_S + "home/uploaduserruninfo";
    /**
     * Saves a match ride record, and the type decides which back-end group receives it.
     */
    public static String saveMatchRide(int type) {
        if (type==ProductType.Boat){
            // Rowing match records go to rowOnline/saveMatchRide.
            return HTTP_URL_S + "rowOnline/saveMatchRide";
        }
        // Non-Boat records go under thvuser/ rather than home/, unlike the other type-switched
        // methods here.
        return HTTP_URL_S + "thvuser/saveMatchRide";
    }

    /**
     * 保存课程骑行记录
     */
    public static String postSaveLessonRide(int type) {
        // Same Boat test. Lesson rides for rowing go to rowOnline/saveLessonRide.
        if (type == ProductType.Boat) {
            return HTTP_URL_S + "rowOnline/saveLessonRide";
        } else {
            // Every other type posts to the LessonRide/ path group, which no other constant here
            // uses.
            return HTTP_URL_S + "LessonRide/saveLessonRide";
        }
    }

    /**
     * Checked on the withdrawal path together with getCrash and getCrashRecord, all under
     * thvuser/.
     */
    public static final String checkCashTime = HTTP_URL_S + "thvuser/checkwithdrawcashtime";
    /**
     * 获取运动的具体数据
     */
    public static final String getExerciseLog = HTTP_URL_S + "home/getExerciseLog";
    /**
     * 发送聊天服务器登录
     */
    public static String postSendNoticelLogin() {
        // Returns a fixed address with its own port instead of a path on HTTP_URL_S, so changing
        // the base does not affect it. A method rather than a constant, so the value is not
        // inlined into callers.
        return "http://203.0.113.10:12205";
    }

    /**
     * 发送划船科技登陆
     */
    public static String postSendRowLogin() {
        // Separate fixed login address for the rowing service, on a port of its own.
        return "http://203.0.113.10:2002";
    }

    /**
     * Another fixed address on a different port, returned the same way as postSendNoticelLogin.
     */
    public static String postSendNoticelLoginTwo() {
        return "http://203.0.113.10:9091";
    }

    /**
     * 发送pc服务器登录
     */
    public static String postSendPCLogin() {
        // Fixed PC server login address, independent both of HTTP_URL_S and of the PC and PC_COACH
        // prefixes.
        return "http://203.0.113.10:1931";
    }

    /**
     * 获取课程列表
     */
    public static final String getCourseList = HTTP_URL_S + "appsport/courselist";

    /**
     * 获取记录
     */
    public static final String getRecords = PC_COACH + "getrecords";

    /**
     * 获取教练类型
     */
    public static final String getCoach = PC_COACH + "getcoach";
    /**
     * 获取教练信息
     */
    public static final String getCoachInfo = PC_COACH + "getcoachinfo";
    /**
     * 获取明星教练
     */
    public static final String getStarCoach = PC_COACH + "getstarcoach";
    /**
     * 更新课程记录
     */
    public static final String updateSkills = PC_COACH + "updateskills";
    /**
     * 获取课程记录
     */
    public static final String getSkills = PC_COACH + "getskills";
    /**
     * 根据日期范围制动骑行课程信息
     */
    public static final String getCoachRecords = PC_COACH + "getCoachRecords";
    /**
     * 控制点的点赞
     */
    public static final String updateLike = PC_COACH + "updatelike";
    /**
     * PC留言
     */
    public static final String sendComment = PC_COACH + "comment";
    /**
     * PC获取留言
     */
    public static final String getComment = PC_COACH + "getcomment";

    /**
     * pc获得课程详情
     */
    public static final String getCourseDetail = PC_COACH + "getcoursedetail";

    /**
     * 第三方注册
     */
    public static final String thirdRegister = HTTP_URL_S + "user/thirdRegister";
    /**
     * 第三方账户解除绑定
     */
    public static final String untieBindaccount = HTTP_URL_S + "user/untieBindaccount";
    /**
     * 绑定第三方账户
     */
    public static final String postBindAccount = HTTP_URL_S + "user/bindaccount";
    /**
     * 解除绑定
     */
    public static final String postUntieBind = HTTP_URL_S + "user/untieBind";
    /**
     * 榜一大哥信息
     */
    public static final String postUserHanleInfo = HTTP_URL_S + "thvuser/getuserhandleinfo";
    /**
     * 插入榜一大哥送的道具
     */
    public static String postInsertreceivinfo = HTTP_URL_S + "thvuser/insertreceivinfo";
    /**
     * 更新榜一大哥送的道具的使用情况
     */
    public static String postUpdatereceivinfo = HTTP_URL_S + "thvuser/updatereceivinfo";
    /**
     * 百宝箱广告
     */
    public static final String postFoundAdvert = HTTP_URL_S + "thvuser/getadinfo";
    /**
     * 获取积分和K币
     */
    public static final String getScoreAndCoin = HTTP_URL_S + "thvuser/getscoreandkcoin";
    /**
     * 获取积分列表
     */
    public static final String getScoreList = HTTP_URL_S + "thvuser/scorelist";
    /**
     * 积分兑换
     */
    public static final String postExchange = HTTP_URL_S + "thvuser/exchangecoin";
    /**
     * 更新用户信息
     */
    public static String postUpDatauserInfo = HTTP_URL_S + "user/updateuserinfo";

    /**
     * 获取提现记录
     */
    public static final String getCrashRecord = HTTP_URL_S + "thvuser/getcrashrecord";

    /**
     * 提现
     */
    public static final String getCrash = HTTP_URL_S + "thvuser/withdrawcash";

    /**
     * 里程兑换
     * 获取里程详情
     */
    public static final String getMileageDetail = HTTP_URL_S + "thvuser/getmileagedetail";

    /**
     * 每日任务列表
     */
    public static final String getDailyTaskList = HTTP_URL_S + "thvuser/dailytask/list";
    /**
     * 领取每日任务
     */
    public static final String getDailyTaskAcquire = HTTP_URL_S + "thvuser/dailytask/acquire";

    /**
     * 划船科技
     * 取消关注
     */
    public static final String postCancleUpdateCollect = HTTP_URL_S + "thvuser/updatecollect";
    /**
     * Belongs to the same thvuser/ collect group as postCancleUpdateCollect and GetCollectDetail,
     * but targets insertcollect rather than updatecollect.
     */
    public static final String postInsertCollect = HTTP_URL_S + "thvuser/insertcollect";
    /**
     * 关注详情
     */
    public static final String GetCollectDetail = HTTP_URL_S + "thvuser/getcollectdetail";
    /**
     * 比赛项目
     */
    public static final String getMatchList = HTTP_URL_S + "thvuser/getMatchList";
    /**
     * 保存意见
     */
    public static String postSaveAdvice = HTTP_URL_S + "user/saveAdvice";


    /**
     * 升级链接
     */
    public static final String getPlaformLatestNum = HTTP_URL_S + "pc/latestVer/getPlaformLatestNum";
    /**
     * 绑定计步器
     */
    public static final String bindPedometer = HTTP_URL_S + "pc/bindPedometer";
    /**
     * 获取H5用户唯一标识
     */
    public static final String getAppIndex = HTTP_URL_S + "user/getAppIndex";
    /**
     * 获取版本信息
     */
    public static final String getYpsVersionInfo = HTTP_URL_S + "version/getYpsVersionInfo";
    /**
     * 检测用户手机号
     */
    public static final String checkUserPhone = HTTP_URL_S + "user/checkUserPhone";
    /**
     * Sits under common/ like postMessageList and updateMsgStatus, while deleteUserMessage lives
     * under friend/.
     */
    public static final String getMessageCount = HTTP_URL_S + "common/getMessageCount";
    /**
     * 划船比赛列表查询
     */
    public static final String getOnlineMatch = HTTP_URL_S + "thvuser/getOnlineMatch";
    /**
     * 查看活动明细接口
     */
    public static final String getMatchDetails = HTTP_URL_S + "home/getMatchDetails";
    /**
     * Rowing counterpart of getMatchDetails; callers choose between the two themselves.
     */
    public static final String rGetMatchDetails = HTTP_URL_S + "rowOnline/getMatchDetails";
    /**
     * 划船在线比赛查询
     */
    public static final String rGetOnlineMatch = HTTP_URL_S + "rowOnline/getOnlineMatch";
    /**
     * 申请成为教练
     */
    public static final String applyCoach = HTTP_URL_S + "pc/coach/applycoach";
    /**
     * 授权码接口
     */
    public static final String updateAcceptor = HTTP_URL_S + "pc/updateAcceptor";
    /**
     * 增加或删除好友
     */
    public static final String postAddDelectFriends = HTTP_URL_S + "friend/doHandleUser";
    /**
     * 获取我的好友列表
     */
    public static final String postGetMyFriends = HTTP_URL_S + "friend/getfriendlist";
    /**
     * 查找用户
     */
    public static final String postFindFriends = HTTP_URL_S + "friend/findUser";
    /**
     * 附近用户
     */
    public static final String postNearbyFriends = HTTP_URL_S + "friend/getNearbyUser";
    /**
     * 获取我的消息
     */
    public static final String postMessageList = HTTP_URL_S + "common/getNewMessageByUserid";
    /**
     * 更改消息状态
     */
    public static final String updateMsgStatus = HTTP_URL_S + "common/updateMsgStatus";
    /**
     * 删除消息
     */
    public static final String deleteUserMessage = HTTP_URL_S + "friend/deleteUserMessage";
    /**
     * 获取最新商品信息
     */
    public static final String postNewProductList = HTTP_URL_S + "thvuser/getnewproductlist";
    /**
     * 获取支付宝私钥
     */
    public static final String postPayPrivateKey = HTTP_URL_S + "common/getZfbPrivateKey";
    /**
     * 阿里退款接口
     */
    public static final String postRefundPay = HTTP_URL_S + "refund/refundPay";
    /**
     * 微信退款接口
     */
    public static final String postRefundWxPay = HTTP_URL_S + "refund/refundWXPay";
    /**
     * 微信支付
     */
    public static final String postCreateWxOrder = HTTP_URL_S + "pay/wx/createWxOrder";

    /**
     * 发送手机验证码
     */
    public static final String sendDirectCode = HTTP_URL_S + "common/sendDirectCode";


    // 给用户积分
    public static final String postGiveUserScore = HTTP_URL_S + "home/giveuserscore";
    /**
     * Not final, like postInsertreceivinfo, postUpdatereceivinfo, postUpDatauserInfo and
     * postSaveAdvice. Any code may reassign it at runtime, and later readers see the new value.
     * These fields are also not inlined into callers the way the final constants are.
     */
    public static String postCheckPhones = HTTP_URL_S + "thvuser/checkphones";


}
