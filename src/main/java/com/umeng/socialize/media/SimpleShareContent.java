/*
 * Base for per-platform share content. It holds text content and an optional media object, and
 * forwards every media query to that object, answering null, false or "" when none is set. The
 * Parcel layout is the content string followed by the media as a nested Parcelable, and subclasses
 * append their own fields after calling super. getShareMedia stays abstract, so each subclass must
 * name its platform.
 */
package com.umeng.socialize.media;

import android.os.Parcel;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract  class SimpleShareContent implements UMediaObject {
    protected String content = "";
    protected UMediaObject image = null;
    /**
     * Field initializers run in every constructor, including the Parcel one, so this always
     * records the runtime subclass name, for example SinaShareContent, and does not need
     * parcelling.
     */
    protected String className = this.getClass().getName();

    public SimpleShareContent(){
        
    }
    
    protected SimpleShareContent(Parcel in){
        if(in!=null){
            content = in.readString();
            // The nested object is rebuilt with the class loader of UMediaObject, so its concrete
            // class must be loadable there and must provide its own CREATOR.
            image = in.readParcelable(UMediaObject.class.getClassLoader());
        }
    }
    
    public SimpleShareContent(ShareImage atom){
        this.image = atom;
    }
    
    public SimpleShareContent(String shareContent) {
        this.content = shareContent;
    }
    
    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ShareImage getImage() {
        // Returns null when the stored media is some other UMediaObject, such as an
        // EmojiMediaObject set through BaseShareContent.
        if (this.image instanceof ShareImage) {
            return (ShareImage) this.image;
        } else {
            return null;
        }
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // The media is written as a nested Parcelable and may be null; the Parcel constructor
        // reads it back in the same position.
        dest.writeParcelable(this.image, 0);

    }
    
    @Override
    public Map<String, Object> toParamMap() {
        if(this.image != null){
            return this.image.toParamMap();
        }
        // Returns null when no media is attached; BaseShareContent overrides this to return an
        // empty map instead.
        return null;
    }

    @Override
    public void setCallback(MediaCallback callback) {
        if(this.image != null ){
            this.image.setCallback(callback);
        }
    }

    @Override
    public byte[] getBytes() {
        if (this.image != null) {
            return this.image.getBytes();
        }
        return null;
    }

    @Override
    public MediaType getMediaType() {
        if (this.image != null) {
            return this.image.getMediaType();
        } else {
            return null;
        }
    }

    @Override
    public boolean isAvailable() {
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
        return "";
    }
    
    @Override
    public abstract SHARE_MEDIA getShareMedia();

    @Override
    public boolean isShareable() {
        return true;
    }

    @Override
    public String toString() {
        return "SimplaShareContent [mShareContent=" + this.content + ", mShareImage=" + this.image + "]";
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone and the original share the same media
        // object.
        return super.clone();
    }
}
