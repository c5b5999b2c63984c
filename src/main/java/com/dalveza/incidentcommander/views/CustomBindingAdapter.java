/*
 * Binds an integer given through the imageUrl attribute into an ImageView via Glide, which reads
 * an int model as a drawable resource id.
 */
package com.dalveza.incidentcommander.views;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.dalveza.incidentcommander.R;

public class CustomBindingAdapter {

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, int url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
