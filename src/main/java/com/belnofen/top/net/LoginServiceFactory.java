/*
 * Builds Retrofit services over the login OkHttp client from OkHttpProvider and offers helpers
 * that turn values into RequestBody objects. getInstance lazily creates one shared instance.
 * createService builds a new Retrofit on each call with a fastjson converter and an RxJava 2 call
 * adapter, and each Observable helper creates a RequestS service and calls one of its methods.
 * addParameter fills a per-instance map of multipart parts that bulider returns. io_main
 * subscribes on an IO thread and delivers on the main thread.
 */
package com.belnofen.top.net;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class LoginServiceFactory {

    private static LoginServiceFactory mInstance;
    private final OkHttpClient mOkHttpClient;
    private Map<String, RequestBody> params = new HashMap<>();

    public static LoginServiceFactory getInstance() {
        // Double-checked creation: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both passed the outer check from each constructing
        // one.
        if (mInstance == null) {
            synchronized (LoginServiceFactory.class) {
                if (mInstance == null) {
                    mInstance = new LoginServiceFactory();
                }
            }
        }
        return mInstance;
    }

    public LoginServiceFactory() {
        this(OkHttpProvider.getLoginDefaultOkHttpClient());
    }

    /**
     * The protected constructor lets a subclass supply another client. The public one always uses
     * the login default.
     */
    protected LoginServiceFactory(OkHttpClient client) {
        mOkHttpClient = client;
    }

    public <S> S createService(Class<S> serviceClass) {
        // Services from separate calls share the OkHttp client but not a Retrofit instance,
        // because each call builds a fresh one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(mOkHttpClient)
                .addConverterFactory(FastjsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    /**
     * The int and long overloads send the decimal text as text/plain, for example 42 becomes the
     * body "42".
     */
    public static RequestBody createRequestBody(int params) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(params));
    }

    public static RequestBody createRequestBody(long params) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(params));
    }

    /**
     * HashMap 转换为 JSON 请求类型
     */
    public static RequestBody createRequestBody(HashMap<String, String> params) {
        JSONObject json = new JSONObject();
        // A null or empty map skips the loop, so the body is "{}".
        if (null != params && !params.isEmpty()) {
            // If put throws JSONException, the exception is printed and the entries added before
            // it are still sent.
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
    }

    public LoginServiceFactory addParameter(String key, Object value) {
        if (value instanceof String) {
            // String values become text/plain UTF-8 parts under their key.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), (String) value);
            params.put(key, body);
        } else if (value instanceof File) {
            MediaType type = MediaType.parse("multipart/form-data;charset=utf-8");
            RequestBody body = RequestBody.create(type, (File) value);
            // For example, key "avatar" with file a.png is stored under avatar"; filename="a.png.
            File file = (File) value;
            // the part name carries the file name into the Content-Disposition header
            params.put(key + "\"; filename=\"" + file.getName(), body);
        }
        // Values that are neither String nor File are skipped without notice. Returning this
        // allows addParameter calls to be chained.
        return this;
    }

    public Map<String, RequestBody> bulider() {
        // The same map instance is returned, and nothing here clears it, so parts added earlier
        // remain for later calls on this instance.
        return params;
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        // Apply it with compose: subscription and disposal run on the IO scheduler, and results
        // arrive on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getObservable(HashMap map, String url) {
        // Sends the map as a JSON body built by createRequestBody, while getQueryObservable passes
        // the map itself to getObser.
        return createService(RequestS.class).getObser(url, createRequestBody(map));
    }

    public Observable<String> postObservable(HashMap map, String url) {
        return createService(RequestS.class).postObser(url, map);
    }

    public Observable<String> putObservable(HashMap map, String url) {
        return createService(RequestS.class).putObser(url, map);
    }

    public Observable<String> getQueryObservable(HashMap map, String url) {
        return createService(RequestS.class).getObser(url, map);
    }

    public Observable<String> postObservableTest(HashMap map, String url) {
        return createService(RequestS.class).postObser(url, map);
    }

    public Observable<String> getResult(String url) {
        return createService(RequestS.class).getResult(url);
    }
}
