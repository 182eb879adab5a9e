/*
 * A regular-weight text view that can also underline its text and parse tag markup in it. Both
 * features are switched on by attributes of the FBTextViews styleable. parseArguments reads those
 * attributes before init runs, because init depends on the flags: it sets the current text again
 * so the setText override can parse it, and it adds the underline paint flag.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.utils.TextUtils;

public class NexaRegular extends AppCompatTextView {
    /**
     * Setting interpretTags later affects only later setText calls. underlined is read only in
     * init, so changing it afterwards does nothing.
     */
    public boolean underlined = false;
    public boolean interpretTags = false;

    public NexaRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers of this class run after the superclass constructor. The attributes
        // therefore have to be read here, after super and before init.
        parseArguments(attrs, defStyle);
        init();
    }

    public NexaRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseArguments(attrs, 0);
        init();
    }

    public NexaRegular(Context context) {
        super(context);
        // With no attributes, both flags stay false and init only sets the typeface.
        init();
    }

    protected void parseArguments(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // defStyle is passed as both the default style attribute and the default style
            // resource.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FBTextViews, defStyle, defStyle);

            try {
                // index 1: underlined, index 0: interpretTag
                underlined = a.getBoolean(1, false);
                interpretTags = a.getBoolean(0, false);
            } finally {
                // The TypedArray is recycled in finally, so it is returned even if reading a value
                // throws.
                a.recycle();
            }
        }

    }

    protected void init() {
        if (!isInEditMode()) {
            try {
                setTypeface(Constants.getTfRegular(getContext()));
                getPaint().setAntiAlias(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (interpretTags) {
            // While the superclass constructor ran, interpretTags was still false and text from
            // the layout was stored raw. Setting that text again now sends it through the parsing
            // override.
            setText(getText());
        }

        if (underlined) {
            // OR-ing in the underline flag keeps existing paint flags, such as anti-aliasing.
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setFocusable(clickable);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text is passed on unparsed when interpretTags is set; markup inside a Spanned
        // is lost before parsing.
        if (interpretTags && text != null) {
            // The text is turned into a plain string and parsed by TextUtils.fromHtml. The result
            // is passed on with the caller's buffer type.
            super.setText(TextUtils.fromHtml(text.toString()), type);
        }
        else {
            super.setText(text, type);
        }
    }
}
