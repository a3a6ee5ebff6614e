/*
 * Declares one GET call whose URL is given per call and whose JSON body becomes an Adds.
 */
package com.synolia.netspeedmeterpro;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<Adds> getIcons(@Url String string);
}
