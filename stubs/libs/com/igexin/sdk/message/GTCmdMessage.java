package com.igexin.sdk.message;

/**
 * Plain stand-in of the Getui push SDK's GTCmdMessage for this project: the result of a command,
 * named by its action code.
 */
public class GTCmdMessage {

    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + "}";
    }
}
