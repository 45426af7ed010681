/*
 * Retrofit endpoint that fetches the raw, unparsed body of any URL the caller supplies.
 */
package com.zx.edu.aitorganization.FileAcitivty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {


    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);

}
