/*
 * Sends real requests from RetrofitUtils.getApiService() to a local MockWebServer and records what
 * the BaseObserver callbacks receive as strings in results, so one assertEquals can check the
 * whole callback history. setUp starts the server, points the api.base_url system property at it,
 * and stores the token "old" in both LoginStatusUtil and Constant. tearDown stops the server and
 * clears the property. Each test queues canned replies, calls requestCode once, and then checks
 * results, the recorded requests, and any token or activity side effects.
 */
package com.zx.edu.aitorganization.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * How an API answer reaches a BaseObserver: RetrofitUtils.getApiService() against a local server,
 * through ResultInterceptor (headers, 103 token refresh, 101 forced logout).
 */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * A new server is made for each test, so queued replies and request counts do not carry over
     * between tests.
     */
    private MockWebServer server;
    /**
     * Holds one entry per callback. Comparing its toString with a one-element "[...]" also proves
     * that exactly one callback fired.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Gives the client the address of the local server. server.url("/") ends in a slash, so
        // paths such as api/vcourses/1 can be appended directly.
        System.setProperty("api.base_url", server.url("/").toString());
        // Both token stores start as "old", so later checks can tell an unchanged token from a
        // refreshed one.
        LoginStatusUtil.saveToken("old");
        Constant.setTOKEN("old");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("api.base_url");
    }

    /** Sends the captcha request; results get "ok:<data>" or "<exception message>:<message>". */
    private void requestCode() {
        RetrofitUtils.getApiService().getCode("13800000000").subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                results.add("ok:" + result);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // The tests expect e.getMessage() to be the status code as text: a body
                // status_code of 422 gives "422", and HTTP 404 gives "404".
                results.add(e.getMessage() + ":" + errorMsg);
            }
        });
    }

    /**
     * Queues one reply. MockWebServer hands replies out in order, so two calls give the first and
     * second answers of a retried request.
     */
    private void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    @Test
    public void status200DeliversDataAndRequestCarriesHeaders() throws Exception {
        // HTTP 200 with status_code 200 is the success case, and onSuccess receives the data field
        // "1234" as it is.
        answer(200, "{\"status_code\":200,\"message\":\"ok\",\"data\":\"1234\"}");
        requestCode();
        assertEquals("[ok:1234]", results.toString());
        // takeRequest returns what the client actually sent, so the path with its query parameter
        // and both headers can be checked.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/sms/captcha?phone=13800000000", request.getPath());
        assertEquals("application/vnd.ait.v1+json", request.getHeader("Accept"));
        assertEquals("Bearer old", request.getHeader("Authorization"));
    }

    @Test
    public void otherStatusCodeFailsWithServerMessage() {
        // The HTTP status is 200, but the body's status_code 422 still routes the call to
        // onFailure with the server's message.
        answer(200, "{\"status_code\":422,\"message\":\"手机号格式错误\"}");
        requestCode();
        assertEquals("[422:手机号格式错误]", results.toString());
    }

    @Test
    public void http404FailsBeforeTheBodyIsRead() {
        // HTTP 404 produces a fixed error text, and the body "Not Found" appears nowhere in the
        // result.
        answer(404, "Not Found");
        requestCode();
        assertEquals("[404:服务器开了会儿小差~]", results.toString());
    }

    @Test
    public void missingBodyFailsLikeA404() {
        // A 204 reply has no body, and it is expected to fail with exactly the same code and text
        // as the 404.
        server.enqueue(new MockResponse().setResponseCode(204));
        requestCode();
        assertEquals("[404:服务器开了会儿小差~]", results.toString());
    }

    @Test
    public void status103SavesTheNewTokenAndRetries() throws Exception {
        // The first reply asks for a refresh and carries the new token. The second reply answers
        // the retried request.
        answer(200, "{\"status_code\":103,\"token\":\"fresh\"}");
        answer(200, "{\"status_code\":200,\"data\":\"again\"}");
        requestCode();
        assertEquals("[ok:again]", results.toString());
        // Exactly two requests reached the server: the original and one retry.
        assertEquals(2, server.getRequestCount());
        // Skips the first recorded request, which was sent with the old token.
        server.takeRequest();
        assertEquals("Bearer fresh", server.takeRequest().getHeader("Authorization"));
        assertEquals("fresh", Constant.getTOKEN());
        assertEquals("fresh", LoginStatusUtil.getToken());
    }

    @Test
    public void status101LogsOutAndOpensMainActivity() {
        // status_code 101 fails the call with the server's message and also clears the saved
        // token.
        answer(200, "{\"status_code\":101,\"message\":\"请重新登录\"}");
        requestCode();
        assertEquals("[101:请重新登录]", results.toString());
        assertEquals("", LoginStatusUtil.getToken());
        // Robolectric records started activities. The next one must be MainActivity with the
        // boolean extra logout set.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("logout", false));
    }

    @Test
    public void unreachableServerGivesAReadableMessage() throws Exception {
        // Shutting the server down first makes the connection itself fail, so the error comes from
        // the network and not from a reply.
        server.shutdown();
        requestCode();
        assertEquals(1, results.size());
        // Only the text after the colon is fixed. The exception message before it depends on the
        // network error, so only the ending is checked.
        assertTrue(results.get(0), results.get(0).endsWith(":网络连接异常，请检查您的网络状态"));
    }
}
