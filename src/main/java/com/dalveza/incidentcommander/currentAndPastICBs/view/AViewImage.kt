/*
 * Shows one image full screen by handing the "filename" extra straight to Glide, which loads it
 * into viewImageView.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.view

import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR

import kotlinx.android.synthetic.main.activity_view_image.*

/**
 *  A class to display images
 */
class AViewImage : ABaseICR() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)

        var filename = intent.getStringExtra("filename")
        val isImage  = intent.getBooleanExtra("isImage", false)

        openImageViewbyURL(filename)

        if (isImage)
            filename = "file://$filename"
        if (!filename.startsWith("file") && !filename.startsWith("https")) {
            val path = "file://$filename"
        }
    }

    private fun openImageViewbyURL(filename: String) {
        // DiskCacheStrategy.ALL keeps both the fetched source and the decoded result on disk, so
        // reopening the same filename can skip the fetch.
        Glide.with(this).load(filename).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewImageView)
    }
}
