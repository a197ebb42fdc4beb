package com.belnofen.top.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnofen.top.OneTopApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the cookies the server sets (the login session travels only this way) and sends them back
 * on every request, whatever the host. They outlive the process, as the login in the prefs does.
 */
public class SaveCookiesInterceptor implements Interceptor {

    private static final String PREFS = "cookies";

    private static SharedPreferences store() {
        return OneTopApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 退出登录时清除 cookie */
    public static void clearCookie() {
        store().edit().clear().apply();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        StringBuilder cookies = new StringBuilder();
        for (Map.Entry<String, ?> cookie : store().getAll().entrySet()) {
            if (cookies.length() > 0) cookies.append("; ");
            cookies.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        if (cookies.length() > 0) builder.header("Cookie", cookies.toString());
        Response response = chain.proceed(builder.build());
        SharedPreferences.Editor editor = store().edit();
        for (String header : response.headers("Set-Cookie")) {
            String pair = header.split(";", 2)[0];
            int eq = pair.indexOf('=');
            if (eq > 0) editor.putString(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        editor.apply();
        return response;
    }
}
