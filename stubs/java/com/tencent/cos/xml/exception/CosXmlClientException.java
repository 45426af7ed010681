// Stand-in for the Tencent COS XML SDK 5.x (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
