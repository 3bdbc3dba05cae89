package io.rong.imlib.model;

/**
 * Plain stand-in of RongCloud's MessageContent for this project: the body of a message, which
 * encodes itself to bytes (JSON for the messages this program reads).
 */
public abstract class MessageContent {

    public abstract byte[] encode();
}
