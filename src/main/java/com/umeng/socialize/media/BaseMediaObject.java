/*
 * Holds the fields shared by media items: a media URL, a QQ-space title and thumbnail, share text,
 * and extra text, URL and flag. All strings default to "", so getters return "" rather than null
 * unless a setter is passed null. Availability depends on the media URL alone. The Parcel writer
 * and the Parcel constructor move the same four strings in the same order, so subclasses call
 * super for both and then handle their own fields afterwards.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 基本的媒体内容
 * 
 */
public abstract class BaseMediaObject implements UMediaObject {
	/**
	 * Empty by default, so isAvailable starts out false.
	 */
	protected String mediaUrl = "";
	protected String qzoneTitle = "";
	protected String qzoneThumb = "";

    protected String shareText = "";
    protected String extraText = "";
    protected String extraUrl = "";
	protected int mediaFlag = 0;

	public BaseMediaObject() {
	}

	public BaseMediaObject(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	/**
	 * 返回媒体的URL。
	 * 
	 */
	@Override
	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String url) {
		mediaUrl = url;
	}

    @Override
    public boolean isAvailable(){
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes the object
        // unavailable.
        return !TextUtils.isEmpty(mediaUrl);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. extraText, extraUrl and
        // mediaFlag are not written, so they keep their defaults on the receiving side.
        dest.writeString(mediaUrl);
        dest.writeString(qzoneTitle);
        dest.writeString(qzoneThumb);
        dest.writeString(shareText);
    }
    
    protected BaseMediaObject(Parcel in){
        // A null Parcel leaves every field at its "" default instead of throwing.
        if(in!=null){
            mediaUrl = in.readString();
            qzoneTitle = in.readString();
            qzoneThumb = in.readString();
            shareText = in.readString();
        }
    }
    
    /**
     * 设置封面的分享文字
     */
    public void setShareText(String text){
        this.shareText = text;
    }
    
    
    /**
     * 获得该封面的分享文字
     */
    public String getShareText(){
        return this.shareText;
    }
    
	/**
	 * QQ空间分享的标题
	 * 
	 */
	public String getQzoneTitle() {
		return qzoneTitle;
	}

	public void setQzoneTitle(String title) {
		qzoneTitle = title;
	}

	/**
	 * QQ空间分享的缩略图URL
	 * 
	 */
	public String getQzoneThumb() {
		return qzoneThumb;
	}

	public void setQzoneThumb(String url) {
		qzoneThumb = url;
	}

	@Override
	public SHARE_MEDIA getShareMedia() {
		// Subclasses override this to name a concrete platform.
		return SHARE_MEDIA.GENERIC;
	}

	@Override
	public String toString() {
		// shareText and the extra fields are not included in this text.
		return "BaseMediaObject [media_url=" + mediaUrl + ", qzone_title="
				+ qzoneTitle + ", qzone_thumb=" + qzoneThumb + "]";

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies the fields one by one, so the clone refers to the same string
		// instances.
		return super.clone();
	}

}
