package com.belnofen.top.net;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP clients. The system property "app.backend" (a base URL such as http://127.0.0.1:8080)
 * sends every request to that server instead of the host the code names; without it the URLs stand.
 */
public class OkHttpProvider {

    public static final String BACKEND_PROPERTY = "app.backend";

    private static OkHttpClient mDefaultClient;
    private static OkHttpClient mLoginClient;

    public static synchronized OkHttpClient getDefaultOkHttpClient() {
        if (mDefaultClient == null) mDefaultClient = newClient(15);
        return mDefaultClient;
    }

    public static synchronized OkHttpClient getLoginDefaultOkHttpClient() {
        if (mLoginClient == null) mLoginClient = newClient(30);
        return mLoginClient;
    }

    private static OkHttpClient newClient(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    String backend = System.getProperty(BACKEND_PROPERTY);
                    HttpUrl target = backend == null ? null : HttpUrl.parse(backend);
                    if (target == null) return chain.proceed(chain.request());
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .addInterceptor(new SaveCookiesInterceptor())
                .build();
    }
}
