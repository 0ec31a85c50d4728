/*
 * A Parcelable wrapper around one file path, so chosen pictures can travel in an Intent list such
 * as the picker's resultList.
 */
package com.jk.imageSlected;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture chosen in the picker.
 */
public class ImagineBean implements Parcelable {
    private final String filePath;

    public ImagineBean(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; any new field must be added to both
     * at the same position.
     */
    protected ImagineBean(Parcel in) {
        filePath = in.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagineBean> CREATOR = new Creator<ImagineBean>() {
        @Override
        public ImagineBean createFromParcel(Parcel in) {
            return new ImagineBean(in);
        }

        @Override
        public ImagineBean[] newArray(int size) {
            return new ImagineBean[size];
        }
    };
}
