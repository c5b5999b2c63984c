/*
 * Narrows the return type of Glide's chained request options so callers keep a GlideRequest
 * through every step instead of dropping back to the base RequestBuilder. Each override forwards
 * its arguments unchanged to the same RequestBuilder method and casts the returned builder, so all
 * option handling, validation and loading stay in Glide. The two package-private constructors are
 * the only ways in: one starts a request from a Glide instance and RequestManager, the other
 * rebuilds an existing request for a new transcode class, which the download-only path uses to
 * produce File results.
 */
package com.dalveza.incidentcommander.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * A RequestBuilder that returns GlideRequest from every builder method.
 *
 * @param <TranscodeType> The type of resource to decode. For more information see
 *                        {@link #transition(TransitionOptions)}
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
          implements Cloneable {

    /**
     * Copies the other builder's model, options and owning Glide objects while switching the
     * result type, so settings made before the switch carry over.
     */
    GlideRequest(
              Class<TranscodeType> transcodeClass,
              RequestBuilder<?> other
    ){
        super(transcodeClass, other);
    }

    /**
     * Starts an empty request bound to a Glide instance and to the RequestManager whose lifecycle
     * governs it, producing results of transcodeClass.
     */
    GlideRequest(
              Glide glide,
              RequestManager requestManager,
              Class<TranscodeType> transcodeClass,
              Context context
    ){
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Reuses this builder's model and options for a File-typed request, then layers
     * DOWNLOAD_ONLY_OPTIONS on top so those settings win wherever both define a value.
     */
    @Override
    @NonNull
     protected GlideRequest<File> getDownloadOnlyRequest(){
          return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Glide rejects multipliers outside 0 to 1; for example, 0.5 against a 200 by 100 target loads
     * at 100 by 50.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> sizeMultiplier(
          float p1
    ) {

          // The cast holds because the base method returns either this builder or, when
          // auto-cloning is on, a clone of it, and a clone keeps the runtime class GlideRequest;
          // every override below relies on the same fact.
          return (GlideRequest<TranscodeType>) super.sizeMultiplier(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
          boolean p1
    ) {

          return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> useAnimationPool(
          boolean p1
    ) {

          return (GlideRequest<TranscodeType>) super.useAnimationPool(p1);
    }


    /**
     * With true, a load that misses both the memory and disk caches fails instead of fetching from
     * the source.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> onlyRetrieveFromCache(
          boolean p1
    ) {

          return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(p1);
    }


    /**
     * Chooses which data is written to and read from the disk cache for this load.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> diskCacheStrategy(
          @NonNull DiskCacheStrategy p1
    ) {

          return (GlideRequest<TranscodeType>) super.diskCacheStrategy(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> priority(
          @NonNull Priority p1
    ) {

          return (GlideRequest<TranscodeType>) super.priority(p1);
    }


    /**
     * The drawable is shown while the load runs; the int overload takes a drawable resource id
     * instead.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> placeholder(
          @Nullable Drawable p1
    ) {

          return (GlideRequest<TranscodeType>) super.placeholder(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> placeholder(
          @DrawableRes int p1
    ) {

          return (GlideRequest<TranscodeType>) super.placeholder(p1);
    }


    /**
     * Shown when the model passed to load is null, as opposed to error, which covers a load that
     * fails.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> fallback(
          @Nullable Drawable p1
    ) {

          return (GlideRequest<TranscodeType>) super.fallback(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> fallback(
          @DrawableRes int p1
    ) {

          return (GlideRequest<TranscodeType>) super.fallback(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> error(
          @Nullable Drawable p1
    ) {

          return (GlideRequest<TranscodeType>) super.error(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> error(
          @DrawableRes int p1
    ) {

          return (GlideRequest<TranscodeType>) super.error(p1);
    }


    /**
     * Theme used when resolving drawable resources for this load.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> theme(
          @Nullable Resources.Theme p1
    ) {

          return (GlideRequest<TranscodeType>) super.theme(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> skipMemoryCache(
          boolean p1
    ) {

          return (GlideRequest<TranscodeType>) super.skipMemoryCache(p1);
    }


    /**
     * Sets a fixed pixel size for decoding in place of the target's measured size.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> override(
          int p1,
          int p2
    ) {

          return (GlideRequest<TranscodeType>) super.override(p1, p2);
    }


    /**
     * Square form: override(64) asks for 64 by 64.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> override(
          int p1
    ) {

          return (GlideRequest<TranscodeType>) super.override(p1);
    }


    /**
     * The key becomes part of the cache key, so changing it makes earlier cached results miss.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> signature(
          @NonNull Key p1
    ) {

          return (GlideRequest<TranscodeType>) super.signature(p1);
    }


    /**
     * Attaches a typed option value that decoders and encoders read during this load.
     */
    @Override
    @NonNull
     public <Y> GlideRequest<TranscodeType> set(
          @NonNull Option<Y> p1,
          @NonNull Y p2
    ) {

          return (GlideRequest<TranscodeType>) super.set(p1, p2);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> decode(
          @NonNull Class<?> p1
    ) {

          return (GlideRequest<TranscodeType>) super.decode(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> encodeFormat(
          @NonNull Bitmap.CompressFormat p1
    ) {

          return (GlideRequest<TranscodeType>) super.encodeFormat(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> encodeQuality(
          int p1
    ) {

          return (GlideRequest<TranscodeType>) super.encodeQuality(p1);
    }


    /**
     * Time of the video frame to decode, in microseconds; the annotation allows only zero or more.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> frame(
          @IntRange(from = 0L) long p1
    ) {

          return (GlideRequest<TranscodeType>) super.frame(p1);
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> format(
          @NonNull DecodeFormat p1
    ) {

          return (GlideRequest<TranscodeType>) super.format(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> disallowHardwareConfig(
          
    ) {

          return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }


    @Override
    @NonNull
     public GlideRequest<TranscodeType> downsample(
          @NonNull DownsampleStrategy p1
    ) {

          return (GlideRequest<TranscodeType>) super.downsample(p1);
    }


    /**
     * Timeout in milliseconds for HTTP fetches; zero and up are allowed.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> timeout(
          @IntRange(from = 0L) int p1
    ) {

          return (GlideRequest<TranscodeType>) super.timeout(p1);
    }


    /**
     * Optional transformations are skipped for resource types that have none registered, whereas
     * centerCrop and the other non-optional forms make such loads fail.
     */
    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> optionalCenterCrop(
          
    ) {

          return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> centerCrop(
          
    ) {

          return (GlideRequest<TranscodeType>) super.centerCrop();
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> optionalFitCenter(
          
    ) {

          return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> fitCenter(
          
    ) {

          return (GlideRequest<TranscodeType>) super.fitCenter();
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> optionalCenterInside(
          
    ) {

          return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> centerInside(
          
    ) {

          return (GlideRequest<TranscodeType>) super.centerInside();
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> optionalCircleCrop(
          
    ) {

          return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> circleCrop(
          
    ) {

          return (GlideRequest<TranscodeType>) super.circleCrop();
    }


    /**
     * Replaces any bitmap transformation set earlier on this builder, including one set by
     * centerCrop or fitCenter.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> transform(
          @NonNull Transformation<Bitmap> p1
    ) {

          return (GlideRequest<TranscodeType>) super.transform(p1);
    }


    /**
     * Several transformations are combined and applied in the order given, for example a crop
     * before a rounding of corners.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> transform(
          @NonNull Transformation<Bitmap>... p1
    ) {

          return (GlideRequest<TranscodeType>) super.transform(p1);
    }


    /**
     * Same effect as the varargs transform; marked deprecated in Glide.
     */
    @Override
    @Deprecated
    @NonNull
     public GlideRequest<TranscodeType> transforms(
          @NonNull Transformation<Bitmap>... p1
    ) {

          return (GlideRequest<TranscodeType>) super.transforms(p1);
    }


    /**
     * Like transform, but skipped instead of failing when the resource type cannot take a bitmap
     * transformation.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> optionalTransform(
          @NonNull Transformation<Bitmap> p1
    ) {

          return (GlideRequest<TranscodeType>) super.optionalTransform(p1);
    }


    @Override
    @NonNull
     public <Y> GlideRequest<TranscodeType> optionalTransform(
          @NonNull Class<Y> p1,
          @NonNull Transformation<Y> p2
    ) {

          return (GlideRequest<TranscodeType>) super.optionalTransform(p1, p2);
    }


    /**
     * Registers a transformation for one resource class only, leaving other resource types
     * untouched.
     */
    @Override
    @NonNull
     public <Y> GlideRequest<TranscodeType> transform(
          @NonNull Class<Y> p1,
          @NonNull Transformation<Y> p2
    ) {

          return (GlideRequest<TranscodeType>) super.transform(p1, p2);
    }


    /**
     * Clears transformations and also stops into(ImageView) from adding one based on the view's
     * scale type.
     */
    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> dontTransform(
          
    ) {

          return (GlideRequest<TranscodeType>) super.dontTransform();
    }


    /**
     * Turns off the transition when the resource is shown.
     */
    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> dontAnimate(
          
    ) {

          return (GlideRequest<TranscodeType>) super.dontAnimate();
    }


    /**
     * Values set in the given options override matching ones already on this builder; values it
     * leaves unset stay as they were.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> apply(
          @NonNull BaseRequestOptions<?> p1
    ) {

          return (GlideRequest<TranscodeType>) super.apply(p1);
    }


    /**
     * Controls how the result appears once loaded; the type bound ties the transition to the
     * transcode type.
     */
    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> transition(
          @NonNull TransitionOptions<?, ? super TranscodeType> p1
    ) {

          return (GlideRequest<TranscodeType>) super.transition(p1);
    }


    /**
     * Replaces all listeners added so far with this one, whereas addListener below appends to
     * them.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> listener(
          @Nullable RequestListener<TranscodeType> p1
    ) {

          return (GlideRequest<TranscodeType>) super.listener(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> addListener(
          @Nullable RequestListener<TranscodeType> p1
    ) {

          return (GlideRequest<TranscodeType>) super.addListener(p1);
    }


    /**
     * Starts the given request only if this one fails, so the error image can come from another
     * model.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> error(
          @Nullable RequestBuilder<TranscodeType> p1
    ) {

          return (GlideRequest<TranscodeType>) super.error(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType> p1
    ) {

          return (GlideRequest<TranscodeType>) super.thumbnail(p1);
    }

    /**
     * Java accepts SafeVarargs only on constructors and on final, static or private methods, which
     * is why this override alone is final and cannot be overridden further.
     */
    @Override
    @CheckResult
    @SafeVarargs
    @NonNull
    @SuppressWarnings("varargs")
     public final GlideRequest<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType>... p1
    ) {

          return (GlideRequest<TranscodeType>) super.thumbnail(p1);
    }


    /**
     * Loads the same model at a fraction of the target size while the full load runs; values
     * outside 0 to 1 are rejected, so 0.25 on a 400 pixel target gives 100 pixels.
     */
    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> thumbnail(
          float p1
    ) {

          return (GlideRequest<TranscodeType>) super.thumbnail(p1);
    }


    /**
     * Glide picks a loader from the object's runtime type, so any model with a registered loader
     * works here.
     */
    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable Object p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable Bitmap p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable Drawable p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable String p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable Uri p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable File p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    /**
     * Read as a drawable resource id, not as a number to fetch.
     */
    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @DrawableRes @Nullable Integer p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    /**
     * Deprecated in Glide; a String or Uri form of the address covers the same case.
     */
    @Override
    @CheckResult
    @Deprecated
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable URL p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    @Override
    @CheckResult
    @NonNull
     public GlideRequest<TranscodeType> load(
          @Nullable byte[] p1
    ) {

          return (GlideRequest<TranscodeType>) super.load(p1);
    }


    /**
     * Gives an independent copy whose options can be changed without touching this builder;
     * Object.clone keeps the runtime class, so the cast succeeds.
     */
    @Override
    @NonNull
     public GlideRequest<TranscodeType> clone(
          
    ) {

          return (GlideRequest<TranscodeType>) super.clone();
    }

}
