// Stand-in for the Tencent COS XML SDK 5.x (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final String errorCode;

    public CosXmlServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
