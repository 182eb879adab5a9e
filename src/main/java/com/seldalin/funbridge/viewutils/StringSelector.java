/*
 * Adds a text line with a hint and a check mark to a LinearLayoutButton; the check mark is visible
 * only while the value is marked valid. parseAttributes reads the default text, hint and valid
 * flag from the StringSelector styleable. init inflates the string_selector layout, finds the text
 * and check views, applies the hint and check mark, and then sets the default text. A subclass can
 * use another layout by overriding inflate() if that layout keeps both ids.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;

public class StringSelector extends LinearLayoutButton {

    private TextView text;
    private View check;

    /**
     * Values used when no attributes are read.
     */
    private String defaultTextValue = "";
    private String hint = "";
    private boolean isValueOK = false;

    public StringSelector(Context context) {
        super(context);
    }

    public StringSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void parseAttributes(Context context, AttributeSet attrs) {
        super.parseAttributes(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StringSelector,
                0, 0);

        try {
            // getString returns null for a missing attribute, so these fields can become null;
            // init skips a null default text.
            defaultTextValue = a.getString(0);
            hint = a.getString(1);
            isValueOK = a.getBoolean(2, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void init() {
        // The layout must be inflated and its views found before updateViews and setText, because
        // both use text and check.
        super.init();
        inflate();
        findViews();
        updateViews();

        if (defaultTextValue != null) {
            setText(defaultTextValue);
        }
    }

    protected void inflate() {
        inflate(R.layout.string_selector);
    }

    protected void inflate(int layout) {
        inflate(getContext(), layout, this);
    }

    protected void findViews() {
        text = (TextView) findViewById(R.id.text);
        check = findViewById(R.id.check);
    }

    /**
     * Applies the hint and check state stored by parseAttributes or the setters.
     */
    protected void updateViews() {
        updateHint();
        updateCheck();
    }


    /**
     * Updates the view at once, so it needs init to have run and set text.
     */
    public void setHint(String hint) {
        this.hint = hint;
        updateHint();

    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public TextView getTextView() {
        return text;
    }

    public boolean isValueOK() {
        return isValueOK;
    }

    public void setValueOK(boolean isValueOK) {
        this.isValueOK = isValueOK;
        updateCheck();
    }

    private void updateHint() {
        text.setHint(this.hint);
    }

    private void updateCheck() {

        // GONE rather than INVISIBLE, so a hidden check mark takes no room in the layout.
        check.setVisibility(isValueOK ? VISIBLE : GONE);
    }


}
