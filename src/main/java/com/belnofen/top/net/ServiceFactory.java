/*
 * Lazily makes one shared instance on the default OkHttp client. The raw-Map overloads copy the
 * entries into a new HashMap and pass it to the method of the same name.
 */
package com.belnofen.top.net;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * LoginServiceFactory on the default client, taking any Map as parameters.
 */
public class ServiceFactory extends LoginServiceFactory {

    private static ServiceFactory mInstance;

    /**
     * The first check skips the lock once the instance exists. The second, inside the lock, stops
     * two threads from each creating one.
     */
    public static ServiceFactory getInstance() {
        if (mInstance == null) {
            synchronized (ServiceFactory.class) {
                if (mInstance == null) {
                    mInstance = new ServiceFactory();
                }
            }
        }
        return mInstance;
    }

    public ServiceFactory() {
        super(OkHttpProvider.getDefaultOkHttpClient());
    }

    public Observable<String> getObservable(Map map, String url) {
        return getObservable(new HashMap(map), url);
    }

    public Observable<String> postObservable(Map map, String url) {
        return postObservable(new HashMap(map), url);
    }

    public Observable<String> getQueryObservable(Map map, String url) {
        return getQueryObservable(new HashMap(map), url);
    }
}
