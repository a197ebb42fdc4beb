/* Stand-in for UMeng Share (com.umeng.socialize, not served by any registry): only the members the app calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { SINA, QQ, WEIXIN, QZONE, WEIXIN_CIRCLE }
