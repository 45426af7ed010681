// Stand-in for the Tencent COS XML SDK 5.x (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves.
package com.tencent.cos.xml.model;

/** What was asked: bucket, object key and the local file. */
public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;
    public final String srcPath;

    public CosXmlRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }
}
