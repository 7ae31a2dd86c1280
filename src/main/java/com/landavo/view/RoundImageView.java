/*
 * Image view that clips its drawing to a rectangle with separately rounded corners. Radii are read
 * from XML attributes once at construction, the clip path is rebuilt to the current size on every
 * layout, and onDraw clips to it before the image draws.
 */
package com.landavo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.landavo.core.SdkHelper;

public class RoundImageView extends ImageView {
    /**
     * Corner radii in pixels; all stay 0 when built without attributes, giving square corners.
     */
    int LB, LT, RB, RT;
    RectF rectF;
    Path path;

    public RoundImageView(Context context) {
        super(context);
        init(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

	private void init(AttributeSet attrs) {
        rectF = new RectF();
        path = new Path();
        // A software layer with an anti-aliased paint makes the clipPath in onDraw apply on the
        // software canvas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }

        if (attrs != null) {
            // The radius attribute (default 3) is scaled by density and truncated, so 3 at density
            // 1.5 gives 4 px; each corner flag defaults to true.
            int radius = (int) (attrs.getAttributeIntValue(null, "radius", 3) * SdkHelper.getInstance().density);
            LT = attrs.getAttributeBooleanValue(null, "leftTop", true) ? radius : 0;
            RT = attrs.getAttributeBooleanValue(null, "rightTop", true) ? radius : 0;
            LB = attrs.getAttributeBooleanValue(null, "leftBottom", true) ? radius : 0;
            RB = attrs.getAttributeBooleanValue(null, "rightBottom", true) ? radius : 0;
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        path.reset();
        // the clip path is applied in the view's own coordinates
        rectF.set(0, 0, r - l, b - t);
        // Radii go as x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        path.addRoundRect(rectF, new float[]{LT, LT, RT, RT, RB, RB, LB, LB}, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from affecting anything drawn after this view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
