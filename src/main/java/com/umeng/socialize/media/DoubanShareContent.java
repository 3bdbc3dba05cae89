/*
 * Share content tagged with the Douban platform. Storage, media forwarding and parceling all come
 * from BaseShareContent, and this class adds only the platform value and a Parcel creator.
 * Instances are rebuilt from a Parcel through CREATOR, because the Parcel constructor is
 * protected.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class DoubanShareContent extends BaseShareContent {
    
    public DoubanShareContent() {
       
    }
    
    protected DoubanShareContent(Parcel in) {
        super(in);
    }
    
    /**
     * 直接声明一个UMediaObject，方便使用图片媒体
     * 
     * @param umImage
     */
    public DoubanShareContent(UMediaObject umImage) {
        super(umImage);
    }
    
    public DoubanShareContent(String shareContent) {
        super(shareContent);
    }
    
    /**
     * Android's Parcelable mechanism finds this public static field by name when it reads the
     * object back from a Parcel.
     */
    public static final Parcelable.Creator<DoubanShareContent> CREATOR = new DoubanShareContentCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    
    @Override
    public String toString() {
        // Appends the suffix with no separator, giving text such as "BaseShareContent
        // [...]DoubanShareContent".
        return super.toString() + "DoubanShareContent";
    }

    @Override
    public SHARE_MEDIA getShareMedia() {
        return SHARE_MEDIA.DOUBAN;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
