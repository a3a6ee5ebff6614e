/*
 * Lazily builds one shared OkHttpClient and one Retrofit instance, and returns the same Retrofit
 * on later calls. getClient creates the OkHttp client first because the Retrofit builder takes it.
 * resetApiClient clears both, so the next getClient builds them again. Every request gets
 * 60-second timeouts, full-body logging and JSON headers.
 */
package com.synolia.netspeedmeterpro;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final String TAG = "ApiClient";
    private static final int REQUEST_TIMEOUT = 60;
    private static Retrofit retrofit = null;
    private static OkHttpClient okHttpClient = null;

    public static Retrofit getClient() {
        if (okHttpClient == null) {
            initOkHttp();
        }
        // The base URL applies only to relative paths, since ApiService passes each request's URL
        // through @Url.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://adlinks.example/")
                    .client(okHttpClient)
                    // Callbacks run on the main thread, as Retrofit does on Android, on any host.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static void initOkHttp() {
        OkHttpClient client = new OkHttpClient();
        // Copy the default client's settings into a new builder
        OkHttpClient.Builder httpClient = client.newBuilder();
        // The call timeout bounds the whole call, from connecting to reading the body; connect and
        // read each also get 60 seconds.
        httpClient.callTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
        httpClient.connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);


        //HTTP Logging Interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // It is added before the header interceptor, so it runs as the outer one and logs each
        // request before Accept and Content-Type are added.
        httpClient.addInterceptor(logging);
        // Adds JSON Accept and Content-Type headers to every request
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Headers.Builder headers = original.headers().newBuilder();
                // add appends rather than replaces, so a request that already carries one of these
                // headers ends up with two values for it.
                headers.add("Accept", "application/json");
                headers.add("Content-Type", "application/json");
                Headers builtHeaders = headers.build();
                Request request = original.newBuilder().headers(builtHeaders).build();
                return chain.proceed(request);
            }
        });
        okHttpClient = httpClient.build();
    }
    public static void resetApiClient() {
        retrofit = null;
        okHttpClient = null;
    }
}
