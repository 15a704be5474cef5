/*
 * An IOException carrying an API error code, message and raw data, built from explicit values or
 * from a parsed ApiResponse.
 */
package com.teltaria.framework.net;

import java.io.IOException;

public class ApiException extends IOException {
    public int code;
    public String message;
    public String data;
    private ApiResponse apiResponse;

    public ApiException(int code, String message) {
        super("ApiException code = " + code + ", message = " + message);
        this.code = code;
        this.message = message;
    }

    /**
     * super() leaves the base message null, so getMessage returns null when the response had no
     * message.
     */
    public ApiException(ApiResponse apiResponse) {
        super();
        this.apiResponse = apiResponse;
        this.code = apiResponse.code;
        this.message = apiResponse.message;
        this.data = apiResponse.data;
    }

    @Override
    public String getMessage() {
        if (message != null) {
            return message;
        }
        return super.getMessage();
    }

    /**
     * When the exception was built from code and message, the response is created lazily from the
     * fields, and data stays null.
     */
    public ApiResponse getResponseBody() {
        if (apiResponse == null) {
            apiResponse = new ApiResponse();
            apiResponse.code = code;
            apiResponse.message = message;
            apiResponse.data = data;
        }
        return apiResponse;

    }
}
