/*
 * Holds the views of one row in the promoted-app strip. The constructor looks up the icon, name
 * and ad layout once, so each later bind reuses them instead of searching the row again.
 */
package com.qualelix.photoframe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public RelativeLayout adLayout;

    public AppViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.appicon);
        this.name = (TextView) view.findViewById(R.id.appname);
        this.adLayout = (RelativeLayout) view.findViewById(R.id.ll_adl);
    }
}
