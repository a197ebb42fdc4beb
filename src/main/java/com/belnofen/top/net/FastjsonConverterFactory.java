/*
 * Retrofit gets one converter for every type. It reads the body fully as text first, then chooses
 * between returning it raw and parsing it.
 */
package com.belnofen.top.net;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Response bodies read with fastjson; a String result gets the body text as it came.
 */
public class FastjsonConverterFactory extends Converter.Factory {

    public static FastjsonConverterFactory create() {
        return new FastjsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                String text = body.string();
                return type == String.class ? text : JSON.parseObject(text, type);
            } finally {
                // The body is closed even when reading or parsing throws.
                body.close();
            }
        };
    }
}
