/*
 * OkHttp interceptor that adds the versioned Accept header and the current bearer token to every
 * request, then reads the JSON envelope of each reply. A status_code of 103 stores the token sent
 * back and retries the request once with it; 101, 102 or 104 clear the saved login and open
 * MainActivity with a logout flag. Because reading the body consumes it, any reply that is not
 * retried is rebuilt from the buffered text with its original media type.
 */
package com.zx.edu.aitorganization.net;

import android.content.Intent;
import android.util.Log;

import com.zx.edu.aitorganization.MyApplication;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

//拦截器
public class ResultInterceptor implements Interceptor {

    private String TAG = "okhttp";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {

        Request request = chain.request()
                .newBuilder()
                .addHeader("Accept", "application/vnd.ait.v1+json")
                .addHeader("Authorization", "Bearer " + Constant.getTOKEN())
                .build();

        Log.w(TAG, "request:" + request.toString());
        Log.w(TAG, "request:" + request.header("Accept"));

        long t1 = System.nanoTime();
        okhttp3.Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        Log.w(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        MediaType mediaType = response.body().contentType();
        // string() reads the whole body into memory and can be called only once, which is why the
        // response is rebuilt from content at the end.
        String content = response.body().string();

        Log.w(TAG, "response body length:" + content.length());

        try {

            JSONObject jsonObject = new JSONObject(content);

            // getInt throws JSONException when status_code is absent or the body is not a JSON
            // object; the catch below then lets the reply pass through unchanged.
            if (jsonObject.getInt("status_code") == 103) {
                //自动更新下token并返回

                LoginStatusUtil.saveToken(jsonObject.getString("token"));
                Constant.setTOKEN(jsonObject.getString("token"));

                // The retry copies the original request and swaps only the Authorization header,
                // keeping URL, method and body.
                Request rn = response.request().newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer " + jsonObject.getString("token"))
                        .build();

                response.body().close();

                // The Authorization header is removed from the logged headers so the new token is
                // not written to the log; the timing shown is still that of the first call.
                Log.w(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                        rn.url(), (t2 - t1) / 1e6d, rn.headers().newBuilder().removeAll("Authorization").build()));

                // The retried reply is returned directly, without being checked for another 103.
                return chain.proceed(rn);
            } else if (jsonObject.getInt("status_code") == 101 || jsonObject.getInt("status_code") == 102 || jsonObject.getInt("status_code") == 104) {

                // Login state is cleared before MainActivity is started, and the original reply is
                // still passed on to the caller afterwards.
                LoginStatusUtil.clear();

                SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "token", "");

                Intent intent = new Intent(MyApplication.getMyApplicationContext(), MainActivity.class);
                // NEW_TASK is required to start an activity from the application context;
                // SINGLE_TOP reuses a MainActivity that is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("logout", true);

                MyApplication.getMyApplicationContext().startActivity(intent);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}
