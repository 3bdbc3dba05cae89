package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;

/**
 * Plain stand-in of the RongCloud IM client for this project. The IM service is not rebuilt and
 * this client never connects to any server: connect reports on the main looper that the network
 * cannot be reached (CONNECTING, then NETWORK_UNAVAILABLE to the status listener, and
 * {@link ErrorCode#RC_NET_UNAVAILABLE} to the callback), so no message ever arrives.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;

    private RongIMClient() {
    }

    /**
     * Nothing to set up: there is no server to reach.
     */
    public static void init(Context context) {
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static RongIMClient connect(String token, final ConnectCallback callback) {
        final ConnectionStatusListener statusListener = connectionStatusListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTING);
                    statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
                if (callback != null) {
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
        return INSTANCE;
    }

    /**
     * Result of {@link #connect}: onSuccess is given the connected user id.
     */
    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(1);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public interface OnReceiveMessageListener {

        /**
         * @param left how many messages are still to come after this one
         */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE,
            CONNECTED,
            CONNECTING,
            DISCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT,
            SERVER_INVALID
        }
    }
}
