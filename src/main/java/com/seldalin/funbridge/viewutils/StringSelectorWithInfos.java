/*
 * Adds an info text line under a string selector: the layout is swapped for one that holds the
 * info view, that view is looked up after the parent's own views, and a default info text read
 * from the view's styled attributes is shown when the views are updated.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seldalin.funbridge.R;

public class StringSelectorWithInfos extends StringSelector {
    private TextView textInfo;
    private String textInfosDefaultTextValue;

    public StringSelectorWithInfos(Context context) {
        super(context);
    }

    public StringSelectorWithInfos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void inflate() {
        super.inflate(R.layout.string_selector_with_infos);
    }

    protected void findViews() {
        super.findViews();
        textInfo = (TextView) findViewById(R.id.text_info);
    }

    protected void updateViews() {
        super.updateViews();
        // The text is set only when the attribute was given, so without it the info view keeps
        // whatever text its layout defines.
        if (textInfosDefaultTextValue != null) {
            textInfo.setText(textInfosDefaultTextValue);
        }

    }

    protected void parseAttributes(Context context, AttributeSet attrs) {
        super.parseAttributes(context, attrs);
        //get the attributes specified in attrs.xml using the name we included
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StringSelectorWithInfos, 0, 0);
        try {
            // Index 0 is the first attribute of the StringSelectorWithInfos styleable, and
            // getString returns null when the attribute is absent.
            textInfosDefaultTextValue = a.getString(0);
        } finally {
            // Recycling inside finally hands the TypedArray back even when reading the attribute
            // throws.
            a.recycle();
        }

    }
    public TextView getTextInfo() {return textInfo;}

}
