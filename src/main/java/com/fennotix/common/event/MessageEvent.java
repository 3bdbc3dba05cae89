/*
 * Immutable pair of a server status code and its message; both fields are set once in the
 * constructor and only read after that.
 */
package com.fennotix.common.event;

/**
 * Posted on EventBus when the server answers "not logged in" (-1) or "version expired" (-2).
 */
public class MessageEvent {
    private final int code;
    private final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
