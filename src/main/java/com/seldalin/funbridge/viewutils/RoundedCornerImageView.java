/*
 * Shows a drawable resource with rounded corners. The radius and the source resource are read from
 * the AvatarView styleable when the view is built. If a source resource is given, it is decoded,
 * passed with the radius to ViewUtils.getRoundedCornerBitmap, and the result becomes the image.
 * Images set later through the usual ImageView setters are not rounded by this class.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.seldalin.funbridge.R;

public class RoundedCornerImageView extends AppCompatImageView {

    /**
     * Radius used when there are no attributes or the radius attribute is absent.
     */
    private static final float DEFAULT_RADIUS = 5f;

    private float radius;
    private int souceBitmapReference;

    public RoundedCornerImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            radius = DEFAULT_RADIUS;
            souceBitmapReference = -1;
        } else {

            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.AvatarView,
                    0, 0);

            try {
                radius = a.getFloat(0, DEFAULT_RADIUS);
                // The value is -1 when no source attribute is given, and the decoding below is
                // then skipped.
                souceBitmapReference = a.getResourceId(1, -1);

            } finally {
                a.recycle();
            }
        }

        // This runs only during construction, so the rounding uses the radius read just above.
        if (souceBitmapReference >= 0) {
            Bitmap sourceBitmap = BitmapFactory.decodeResource(getContext().getResources(), souceBitmapReference);
            setImageBitmap(ViewUtils.getRoundedCornerBitmap(sourceBitmap, radius));
        }
    }
}
