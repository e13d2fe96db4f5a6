/*
 * Binds a list of PhotoItem tiles to RecyclerView rows. Each row is inflated from photo_item, its
 * title is set from the item, and its photo is drawn by showPhoto, which the full-screen viewer
 * also calls. Only asset URLs are decoded, synchronously on the calling thread. The list is kept
 * by reference, so the item count and rows follow whatever it holds at the next bind.
 */
package com.jaltetix.womenphotosuits114;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final List<PhotoItem> photoItems;

    public PhotoAdapter(List<PhotoItem> photoItems) {
        this.photoItems = photoItems;
    }

    /**
     * Shows a bundled file:///android_asset/ photo. Any other URL is not fetched and leaves the
     * view empty.
     */
    static void showPhoto(ImageView imageView, String mediaUrl) {
        // Cleared first so a recycled row never keeps the previous tile's bitmap when this URL
        // draws nothing.
        imageView.setImageDrawable(null);
        if (mediaUrl.startsWith(ASSET_PREFIX)) {
            try (InputStream in = imageView.getContext().getAssets()
                    .open(mediaUrl.substring(ASSET_PREFIX.length()))) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // A missing asset leaves the view empty.
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PhotoItem item = photoItems.get(position);
        showPhoto(holder.photo, item.getMediaUrl());
        holder.title.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return photoItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.photo);
            title = view.findViewById(R.id.title);
        }
    }
}
