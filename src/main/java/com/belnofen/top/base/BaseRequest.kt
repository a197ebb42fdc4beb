/*
 * Holds the app's server endpoints as string constants in a companion object, so callers read them
 * as BaseRequest.X and can also use them inside annotations. Constants built as BASEURL plus a
 * path are complete URLs, while the rest are bare paths that the calling code must join to a base
 * itself. Some bare paths begin with a slash and some do not, and the joining code decides whether
 * that matters, so keep each entry's form when editing.
 */
package com.belnofen.top.base

/**
 * 功能:接口地址
 */
class BaseRequest {
    /**
     * const val needs a compile-time value, so each concatenation with BASEURL is folded at
     * compile time; BASEURL must stay a literal constant, and changing it changes every prefixed
     * URL below at once.
     */
    companion object {
        /*接口默认访问路径*/
        const val BASEURL = "https://portal.app.example/"

        //快讯-----------------------------------------------------------------------
        //最新的项目报告
        const val information_recommend="/app/v1/information/recommend"

        //查询首页运营位
        const val information_banner=BASEURL + "app/v1/information/banner"
        //查询首页资讯信息
        const val information_queryInformationNews=BASEURL + "app/v1/information/queryInformationNews"
        //查询首页快讯信息
        const val information_queryInformationFlash=BASEURL + "app/v1/information/queryInformationFlash"
        //查询首页研报信息
        const val information_queryInformationReport=BASEURL + "app/v1/information/queryInformationReport"

        /**
         * These index paths have no BASEURL prefix and no leading slash, the same form as the text
         * appended to BASEURL elsewhere, so they only become usable once a caller prepends a base.
         */
        const val index_queryBanner="app/v1/index/queryBanner"
        const val index_queryNews="app/v1/index/queryNews"
        const val index_queryFlash="app/v1/index/queryFlash"

        //热门项目
        const val index_hotProject="app/v1/index/hotProject"
        //热门研报
        const val index_hotReport="app/v1/index/hotReport"
        //互动官方入口
        const val index_interact="app/v1/index/interact"
        //消息入口
        const val index_message="app/v1/index/message"
        //全局查询入口
        const val index_query="app/v1/Query/Query"

        /**
         * Bare path without a leading slash like the index entries, so it is not a full URL on its
         * own.
         */
        const val information_assist="app/v1/information/assist"
        //资讯详情
        const val information_queryNewsDetails="app/v1/information/queryNewsDetails"
        //K线数据
        const val market_klines="app/v1/market/klines"
        //研报详情
        const val information_queryReportDetails="app/v1/information/queryReportDetailsFor"
        /**
         * news_info is a bare path too, unlike the BASEURL-prefixed information_* entries near the
         * top.
         */
        const val news_info="app/v1/news/info"

        //系统版本升级
        const val system_softwareUpdate=BASEURL + "app/v1/system/version"
        //查询签到信息
        const val mine_querySign=BASEURL + "app/v1/mine/querySign"
        //签到
        const val mine_Sign=BASEURL + "app/v1/mine/Sign"
        //推送
        const val system_Push="/app/v1/system/Push"
        /**
         * Push, Unbind, binding and bindingPage all use the slash-prefixed bare form, so a caller
         * must resolve them against a host before use.
         */
        const val system_Unbind="/app/v1/system/Unbind"
        const val system_binding="/app/v1/system/binding"
        const val system_bindingPage="/app/v1/system/bindingPage"

        // 获取指定项目的投资者
        const val projects_expert="/app/v1/projects/expert"
        //查询日、周、月历
        const val market_calendarList="/app/v1/market/calendarList"
        //查询项目信息
        const val projects_info="/app/v1/projects/info"

        //推荐接口
        const val projects_getForAndroid=BASEURL + "app/v1/projects/getForAndroid"
        //首页特效展示
        const val projects_projectBanner=BASEURL + "app/v1/projects/projectBannerAndroid"
        //首页列表
        const val projects_projectInfoAndroid=BASEURL + "app/v1/projects/projectInfoAndroid"

        //日历数据查询
        const val market_calendar="/app/v1/market/calendar"
        /**
         * Unlike market_calendar just above, this calendar endpoint is already a full URL.
         */
        const val market_new_calendar=BASEURL + "app/v1/market/NewCalendar"

        //福利任务列表
        const val mine_tesk=BASEURL + "app/v1/mine/tesk"
        //福利任务领取奖励
        const val mine_teskReward=BASEURL + "app/v1/mine/teskReward"
        /**
         * mine_teskShare is prefixed with BASEURL while mine_teskBanner on the next line is a
         * slash-prefixed bare path, so callers need to handle the two differently.
         */
        const val mine_teskShare=BASEURL + "app/v1/mine/teskShare"
        const val mine_teskBanner="/app/v1/mine/teskBanner"
        //发布项目
        const val mine_release=BASEURL + "app/v1/mine/release"
        //我的项目
        const val mine_submit=BASEURL + "app/v1/mine/submit"
        //关注的项目
        const val mine_attentionProject=BASEURL + "app/v1/mine/attentionProject"

        //历史记录
        const val mine_history=BASEURL + "app/v1/mine/history"
        /**
         * Full URL, built the same way as mine_history.
         */
        const val mine_reply=BASEURL + "app/v1/mine/Reply"

        //全网情报
        const val search_search="/app/v1/search/search"
        //全球项目
        const val search_project=BASEURL + "app/v1/search/searchProject"
        //市场行情
        const val search_btc=BASEURL + "app/v1/search/searchBTC"
        //全球研报
        const val search_report=BASEURL + "app/v1/search/searchReport"

        //市场行情
        //市场热度
        const val market_marketHeat=BASEURL + "app/v1/market/marketHeat"
        //市场行情趋势
        const val market_trend=BASEURL + "app/v1/market/trend"
        //项目表现
        const val market_marketPerformance=BASEURL + "app/v1/market/marketPerformance"
        /**
         * Full URL; every market_* entry from market_marketHeat through market_optional shares
         * this BASEURL form.
         */
        const val market_fundFlow=BASEURL + "app/v1/market/fundFlow"

        //全球项目
        //编辑项目
        const val market_compile=BASEURL + "app/v1/market/compile"
        //添加项目
        const val market_addPage=BASEURL + "app/v1/market/addPage"

        const val market_currency=BASEURL + "app/v1/market/currency"
        const val market_optional=BASEURL + "app/v1/market/optional"

        //公告-查看公告详细信息
        const val projects_announcement="/app/v1/projects/announcement"
        //公告-公告详细信息
        const val projects_newsInfo="/app/v1/projects/newsInfo"
        //快讯-查看快讯详细信息
        const val projects_newsFlash="/app/v1/projects/newsFlash"
        //快讯-快讯详细信息
        const val projects_newsFlashInfo="/app/v1/projects/newsFlashInfo"

        //查询项目的详细参数（F10）
        //分析
        const val projects_analyze="/app/v1/projects/analyze"
        //路径
        const val projects_path="/app/v1/projects/path"
        //投资目标
        const val projects_target="/app/v1/projects/target"
        //媒体
        const val projects_news="/app/v1/projects/news"
        //研报
        const val projects_report="/app/v1/projects/report"
        //统计
        const val projects_statistics="/app/v1/projects/statistics"
        //团队
        const val projects_team="/app/v1/projects/team"
        //评级
        const val projects_grade="/app/v1/projects/grade"
        //机构
        const val projects_institution="/app/v1/projects/institution"
        //组织
        const val projects_organization="/app/v1/projects/organization"

        //其他
        //点赞或者取消点赞
        const val members_thumbs=BASEURL + "v1/members/thumbs"
        //收藏或者取消收藏
        const val members_collects=BASEURL + "v1/members/collects"
        //判断登入状态,和查询用户的收藏点赞信息
        const val members_collects_list=BASEURL + "v1/members/collects/list"
        //评论接口
        const val action_comment="https://portal.app.example/"+"v1/member_action/comment"
        /**
         * members_comment uses BASEURL, whereas action_comment above spells out its host
         * literally, so editing BASEURL changes this entry but not that one.
         */
        const val members_comment=BASEURL + "v1/members/comment"

        //我的
        //登录
        //常规登陆
        const val resources_login = BASEURL+"v1/resources/verification/login"
        //APP登陆
        const val  login_app = BASEURL+"v1/resources/login/app"

        //修改密码
        const  val  resources_reset_password ="/v1/resources/reset_password"
        //验证
        const  val  resources_verification ="/v1/resources/v"
        //注册
        const  val  resources_register ="/v1/resources/register"

        //添加用户邀请码
        const  val  members_invite_code =BASEURL +"v1/members/invite_code"

        //修改昵称
        const  val mine_nick=BASEURL + "v1/members/nick"

        /**
         * members is the root of the v1/members family; the members_* URLs and mine_nick extend
         * this same path with further segments.
         */
        const val members =BASEURL + "v1/members"
        //注册地址
        const val registered ="https://wap.app.example/registered"
        /**
         * registered above uses its own literal host rather than BASEURL, and projects_particulars
         * returns to the slash-prefixed bare form.
         */
        const val projects_particulars ="/app/v1/projects/particulars"

        //关于
        const val mine_about=BASEURL + "app/v1/mine/about"
        //意见反馈
        const val mine_feedback="/app/v1/mine/feedback"
        //指数说明
        const val system_indexSystem=BASEURL + "app/v1/system/indexSystem"
    }
}
