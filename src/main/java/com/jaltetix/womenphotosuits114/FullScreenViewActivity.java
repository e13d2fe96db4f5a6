/*
 * Reads the "position" extra (0 when absent) and draws PhotoRegistry.mediaUrls at that index into
 * the full-screen image view through PhotoAdapter.showPhoto, so only asset URLs produce a picture.
 */
package com.jaltetix.womenphotosuits114;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the photo at PhotoRegistry.mediaUrls[position] full screen.
 */
public class FullScreenViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        int position = getIntent().getIntExtra("position", 0);
        PhotoAdapter.showPhoto(findViewById(R.id.fullscreen_photo),
                PhotoRegistry.mediaUrls.get(position));
    }
}
