/*
 * Feeds a grid or list with one row per image file: each row shows the bitmap decoded from
 * paths[i] and the caption titles[i]. The row count comes from paths alone, so titles must be at
 * least as long, or getView throws for the extra positions.
 */
package com.qualelix.photoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageGridAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares one inflater, and each new adapter overwrites it with one
     * from its own activity.
     */
    private static LayoutInflater inflater;
    private Activity activity;
    private String[] paths;
    private String[] titles;

    @SuppressLint({"WrongConstant"})
    public ImageGridAdapter(Activity activity, String[] paths, String[] titles) {
        this.activity = activity;
        this.paths = paths;
        this.titles = titles;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.paths.length;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the file path, so callers that want
        // the file must index paths themselves.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is. Only a fresh row is inflated, with no parent, so the
        // layout's root params are not applied.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.eachimg, null);
        }
        ImageView image = (ImageView) vi.findViewById(R.id.imageView3);
        ((TextView) vi.findViewById(R.id.text)).setText(this.titles[position]);
        // The file is decoded again, at full size, on every call. When it can't be decoded,
        // BitmapFactory returns null and the row shows no image.
        image.setImageBitmap(BitmapFactory.decodeFile(this.paths[position]));
        return vi;
    }
}
