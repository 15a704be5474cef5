/*
 * Mutable bean with public fields that Gson fills by name in ConverterProvider.
 */
package com.teltaria.framework.net;

/**
 * The server's reply envelope {code, message, data}: code 0 is success, data keeps the raw JSON
 * text of the payload.
 */
public class ApiResponse {
    public int code;
    public String message;
    public String data;

    public ApiResponse() {
    }
}
