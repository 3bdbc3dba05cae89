/*
 * Share content tagged with the Renren platform. Everything except the platform value and the
 * Parcel creator comes from BaseShareContent, including the Parcel layout. Instances are read back
 * from a Parcel through CREATOR, since the Parcel constructor is protected.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class RenrenShareContent extends BaseShareContent {
    
    public RenrenShareContent() {
       
    }

    protected RenrenShareContent(Parcel in) {
        super(in);
    }
    
    /**
     * 直接声明一个UMediaObject，方便使用图片媒体
     * 
     * @param umImage
     */
    public RenrenShareContent(UMediaObject umImage) {
        super(umImage);
    }

    public RenrenShareContent(String shareContent) {
        super(shareContent);
    }

    /**
     * Android's Parcelable mechanism finds this public static field by name when it reads the
     * object back from a Parcel.
     */
    public static final Parcelable.Creator<RenrenShareContent> CREATOR = new RenrenShareContentCreator();
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        // The appended suffix is "RenrenShareMedia" with no separator.
        return super.toString() + "RenrenShareMedia";
    }
    
    @Override
    public SHARE_MEDIA getShareMedia() {
        return SHARE_MEDIA.RENREN;
    }
}
