package com.jaltetix.womenphotosuits114;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid's media and link URLs, index for index with its tiles; populateItems fills them and
 * FullScreenViewActivity reads mediaUrls by position.
 */
public class PhotoRegistry {

    public static List<String> mediaUrls = new ArrayList<String>();
    public static List<String> linkUrls = new ArrayList<String>();
}
