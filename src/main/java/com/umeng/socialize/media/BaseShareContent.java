/*
 * Adds a title and a target URL to the simple share content. It also accepts any UMediaObject as
 * the media, stored in the inherited image field. Media queries (parameter map, bytes, type,
 * availability, URL, callback) are forwarded to that object when it is set, with fallbacks when it
 * is null. The Parcel layout is the superclass's content and media, then title, then target URL,
 * and platform subclasses reach this layout through super(in), so reads and writes must stay in
 * this order. Subclasses only need to supply getShareMedia.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.text.TextUtils;

import com.umeng.socialize.bean.ShareEntity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseShareContent extends SimpleShareContent {
    protected String title = "";
    protected String targetUrl = "";

    public BaseShareContent() {

    }

    protected BaseShareContent(Parcel in){
        super(in);
        // Reads the two strings that writeToParcel appends after the superclass fields; a null
        // Parcel keeps the "" defaults.
        if(in!=null){
            title = in.readString();
            targetUrl = in.readString();
        }
    }

    /**
     * 直接声明一个UMediaObject，方便使用图片媒体
     * 
     * @param umImage
     */
    public BaseShareContent(UMediaObject umImage) {
        // The field accepts any UMediaObject. getImage returns null when it is not a ShareImage,
        // while getMediaObject returns it either way.
        this.image = umImage;
    }

    public BaseShareContent(String shareContent) {
        this.content = shareContent;
    }

    public void setMediaObject(UMediaObject mediaObject) {
        this.image = mediaObject;
    }

    public UMediaObject getMediaObject() {
        return this.image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes content and image first, so title and targetUrl must follow, in
        // this order, to match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(targetUrl);

    }

    @Override
    public Map<String, Object> toParamMap() {

        Map<String, Object> mParams = new HashMap<String, Object>();

        // Returns the media object's own map when one is set, and a fresh empty map otherwise,
        // never null.
        if (this.image != null) {
            mParams = this.image.toParamMap();
        } else {
            mParams = new HashMap<String, Object>();
        }

        return mParams;
    }

    @Override
    public void setCallback(MediaCallback callback) {
        if (this.image != null) {
            this.image.setCallback(callback);
        }
    }
    
    @Override
    public byte[] getBytes() {

        byte[] bytes = null;
        if (this.image != null) {
            bytes = this.image.getBytes();
        }
        return bytes;
    }
    
    @Override
    public MediaType getMediaType() {

        // With no media but non-empty content, for example content "hi", the result is TEXT. With
        // neither media nor content, it is null.
        MediaType type = null;
        if (this.image != null) {
            type = this.image.getMediaType();
        } else if (!TextUtils.isEmpty(this.content)) {
            type = MediaType.TEXT;
        }
        return type;
    }

    @Override
    public boolean isAvailable() {
        // Depends only on the media, so text-only content reports false here even though
        // getMediaType reports TEXT.
        if (this.image != null) {
            return this.image.isAvailable();
        }
        return false;
    }

    @Override
    public String getMediaUrl() {
        if (this.image != null) {
            return this.image.getMediaUrl();
        }
        // Returns "" rather than null when no media is attached.
        return "";
    }

    /**
     * 返回分享内容的标题
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * 设置分享内容的标题
     * 
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 返回该分享内容的target url
     */
    public String getTargetUrl() {
        return this.targetUrl;
    }

    /**
     * 设置该分享内容跳转的url
     * 
     * @param targetUrl
     */
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * 按当前平台和key保存分享内容
     */
    public void saveShareContent(String key) {
        // Uses the platform from the subclass's getShareMedia together with the given key.
        ShareEntity
                .saveContent(getShareMedia(), key);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "BaseShareContent [mShareContent=" + this.content + ", mShareMedia=" + this.image +"]";
    }

    @Override
    public boolean isShareable() {
        return true;
    }
    
    
}
