// Stand-in for the Tencent COS XML SDK 5.x (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
