/*
 * Share content tagged with the Google Plus platform. Storage, media forwarding and parceling all
 * come from BaseShareContent, and describeContents is inherited. This class adds only the platform
 * value and a Parcel creator, through which instances are rebuilt because the Parcel constructor
 * is protected.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class GooglePlusShareContent extends BaseShareContent {

    public GooglePlusShareContent() {
       
    }

    protected GooglePlusShareContent(Parcel in) {
        super(in);
    }
    
    /**
     * 直接声明一个UMediaObject，方便使用图片媒体
     * 
     * @param umImage
     */
    public GooglePlusShareContent(UMediaObject umImage) {
        super(umImage);
    }

    public GooglePlusShareContent(String shareContent) {
        super(shareContent);
    }
    
    /**
     * Android's Parcelable mechanism locates this public static field by name when it reads the
     * object back from a Parcel.
     */
    public static final Parcelable.Creator<GooglePlusShareContent> CREATOR = new GooglePlusShareContentCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    
    @Override
    public String toString() {
        // Appends the suffix with no separator after the base text.
        return super.toString() + "GooglePlusShareContent";
    }

    @Override
    public SHARE_MEDIA getShareMedia() {
        return SHARE_MEDIA.GOOGLEPLUS;
    }

}
