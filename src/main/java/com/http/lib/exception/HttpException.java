/*
 * Turns any Throwable into a checked exception carrying a display message and a numeric error
 * code. getMessage returns that message rather than the cause's. handleException picks the message
 * and code from the throwable's runtime type: 1 for network failures, 2 for null pointers, 3 for
 * handshake failures, 4 for casts, 5 for parsing, and 0 otherwise.
 */
package com.http.lib.exception;

import com.base.autopathbase.ChangeQuickRedirect;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class HttpException extends Exception {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String errorMsg;

    public int errorCode;
    
    /**
     * errorCode stays at its default 0 with this constructor.
     */
    public HttpException(Throwable cause, final String errorMsg) {
        super(cause);
        this.errorMsg = errorMsg;
    }
    
    public HttpException(Throwable cause, final String errorMsg, final int errorCode) {
        super(cause);
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }
    
    /**
     * Returns errorMsg even when it is null, never the wrapped cause's message.
     */
    @Override
    public String getMessage() {
        return errorMsg;
    }
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public static HttpException handleException(Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 15613,
                new Class[]{Throwable.class}, HttpException.class);
        if (result.isSupported) {
            return (HttpException) result.result;
        }
        // The checks run top to bottom and the first match wins. SocketTimeoutException,
        // ConnectException, UnknownHostException, SSLHandshakeException and
        // NotSerializableException are all IOExceptions, so they must come before the general
        // IOException branch or they would lose their own codes.
        if (e instanceof HttpException) {
            final HttpException httpException = (HttpException) e;
            // Wrapped again with its message kept; through the two-argument constructor the new
            // code is 0.
            return new HttpException(httpException, httpException.getMessage());
        }
        else if (e instanceof SocketTimeoutException) {
            return new HttpException(e, "网络连接异常", 1);
        }
        else if (e instanceof ConnectException) {
            return new HttpException(e, "网络连接异常", 1);
        }
        else if (e instanceof ConnectTimeoutException) {
            return new HttpException(e, "网络连接异常", 1);
        }
        else if (e instanceof UnknownHostException) {
            return new HttpException(e, "网络连接异常", 1);
        }
        else if (e instanceof NullPointerException) {
            return new HttpException(e, "空指针异常", 2);
        }
        else if (e instanceof SSLHandshakeException) {
            return new HttpException(e, "证书验证失败", 3);
        }
        else if (e instanceof ClassCastException) {
            return new HttpException(e, "类型转换错误", 4);
        }
        else if (e instanceof JSONException || e instanceof NotSerializableException || e instanceof ParseException) {
            return new HttpException(e, "解析错误", 5);
        }
        else if (e instanceof IllegalStateException || e instanceof IOException) {
            // Passes the original message through, which may be null, and leaves the code at 0.
            return new HttpException(e, e.getMessage());
        }
        else {
            // Any other type, including unchecked exceptions not listed above, gets the generic
            // message and code 0.
            return new HttpException(e, "未知异常", 0);
        }
    }
}
