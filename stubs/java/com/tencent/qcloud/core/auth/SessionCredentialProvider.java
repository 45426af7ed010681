// Stand-in for the Tencent COS XML SDK 5.x (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.HttpRequest;

/** Keeps the temporary-key request; the stand-in upload is not signed, so the keys are never fetched. */
public class SessionCredentialProvider implements QCloudCredentialProvider {
    private final HttpRequest<?> request;

    public SessionCredentialProvider(HttpRequest<?> request) {
        this.request = request;
    }
}
