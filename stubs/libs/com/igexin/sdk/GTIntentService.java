package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Plain stand-in of the Getui push SDK's GTIntentService for this project. The push service is
 * not rebuilt and nothing connects to it. The service hands each intent it is started with to the
 * callback its extras name, so whoever starts it (a test, a local sender) can deliver a
 * pass-through message, a client id, an online state or a command result:
 * {@link #EXTRA_PAYLOAD} (byte[]), {@link #EXTRA_CLIENT_ID} (String), {@link #EXTRA_ONLINE}
 * (boolean), {@link #EXTRA_COMMAND_ACTION} (int). Every start also reports the process id.
 */
public abstract class GTIntentService extends IntentService {

    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_ONLINE = "onlineState";
    public static final String EXTRA_COMMAND_ACTION = "cmdAction";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = this;
        onReceiveServicePid(context, Process.myPid());
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_CLIENT_ID)) {
            onReceiveClientId(context, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
        if (intent.hasExtra(EXTRA_ONLINE)) {
            onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_ONLINE, false));
        }
        if (intent.hasExtra(EXTRA_PAYLOAD)) {
            GTTransmitMessage message = new GTTransmitMessage();
            message.setPayload(intent.getByteArrayExtra(EXTRA_PAYLOAD));
            onReceiveMessageData(context, message);
        }
        if (intent.hasExtra(EXTRA_COMMAND_ACTION)) {
            // Always a plain GTCmdMessage carrying only the action; the SDK hands over subclasses
            // such as SetTagCmdMessage that also carry the command's result.
            GTCmdMessage message = new GTCmdMessage();
            message.setAction(intent.getIntExtra(EXTRA_COMMAND_ACTION, 0));
            onReceiveCommandResult(context, message);
        }
    }

    /**
     * The SDK's service also has notification callbacks, onNotificationMessageArrived and
     * onNotificationMessageClicked, which this stub neither declares nor calls.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);
}
