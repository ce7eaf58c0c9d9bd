package com.edu.xfx.merchant.api;

/**
 * A non-200 status from the server. Keeps the server's status, message and subCode so
 * MApiException.handleException can pass them on.
 */
public class MServerException extends RuntimeException {
    private final int status;
    private final String msg;
    private final String subCode;

    public MServerException(int status, String msg, String subCode) {
        super(msg);
        this.status = status;
        this.msg = msg;
        this.subCode = subCode;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubCode() {
        return subCode;
    }
}
