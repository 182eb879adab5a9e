/*
 * Builds a single input row by inflating a layout with a leading icon, a text field and a trailing
 * validity icon into this horizontal LinearLayout, configured from XML attributes. Construction
 * always runs in the same order: attribute values are read into fields, the layout is inflated,
 * the child views are looked up, and only then are the stored values pushed into them. Callers
 * switch the validity icon through setValidity and receive the configured keyboard action through
 * setImeActionListener. Text and text watchers are forwarded to the inner EditText.
 */
package com.seldalin.funbridge.viewutils.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;

/**
 * Draws and manages a caption, an icon and a validity icon which can be either none, green check, or red cross
 */
public class AccountDialogEditText extends LinearLayout implements EditText.OnEditorActionListener{

    public enum VALIDITY {NONE, PENDING, VALID, INVALID};

    private ImageView icon;
    private ImageView validityIcon;
    private EditText editText;

    /**
     * Holds the value read from XML until initViews applies it, then tracks whatever setValidity
     * last set.
     */
    private VALIDITY currentValidity = VALIDITY.NONE;
    private int iconResId = R.drawable.icon_pseudo;
    private String hintText = "";
    /**
     * Also the action id that onEditorAction compares against, so only this one keyboard action
     * reaches the listener.
     */
    private int imeOption = EditorInfo.IME_ACTION_DONE;

    private View.OnClickListener imeActionListener = null;

    public AccountDialogEditText(Context context) {
        super(context);

        init(null);
    }



    public AccountDialogEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs);
    }



    public AccountDialogEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }



    /**
     * Order matters here: findViews must follow inflate or findViewById returns null, and
     * initViews must follow both so the parsed fields land on real views.
     */
    private void init(AttributeSet attrs){

        parseAttributes(attrs);
        inflate(getContext(), R.layout.account_edit_text, this);
        findViews();
        initViews();
    }


    private void parseAttributes(AttributeSet attrs){
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AccountDialogEditText, 0, 0);

            try {

                // indices into R.styleable.AccountDialogEditText: 0 hint, 1 icon, 2 IME option, 3 validity
                int currentValidityInt = a.getInteger(3, VALIDITY.NONE.ordinal());
                // The XML integer is used directly as an ordinal, so it must be 0 to 3, mapping to
                // NONE, PENDING, VALID and INVALID in that order.
                currentValidity = VALIDITY.values()[currentValidityInt];

                iconResId = a.getResourceId(1,R.drawable.icon_pseudo);
                // TypedArray.getString gives null when the hint attribute is absent, replacing the
                // empty default.
                hintText = a.getString(0);
                imeOption = a.getInt(2, EditorInfo.IME_ACTION_DONE);

            } finally {
                // Recycling in finally returns the TypedArray to the pool even if reading an
                // attribute throws.
                a.recycle();
            }
        }
    }


    private void findViews(){
        icon = (ImageView) findViewById(R.id.icon);
        editText = (EditText) findViewById(R.id.edit_text);
        validityIcon = (ImageView) findViewById(R.id.validity_icon);
    }


    private void initViews(){

        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.rectangle_gray_mild_small_radius);

        icon.setImageResource(iconResId);
        // Goes through setValidity rather than the field alone so the icon matches the parsed
        // state from the start.
        setValidity(currentValidity);
        editText.setHint(hintText);
        editText.setImeOptions(imeOption);
        editText.setOnEditorActionListener(this);
    }



    ////////////////////// GETTERS / SETTERS ///////////////////////////////


    public VALIDITY getValidity(){
        return currentValidity;
    }



    /**
     * NONE uses GONE so the icon takes no room, while PENDING uses INVISIBLE so its space stays
     * reserved and the row does not shift when a VALID or INVALID result appears.
     */
    public void setValidity(VALIDITY validity){

        this.currentValidity = validity;

        switch (validity) {

            case NONE:
                validityIcon.setVisibility(GONE);
                break;

            case PENDING:
                validityIcon.setVisibility(INVISIBLE);
                break;

            case VALID:
                validityIcon.setVisibility(VISIBLE);
                validityIcon.setImageResource(R.drawable.check_green);
                break;

            case INVALID:
                validityIcon.setVisibility(VISIBLE);
                validityIcon.setImageResource(R.drawable.cross_red);
                break;

        }

    }


    public String getUserTypedText(){
        return editText.getEditableText().toString();
    }


    public void addTextChangedListener(final TextWatcher watcher){
        editText.addTextChangedListener(watcher);
    }


    public void removeTextChangedListener(final TextWatcher watcher){
        editText.removeTextChangedListener(watcher);
    }


    public void setImeActionListener(final View.OnClickListener imeActionListener){
        this.imeActionListener = imeActionListener;
    }


    public void setText(final String text){
        editText.setText(text);
    }



    @Override
    public boolean onEditorAction(final TextView textView, final int id, final KeyEvent keyEvent) {

        Utils.log("onEditorAction => " + id);

        if (id == imeOption  &&  this.imeActionListener != null){
            this.imeActionListener.onClick(this);
            return true;
        }

        else {
            return false;
        }

    }


    public EditText getEditText() {
        return editText;
    }

}
