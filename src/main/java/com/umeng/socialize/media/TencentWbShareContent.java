/*
 * Share content tagged with the Tencent platform. Storage, media forwarding and the Parcel layout
 * all come from BaseShareContent, and this class adds only the platform value and a Parcel
 * creator. Instances are read back through CREATOR, since the Parcel constructor is protected.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class TencentWbShareContent extends BaseShareContent {
    public TencentWbShareContent() {
       
    }

    protected TencentWbShareContent(Parcel in) {
       super(in);
    }
    
    /**
     * 直接声明一个UMediaObject，方便使用图片媒体
     * 
     * @param umImage
     */
    public TencentWbShareContent(UMediaObject umImage) {
        super(umImage);
    }

    public TencentWbShareContent(String shareContent) {
        super(shareContent);
    }
    
    /**
     * Android's Parcelable mechanism locates this public static field by name when it reads the
     * object back from a Parcel.
     */
    public static final Parcelable.Creator<TencentWbShareContent> CREATOR = new TencentWbShareContentCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        // Appends the suffix with no separator after the base text.
        return super.toString() + "TencentWbShareContent";
    }

    @Override
    public SHARE_MEDIA getShareMedia() {
        return SHARE_MEDIA.TENCENT;
    }
}
