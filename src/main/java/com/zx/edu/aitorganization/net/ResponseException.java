/*
 * Carries a server envelope's status_code and message as an exception, so failure handlers can
 * read the code through getStatusCode.
 */
package com.zx.edu.aitorganization.net;

public class ResponseException extends Exception {

    private int mStatusCode;
    private String message;

    public ResponseException(BaseResponse<?> response) {
        super(response.getMessage());
        mStatusCode = response.getStatus_code();
        message = response.getMessage();
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
