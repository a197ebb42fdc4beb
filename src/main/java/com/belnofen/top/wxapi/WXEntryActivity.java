package com.belnofen.top.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录、分享返回界面
 */
public class WXEntryActivity extends WXCallbackActivity {

}
