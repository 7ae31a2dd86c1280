package com.landavo.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavo.ads.AdConfig;
import com.landavo.ads.AdItem;
import com.landavo.core.CacheDownloadRequest;
import com.landavo.core.CacheStore;

/**
 * One native ad item in its layout: the views tagged "icon", "title" and "action" show the item's
 * icon, title and call to action. An icon URL is shown from the cache, or fetched into it for the
 * next time; until then a plain colour stands in.
 */
public final class AdView extends FrameLayout {
    AdItem item;

    private AdView(Context context) {
        super(context);
    }

    public static AdView create(Context context, int layoutId, boolean second, AdItem item, AdConfig config) {
        AdView view = new AdView(context);
        LayoutInflater.from(context).inflate(layoutId, view, true);
        view.item = item;
        ((TextView) view.findViewWithTag("title")).setText(item.title);
        ((TextView) view.findViewWithTag("action")).setText(item.action);
        ImageView icon = (ImageView) view.findViewWithTag("icon");
        Bitmap bitmap = null;
        if (item.icon != null) {
            CacheStore store = CacheStore.getInstance();
            bitmap = store.decodeBitmap(item.icon);
            if (bitmap == null) store.pool.execute(new CacheDownloadRequest(store, item.icon));
        }
        if (bitmap != null) icon.setImageBitmap(bitmap);
        else icon.setBackgroundColor(Color.rgb(0x3b, 0x59, 0x98));
        return view;
    }

    public void release() {
        item = null;
    }
}
