/*
 * Share content tagged with the Twitter platform. It inherits parceling and toString from
 * BaseShareContent unchanged, so its text carries no class suffix.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class TwitterShareContent extends BaseShareContent{
    public TwitterShareContent() {
    }

    protected TwitterShareContent(Parcel in) {
        super(in);
    }

    /**
     * 直接声明一个ShareImage，方便使用图片媒体
     * 
     * @param umImage
     */
    public TwitterShareContent(ShareImage umImage) {
        // Accepts only a ShareImage, but hands it to the base constructor that takes any
        // UMediaObject.
        super(umImage);
    }

    public TwitterShareContent(String shareContent) {
        super(shareContent);
    }
    
    /**
     * Android's Parcelable mechanism finds this public static field by name when it reads the
     * object back from a Parcel.
     */
    public static final Parcelable.Creator<TwitterShareContent> CREATOR = new TwitterShareContentCreator();

    @Override
    public SHARE_MEDIA getShareMedia() {
        return SHARE_MEDIA.TWITTER;
    }
}
