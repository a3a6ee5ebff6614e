package com.synolia.netspeedmeterpro;

import c.f.a.a.a.f_2;

import e.i.i_2;

import f.a0;
import f.b0;
import f.c0;
import f.f0;
import f.h0;
import f.k0;
import f.l0;
import f.p0.c_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final String TAG = "ApiClient";
    private static final int REQUEST_TIMEOUT = 60;
    private static Retrofit retrofit = null;
    private static f0 okHttpClient = null;

    /**
     * The HTTP client is built first because Retrofit is given it. After resetApiClient, both are
     * rebuilt on the next call.
     */
    public static Retrofit getClient() {
        if (okHttpClient == null) {
            initOkHttp();
        }
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://adlinks.example/")
                    .client(okHttpClient)
                    .addCallAdapterFactory(new f_2())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static void initOkHttp() {
        // A default client is built only so its settings can be copied into a fresh builder.
        f0 client = new f0(new f0.a_2());
        // Copy the default client's settings into a new builder
        f0.a_2 httpClient = new f0.a_2();
        httpClient.a = client.e_3;
        httpClient.b = client.f_4;
        c.g.a.f_2.b(httpClient.c, client.g);
        c.g.a.f_2.b(httpClient.d, client.h);
        httpClient.e_3 = client.i;
        httpClient.f_4 = client.j;
        httpClient.g = client.k;
        httpClient.h = client.l;
        httpClient.i = client.m;
        httpClient.j = client.n_2;
        httpClient.k = client.o;
        httpClient.l = client.p;
        httpClient.m = client.q;
        httpClient.n = client.r;
        httpClient.o = client.s_2;
        httpClient.p = client.t;
        httpClient.q = client.u;
        httpClient.r = client.v_2;
        httpClient.s_2 = client.w_2;
        httpClient.t = client.x;
        httpClient.u = client.y;
        httpClient.v_2 = client.z;
        httpClient.w_2 = client.A;
        httpClient.x = client.B;
        httpClient.y = client.C;
        httpClient.z = client.D;
        httpClient.A = client.E;
        httpClient.B = client.F;
        httpClient.C = client.G;
        // These three overwrite the copied values. REQUEST_TIMEOUT is in seconds, so each becomes
        // 60 s.
        httpClient.x = c_2.b("timeout", REQUEST_TIMEOUT, TimeUnit.SECONDS);
        httpClient.y = c_2.b("timeout", REQUEST_TIMEOUT, TimeUnit.SECONDS);
        httpClient.z = c_2.b("timeout", REQUEST_TIMEOUT, TimeUnit.SECONDS);


        //HTTP Logging Interceptor
        f.q0.a_2 logging = new f.q0.a_2();
        logging.b = f.q0.a_2.a_3.BODY;
        // Added ahead of the header interceptor below. Interceptors run in the order they are
        // added.
        httpClient.c.add(logging);
        // Adds JSON Accept and Content-Type headers to every request
        httpClient.c.add(new c0() {
            @Override
            public l0 intercept(c0.a_2 chain) throws IOException {
                // The request is rebuilt with the same url, method, body and tags; only the
                // headers change.
                h0 original = chain.request();
                new LinkedHashMap<>();
                b0 url = original.b;
                String method = original.c_4;
                k0 body = original.e_3;
                Map tags;
                if (original.f_4.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = new LinkedHashMap<>(original.f_4);
                }
                a0.a_2 headers = original.d.c();
                headers.a("Accept", "application/json");
                headers.a("Content-Type", "application/json");
                // A request without a url fails here with IllegalStateException instead of being
                // sent.
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                a0 builtHeaders = headers.c();
                byte[] emptyBytes = c_2.a;
                Map immutableTags;
                // Empty tags share one constant map. Otherwise a read-only copy keeps later
                // changes to tags out of the new request.
                if (tags.isEmpty()) {
                    immutableTags = i_2.a;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                }
                h0 request = new h0(url, method, builtHeaders, body, immutableTags);
                return chain.a(request);
            }
        });
        okHttpClient = new f0(httpClient);
    }
    /**
     * Drops both singletons so the next getClient builds fresh ones. Calls already made keep the
     * old client.
     */
    public static void resetApiClient() {
        retrofit = null;
        okHttpClient = null;
    }
}
