/*
 * Loads remote images into image views through Glide, decoding at the view's current size in
 * RGB_565 and cross-fading them in. loadImage skips empty URLs and adds an HTTP Basic
 * Authorization header built from the API client's configured credentials; loadPlainImage requests
 * the URL as given, with no header.
 */
package app.util;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import api.ApiClient;
import okhttp3.Credentials;

public abstract class ImageLoader {
    public static void loadImage(AppCompatImageView view, String url) {
        // An empty url loads nothing and leaves the view unchanged; a null url throws
        // NullPointerException.
        if (url.length() > 0) {
            RequestManager requestManager = Glide.with(view);
            LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
            String userRoute = ApiClient.getInstance().getConf().getUserRoute();
            String passRoute = ApiClient.getInstance().getConf().getPassRoute();
            // The credentials are read from the config on every call, so a change in the config
            // takes effect on the next load. Credentials.basic encodes user:pass in base64 behind
            // a "Basic " prefix.
            String credentials = Credentials.basic(userRoute, passRoute);
            headersBuilder.addHeader("Authorization", credentials);
            LazyHeaders headers = headersBuilder.build();
            // Wrapping the URL in GlideUrl is what attaches the header to the network request.
            GlideUrl authorizedUrl = new GlideUrl(url, headers);
            RequestBuilder<Drawable> request = requestManager.load(authorizedUrl);
            // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory for images
            // without transparency.
            DecodeFormat format = DecodeFormat.PREFER_RGB_565;
            // The target size is the view's current size, which is zero before layout.
            RequestBuilder<Drawable> sizedRequest = request.format(format)
                    .override(view.getWidth(), view.getHeight());
            // The cross-fade animates from whatever the view currently shows to the loaded
            // drawable.
            sizedRequest.transition(DrawableTransitionOptions.withCrossFade()).into(view);
        }
    }

    public static void loadPlainImage(AppCompatImageView view, String url) {
        // Unlike loadImage, this method has no empty-url check and adds no Authorization header.
        RequestManager requestManager = Glide.with(view);
        RequestBuilder<Drawable> request = requestManager.load(url);
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        // As in loadImage, the size is read from the view at call time.
        RequestBuilder<Drawable> sizedRequest = request.format(format)
                .override(view.getWidth(), view.getHeight());
        sizedRequest.transition(DrawableTransitionOptions.withCrossFade()).into(view);
    }
}
