// Replaces the dmcbig media picker's com.dmcbig.mediapicker.entity.Media (no registry serves the library): one picked image or video.
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MediaStore entry as PickerActivity hands it back in its result list.
 */
public class Media implements Parcelable {
    /** Absolute file path on the device. */
    public String path;
    /** MediaStore.Files.FileColumns.MEDIA_TYPE: 1 image, 3 video. */
    public int mediaType;
    /** Size in bytes. */
    public long size;
    /** MediaStore row id. */
    public long id;

    public Media(String path, int mediaType, long size, long id) {
        this.path = path;
        this.mediaType = mediaType;
        this.size = size;
        this.id = id;
    }

    protected Media(Parcel in) {
        path = in.readString();
        mediaType = in.readInt();
        size = in.readLong();
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(mediaType);
        dest.writeLong(size);
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
