/*
 * Retrofit converter factory that maps request and response bodies to and from JSON through one
 * Gson instance. For each type Retrofit asks about, it fetches Gson's TypeAdapter and wraps it in
 * a request or response converter.
 */
package com.mx.obverel.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // A null Gson fails at construction rather than at first conversion.
        if (gson==null){
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /**
     * Uses a default Gson with no custom adapters registered.
     */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                    Annotation[] methodAnnotations, Retrofit retrofit) {
        // With no type, every value converts to a null request body.
        if (type==null) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return null;
                }
            };
        }
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                      Retrofit retrofit) {
        // With no type, any response converts to an empty string without the body being read.
        if (type==null){
            return new Converter() {
                @Override
                public Object convert(Object value) {
                    return "";
                }
            };
        }
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
