package com.belnofen.top.net;

/**
 * A response whose "code" is not 200; the code selects the message SimperSubscriber shows.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code) {
        super(code);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
