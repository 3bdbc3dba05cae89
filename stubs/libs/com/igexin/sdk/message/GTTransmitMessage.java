package com.igexin.sdk.message;

/**
 * Plain stand-in of the Getui push SDK's GTTransmitMessage for this project: a pass-through
 * message, whose payload is the bytes the sender gave.
 */
public class GTTransmitMessage {

    /**
     * The SDK's message also has task, message and client ids; this stub keeps only the payload.
     */
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
