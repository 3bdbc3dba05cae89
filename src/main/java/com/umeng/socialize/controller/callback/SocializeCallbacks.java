/*
 * Defines the callback contracts the sharing layer uses to report back to callers: message lists,
 * friends, generic results, info maps, plain state, platform and share status, authorization, and
 * taps on a share button. The outer class only serves as a namespace for these nested types, since
 * it is abstract and its constructor is private. Four of the interfaces extend
 * CallbackRegistry.Listener, so they can be held by that registry, while the rest are plain. Most
 * of them pair a start hook with a method that delivers a status code or outcome.
 */
package com.umeng.socialize.controller.callback;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.CallbackRegistry;
import com.umeng.socialize.bean.PlatformInfo;
import com.umeng.socialize.bean.ResultData;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareEntity;
import com.umeng.socialize.bean.SocializeMessage;
import com.umeng.socialize.bean.UMFriend;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;
import java.util.Map;

public abstract class SocializeCallbacks {

    /**
     * Private, so no code outside this class can instantiate or subclass it.
     */
    private SocializeCallbacks() {
    };

    /**
     * Delivers a list of SocializeMessage items with a ShareEntity and an int status.
     */
    public static interface ListCallback {
        /**
         * Sends result of data retrived.
         */
        public abstract void onResult(int status, List<SocializeMessage> msgs, ShareEntity entity);

        public void onStart();

    }

    /**
     * 获取好友的接口
     */
    public static interface FriendsCallback {
        /**
         * Delivers the friend list together with an int status code.
         */
        public abstract void onFriends(int status, List<UMFriend> friendList);

        void onStart();
    }

    /**
     * Delivers a single ResultData object with an int status.
     */
    public static interface ResultCallback {
        /**
         * Sends result of data retrived.
         */
        public abstract void onResult(int status, ResultData result);

        void onStart();
    }

    /**
     * An abstract class rather than an interface, with empty default bodies, so a subclass
     * overrides only the steps it cares about.
     */
    public static abstract class SimpleCallback {
        /**
         * start sharing
         */
        public void onStart() {
        }

        /**
         * Update the precent to user.
         * @param percent
         *            . Percent of progress bar.
         */
        public void onProgress(int percent) {
        };

        /**
         * On share complete.
         * 
         * @param platform
         *            .A SHARE_MEDIA instance to specify the platform to share
         *            the content.
         * @param isSuccess
         *            .Whether the share process succeeded.
         */
        public void onComplete(SHARE_MEDIA platform, boolean isSuccess) {

        }

    }

    /**
     * 获取第三方平台操作的回调接口
     */
    public static interface PlatformCallback extends CallbackRegistry.Listener {
        /**
         * Get resourse status from source.
         */
        public abstract void onPlatformResult(PlatformInfo platObj, int eCode, ShareEntity entity);

        /**
         * The result method identifies the platform through a PlatformInfo object rather than a
         * SHARE_MEDIA value.
         */
        void onStart();

    }

    /**
     * 点击分享按钮之后的事件监听接口
     */
    public static interface ShareClickListener {
        /**
         * Receives the context, the entity and a PlatformShareCallback, so the listener gets a
         * status callback along with the share data.
         */
        public abstract void onClick(Context context, ShareEntity entity,
                PlatformShareCallback shareCallback);
    }

    /**
     * Same shape as PlatformCallback, except that the status names its platform by SHARE_MEDIA.
     */
    public static interface PlatformShareCallback extends CallbackRegistry.Listener {
        /**
         * Get resourse status from source.
         */
        public abstract void onPlatformStatus(SHARE_MEDIA platform, int eCode,
                ShareEntity entity);

        void onStart();
    }

    /**
     * 直接使用分享接口的回调
     */
    public static interface StatusCallback extends CallbackRegistry.Listener {
        /**
         * Reports a status code for a direct share, with no platform argument.
         */
        public abstract void onStatus(int status, ShareEntity entity);

        void onStart();

    }

    /**
     * Each method carries the SHARE_MEDIA concerned. Outcomes are split into success with a Bundle
     * of values, error with a SocializeException, and cancel, instead of an int status.
     */
    public static interface AuthCallback extends CallbackRegistry.Listener {
        public void onSuccess(Bundle values, SHARE_MEDIA platform);

        public void onStart(SHARE_MEDIA platform);

        public void onError(SocializeException e, SHARE_MEDIA platform);

        public void onCancel(SHARE_MEDIA platform);
    }

    /**
     * Delivers a map keyed by strings, and closes with onEnd rather than opening with onStart.
     */
    public static interface InfoCallback {

        public void onResult(int status, Map<String, Object> infos);

        void onEnd();
    }

    /**
     * Carries no result payload, only start and end notifications.
     */
    public static interface StateCallback {

        void onStart();

        void onEnd();
    }
}
