package com.jaltetix.womenphotosuits114;

/**
 * One grid tile: a bundled photo (type 0, activity "FullScreenViewActivity") or a promoted slot
 * (the slot's type, an empty activity name), whose link a tap opens. Nothing reads the type.
 */
public class PhotoItem {

    private final String title;
    private final String url;
    private final String mediaUrl;
    private final String activityName;

    public PhotoItem(int type, String title, String url, String mediaUrl, String activityName) {
        this.title = title;
        this.url = url;
        this.mediaUrl = mediaUrl;
        this.activityName = activityName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getActivityName() {
        return activityName;
    }
}
