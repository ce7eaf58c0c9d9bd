/*
 * Shows a swipeable gallery of image URLs for an Activity, with one zoomable PhotoView per page.
 * Each page is created in instantiateItem and returned as its own key object, which
 * isViewFromObject and destroyItem rely on. Tapping a page finishes the Activity.
 */
package com.edu.xfx.merchant.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImagePageAdapter extends PagerAdapter {

    private List<FileListEntity> imageUrls;

    private Activity context;

    public ImagePageAdapter(List<FileListEntity> imageUrls, Activity context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String fileUrl = imageUrls.get(position).getFileUrl();
        final PhotoView photoView = new PhotoView(context);
        // The page joins the container at once, as destroyItem expects; Glide fills it later with
        // the loaded image or the error image.
        container.addView(photoView);

        // The default image serves as both placeholder and error image, and ALL caches both the
        // source data and the decoded result on disk.
        Glide.with(context)
                .load(fileUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.default_img_plachode)
                .placeholder(R.mipmap.default_img_plachode)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        photoView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // errorDrawable is the error image set above, so a failed URL still shows
                        // the default picture.
                        photoView.setImageDrawable(errorDrawable);
                    }
                });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        return photoView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing rather than failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so changes to
        // imageUrls show up at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the PhotoView itself as the key.
        return view == object;
    }
}
