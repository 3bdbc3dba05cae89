/*
 * Wraps an image meant to be shared as an emoji. It builds a ShareImage from either a URL or a
 * file, and can hold a separate emoji ShareImage that is set later. The media type is always
 * IMAGE, bytes come from the wrapped image, and the parameter map carries the media URL and type
 * only when that URL is non-empty. Parcelling goes through the base class, so only the base fields
 * travel, and image and emoji are not restored.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.net.utils.ProtocolKeys;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EmojiMediaObject extends BaseMediaObject {
    public ShareImage image;
    public ShareImage emoji;

    public static final Parcelable.Creator<EmojiMediaObject> CREATOR = new EmojiMediaObjectCreator();

    public EmojiMediaObject(Context context, String url) {
        super(url);
        // The URL form stores the URL twice: as the base mediaUrl and inside the wrapped
        // ShareImage.
        image = new ShareImage(context,url);
    }

    public EmojiMediaObject(Context context, File file) {
        // The File form leaves mediaUrl at "", so isAvailable is false and toParamMap returns an
        // empty map for file-based objects.
        image = new ShareImage(context,file);
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.IMAGE;
    }

    protected EmojiMediaObject(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public final Map<String, Object> toParamMap() {

        Map<String, Object> mParams = new HashMap<String, Object>();

        // Yields an empty map when mediaUrl is empty or null.
        if (this.isAvailable()) {
            mParams.put(ProtocolKeys.MEDIA_URL, mediaUrl);

            mParams.put(ProtocolKeys.MEDIA_TYPE, this.getMediaType());
        }
        return mParams;
    }
    
    public void setEmoji(ShareImage image2){
        this.emoji = image2;
    }

    @Override
    public void setCallback(MediaCallback callback) {

    }
    
    @Override
    public byte[] getBytes() {

        byte[] bytes = null;
        // Reads the bytes from image when it is present.
        if (this.image != null) {
            // Returns null when no image is held.
            bytes = image.getBytes();
        }
        return bytes;
    }

    @Override
    public String toString() {
        // Shows only the emoji field, which is null until setEmoji is called.
        return "UMEmoji [" + emoji + "]";
    }

    @Override
    public boolean isShareable() {
        return true;
    }
    
    public ShareImage getEmoji() {
        return emoji;
    }
}
