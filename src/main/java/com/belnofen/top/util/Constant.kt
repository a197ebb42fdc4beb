/*
 * Holds the app-wide constants in one object: int request codes, the application id, the
 * preferences file name, and string keys for stored fields and Intent extras. All are const, so
 * their values are inlined where they are used.
 */
package com.belnofen.top.util

object Constant{
    /**
     * UPDATENC, REQUEST_CODE_PICK_IMAGE and REQ_GALLERY are distinct (111, 222, 333), so results
     * for them can be told apart in one handler.
     */
    const val UPDATENC = 111
    const val APPLICATION_ID = "com.belnofen.top"
    const val BUGLY_ID = "YOUR_BUGLY_APP_ID"
    const val PREFS_NAME = "settings"
    const val REQUEST_CODE_PICK_IMAGE = 222
    const val NEWS_LETTER_POSITION = "news_letter_position"
    const val _login_bean="login"
    const val _user_id="user_id"
    const val _phone="phone"
    const val _nick_name="nick_name"
    const val _token="token"
    const val _coin="coin"
    const val _report_id="report_id"
    const val _project_id="project_id"
    const val main_position = "main_position"
    const val _news_url = "news_url"
    const val _news_id = "news_id"
    const val _news_source = "news_source"
    /**
     * These two are the extra keys that CommonUtil.goTo puts on the WebActivity Intent.
     */
    const val webUrl = "webUrl"
    const val webTitle = "webTitle"
    const val HAS_NETWORK_KEY = "has_network"
    const val REQ_GALLERY = 333
}
