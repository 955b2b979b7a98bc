package app.barcode;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.dratadex.hodhodassistant.App;

/**
 * Loads an image into the view, either with the configured route credentials attached as an
 * Authorization header or, through loadPlainImage, without them.
 */
public abstract class ImageLoader {
    public static void loadImage(AppCompatImageView view, String url) {
        // An empty url skips the load entirely and leaves the view as it is. A null url throws
        // here.
        if (url.length() > 0) {
            RequestManager requestManager = Glide.g(view);
            p3.r_2 headersBuilder = new p3.r_2();
            Context context = App.context;
            String userRoute = ea.ConfigProvider.getInstance().getConf().getUserRoute();
            String passRoute = ea.ConfigProvider.getInstance().getConf().getPassRoute();
            nb.BasicCredentials credentials = new nb.BasicCredentials(userRoute, passRoute);
            // the header map may be shared with built headers, so copy it before changing it
            if (headersBuilder.a) {
                headersBuilder.a = false;
                int size = headersBuilder.b.size();
                HashMap map = new HashMap<>(size);
                for (Map.Entry entry : (Set<Map.Entry>) headersBuilder.b.entrySet()) {
                    Collection value = (Collection) entry.getValue();
                    ArrayList copy = new ArrayList<>(value);
                    map.put(entry.getKey(), copy);
                }
                headersBuilder.b = map;
            }
            // Credentials are appended to any Authorization list already present rather than
            // replacing it.
            List authorization = (List) headersBuilder.b.get("Authorization");
            if (authorization == null) {
                authorization = new ArrayList<>();
                headersBuilder.b.put("Authorization", authorization);
            }
            authorization.add(credentials);
            // Marks the map as shared again, so a later change to the builder copies it before
            // writing.
            headersBuilder.a = true;
            p3.t_2 headers = new p3.t_2(headersBuilder.b);
            p3.o_2 authorizedUrl = new p3.o_2(url, headers);
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) new RequestBuilder(requestManager.V,
                    requestManager, Drawable.class, requestManager.W).w(authorizedUrl).m()).d(l3.o_2.a);
            x3.a_2 options = new x3.f_2();
            j3.b_2 format = j3.b_2.PREFER_RGB_565;
            // Both option keys get the same RGB_565 preference. The target size is the view's
            // current size, which is zero before layout.
            RequestBuilder sizedRequest = (RequestBuilder) request.r(options.k(s3.q_2.f, format).k(u3.i_2.a, format))
                    .h(view.getWidth(), view.getHeight());
            nb.ImageTransition transition = new nb.ImageTransition();
            t3.c_2 transitionOptions = new t3.c_2();
            transitionOptions.V = transition;
            sizedRequest.x(transitionOptions).u(view).l();
        }
    }

    /**
     * Unlike loadImage, this method has no empty-url guard and attaches no credentials.
     */
    public static void loadPlainImage(AppCompatImageView view, String url) {
        RequestManager requestManager = Glide.g(view);
        Context context = requestManager.W;
        Glide glide = requestManager.V;
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) new RequestBuilder(glide,
                requestManager, Drawable.class, context).w(url).m()).d(l3.o_2.a);
        x3.a_2 options = new x3.f_2();
        j3.b_2 format = j3.b_2.PREFER_RGB_565;
        RequestBuilder sizedRequest = (RequestBuilder) request.r(options.k(s3.q_2.f, format).k(u3.i_2.a, format))
                .h(view.getWidth(), view.getHeight());
        nb.ImageTransition transition = new nb.ImageTransition();
        t3.c_2 transitionOptions = new t3.c_2();
        transitionOptions.V = transition;
        sizedRequest.x(transitionOptions).u(view).l();
    }
}
