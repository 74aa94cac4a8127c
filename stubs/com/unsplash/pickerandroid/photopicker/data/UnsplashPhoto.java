// Stand-in for the Unsplash photo picker (not served): a picked photo, its image URLs and its photographer.
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The library's photo carries more fields, such as width, height and likes; this stub keeps only
 * an id, a description, three image URLs and the username.
 */
public class UnsplashPhoto implements Parcelable {
    public final String id;
    public final String description;
    public final UnsplashUrls urls;
    public final UnsplashUser user;

    public UnsplashPhoto(String id, String description, UnsplashUrls urls, UnsplashUser user) {
        this.id = id;
        this.description = description;
        this.urls = urls;
        this.user = user;
    }

    public static class UnsplashUrls {
        public final String medium;
        public final String regular;
        public final String large;

        public UnsplashUrls(String medium, String regular, String large) {
            this.medium = medium;
            this.regular = regular;
            this.large = large;
        }
    }

    public static class UnsplashUser {
        public final String username;

        public UnsplashUser(String username) {
            this.username = username;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(urls.medium);
        dest.writeString(urls.regular);
        dest.writeString(urls.large);
        dest.writeString(user.username);
    }

    public static final Creator<UnsplashPhoto> CREATOR = new Creator<UnsplashPhoto>() {
        @Override
        public UnsplashPhoto createFromParcel(Parcel in) {
            return new UnsplashPhoto(in.readString(), in.readString(),
                    new UnsplashUrls(in.readString(), in.readString(), in.readString()), new UnsplashUser(in.readString()));
        }

        @Override
        public UnsplashPhoto[] newArray(int size) {
            return new UnsplashPhoto[size];
        }
    };
}
