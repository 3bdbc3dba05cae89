/*
 * Share content tagged with the Sina platform. Storage, media forwarding and the Parcel layout all
 * come from BaseShareContent, and this class supplies only the platform value and a Parcel
 * creator. The protected Parcel constructor is reached through CREATOR.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新浪媒体内容
 * 
 */
public class SinaShareContent extends BaseShareContent {

    public SinaShareContent() {
       
    }

    protected SinaShareContent(Parcel in) {
       super(in);
    }
    
    /**
     * 直接声明一个UMediaObject，方便在分享中使用
     * 
     * @param umImage
     */
    public SinaShareContent(UMediaObject umImage) {
        super(umImage);
    }

    public SinaShareContent(String shareContent) {
        super(shareContent);
    }

    /**
     * Android's Parcelable mechanism finds this public static field by name when it reads the
     * object back from a Parcel.
     */
    public static final Parcelable.Creator<SinaShareContent> CREATOR = new SinaShareContentCreator();
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
       super.writeToParcel(dest, flags);
    }
    
    @Override
    public String toString() {
        // Appends the suffix with no separator after the base text.
        return super.toString() + "SinaShareContent";
    }

    @Override
    public SHARE_MEDIA getShareMedia() {
        return SHARE_MEDIA.SINA;
    }

}
