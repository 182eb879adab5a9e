/*
 * Builds an input row for a password by inflating a layout with an icon and a text field into this
 * horizontal LinearLayout, configured from XML attributes. It follows the same steps as
 * AccountDialogEditText: attributes are read first, then the layout is inflated, views are looked
 * up, and the stored values are applied. It has no validity icon, so setValidity is accepted but
 * ignored, which lets callers treat both row types alike. A matching keyboard action is passed to
 * the listener set with setImeActionListener.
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
 * Draws and manages an icon and a password field
 */
public class AccountPasswordEditText extends LinearLayout implements EditText.OnEditorActionListener{


    private ImageView icon;
    private EditText editText;

    private int iconResId = R.drawable.icon_password;
    private String hintText = "";
    private int imeOption = EditorInfo.IME_ACTION_DONE;

    private View.OnClickListener imeActionListener = null;



    public AccountPasswordEditText(Context context) {
        super(context);

        init(null);
    }



    public AccountPasswordEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs);
    }



    public AccountPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }



    /**
     * findViews needs the inflated layout, and initViews needs both the parsed fields and the
     * found views, so these steps cannot be reordered.
     */
    private void init(AttributeSet attrs){

        parseAttributes(attrs);
        inflate(getContext(), R.layout.account_pwd_edit_text, this);
        findViews();
        initViews();
    }


    private void parseAttributes(AttributeSet attrs){
        if (attrs != null) {
            // Reads the AccountDialogEditText styleable, so XML uses the same attribute names as
            // the dialog row; any validity attribute is simply not read here.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AccountDialogEditText, 0, 0);

            try {

                // indices into R.styleable.AccountDialogEditText: 0 hint, 1 icon, 2 IME option
                iconResId = a.getResourceId(1,R.drawable.icon_password);
                // Becomes null when the hint attribute is absent, since TypedArray.getString
                // returns null for an unset attribute.
                hintText = a.getString(0);
                imeOption = a.getInt(2, EditorInfo.IME_ACTION_DONE);

            } finally {
                // Recycling in finally releases the TypedArray even when a read throws.
                a.recycle();
            }
        }
    }


    private void findViews(){
        icon = (ImageView) findViewById(R.id.icon);
        editText = (EditText) findViewById(R.id.edit_text);
    }


    private void initViews(){

        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.rectangle_gray_mild_small_radius);

        icon.setImageResource(iconResId);
        editText.setHint(hintText);
        editText.setImeOptions(imeOption);
        editText.setOnEditorActionListener(this);
    }



    ////////////////////// GETTERS / SETTERS ///////////////////////////////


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


    // no validity icon on this field, so this does nothing
    public void setValidity(AccountDialogEditText.VALIDITY validity){
    }
}
