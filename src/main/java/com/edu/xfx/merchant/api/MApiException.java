/*
 * Turns any failure in a request pipeline into one exception type that carries a numeric status, a
 * display message and a subCode. handleException tests the throwable's class in a fixed order. A
 * retrofit HttpException keeps its HTTP code, and an MServerException keeps the server's status,
 * message and subCode. Parse, cast, network, SSL, timeout, host-lookup and null-pointer failures
 * each get an ERROR constant and a fixed Chinese message, and anything else becomes UNKNOWN.
 * getMessage returns that mapped message instead of the cause's.
 */
package com.edu.xfx.merchant.api;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.zhouyou.http.model.ApiResult;

import java.io.NotSerializableException;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class MApiException extends Exception {
    private final int status;
    private String msg;
    private String subCode;


    /**
     * Keeps the cause and starts msg from its message. Every branch of handleException overwrites
     * msg after construction, so its results always hold the mapped text.
     */
    public MApiException(Throwable throwable, int status, String subCode) {
        super(throwable);
        this.status = status;
        this.msg = throwable.getMessage();
        this.subCode = subCode;
    }

    /**
     * Leaves subCode null, so every category mapped to an ERROR constant has a null subCode, while
     * HTTP errors get "".
     */
    public MApiException(Throwable throwable, int status) {
        super(throwable);
        this.status = status;
        this.msg = throwable.getMessage();
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    /**
     * A null result counts as failure. Otherwise the answer's own isOk decides, which for
     * CustomApiResult means status equals 200.
     */
    public static boolean isOk(ApiResult result) {
        if (result == null) {
            return false;
        }
        if (result.isOk()) {
            return true;
        }
        return false;
    }

    /**
     * The first matching instanceof check wins. Example: a java.net.SocketTimeoutException gives
     * status 1005 (TIMEOUT_ERROR) and message 连接超时, and an HTTP 404 gives status 404 with subCode
     * "".
     */
    public static MApiException handleException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) throwable;
            // code() is the HTTP status of the response, so HTTP failures report that status, such
            // as 500, and not an ERROR constant.
            MApiException apiException = new MApiException(throwable, httpException.code(), "");
            apiException.msg = httpException.getMessage();
            return apiException;
        } else if (throwable instanceof MServerException) {
            MServerException serverException = (MServerException) throwable;
            // Rejections thrown as MServerException by MyGsonResponseBodyConverter or MHandleFuc
            // keep the server's status, message and subCode unchanged.
            MApiException apiException = new MApiException(throwable, serverException.getStatus(), serverException.getSubCode());
            apiException.msg = serverException.getMsg();
            return apiException;
        } else if (throwable instanceof JsonParseException
                    || throwable instanceof JSONException
                    || throwable instanceof JsonSyntaxException
                    || throwable instanceof JsonSerializer
                    || throwable instanceof NotSerializableException
                    || throwable instanceof ParseException) {
            MApiException apiException = new MApiException(throwable, ERROR.PARSE_ERROR);
            apiException.msg = "解析错误";
            return apiException;
        } else if (throwable instanceof ClassCastException) {
            MApiException apiException = new MApiException(throwable, ERROR.CAST_ERROR);
            apiException.msg = "类型转换错误";
            return apiException;
        } else if (throwable instanceof ConnectException) {
            MApiException apiException = new MApiException(throwable, ERROR.NETWORD_ERROR);
            apiException.msg = "连接失败";
            return apiException;
        } else if (throwable instanceof SSLHandshakeException) {
            MApiException apiException = new MApiException(throwable, ERROR.SSL_ERROR);
            apiException.msg = "证书验证失败";
            return apiException;
        } else if (throwable instanceof ConnectTimeoutException) {
            MApiException apiException = new MApiException(throwable, ERROR.TIMEOUT_ERROR);
            apiException.msg = "连接超时";
            return apiException;
        } else if (throwable instanceof java.net.SocketTimeoutException) {
            MApiException apiException = new MApiException(throwable, ERROR.TIMEOUT_ERROR);
            apiException.msg = "连接超时";
            return apiException;
        } else if (throwable instanceof java.net.UnknownHostException) {
            MApiException apiException = new MApiException(throwable, ERROR.UNKNOWNHOST_ERROR);
            apiException.msg = "无法解析该域名";
            return apiException;
        } else if (throwable instanceof java.lang.NullPointerException) {
            MApiException apiException = new MApiException(throwable, ERROR.NULLPOINTER_EXCEPTION);
            apiException.msg = "NullPointerException";
            return apiException;
        } else {
            MApiException apiException = new MApiException(throwable, ERROR.UNKNOWN);
            apiException.msg = "未知错误";
            return apiException;
        }
    }


    /**
     * Code that only calls getMessage sees the mapped text, not the cause's message.
     */
    @Override
    public String getMessage() {
        return msg;
    }

    /**
     * Client-side status codes for failures that have no server status. handleException picks one
     * of them for each category it recognises.
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1004;
        public static final int TIMEOUT_ERROR = 1005;
        public static final int CAST_ERROR = 1007;
        public static final int REQUEST_CANCEL = 1008;
        public static final int UNKNOWNHOST_ERROR = 1009;
        public static final int NULLPOINTER_EXCEPTION = 1010;
        public static final int INVOKE_ERROR = 1006;
    }
}
