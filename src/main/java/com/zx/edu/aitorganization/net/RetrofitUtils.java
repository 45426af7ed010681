package com.zx.edu.aitorganization.net;

import com.zx.edu.aitorganization.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit client for the app's REST API. The base address is BuildConfig.BASE_URL unless the
 * system property api.base_url names another one (runs and tests point it at a local server).
 */
public class RetrofitUtils {

    private static ApiService apiService;
    private static String baseUrl;

    public static synchronized ApiService getApiService() {
        String url = System.getProperty("api.base_url", BuildConfig.BASE_URL);
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ResultInterceptor())
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    // Scalars first, so Call<String> gets the raw body; the rest goes through Gson.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }

    /**
     * An absolute address the code names (uploads, version check, key service, socket) goes to the
     * api.base_url host when that setting is given, and stays as it is otherwise.
     */
    public static String hostUrl(String url) {
        String base = System.getProperty("api.base_url");
        if (base == null) {
            return url;
        }
        HttpUrl b = HttpUrl.get(base);
        String scheme = url.startsWith("ws") ? "ws" : b.scheme();
        return url.replaceFirst("^\\w+://[^/]+", scheme + "://" + b.host() + ":" + b.port());
    }
}
