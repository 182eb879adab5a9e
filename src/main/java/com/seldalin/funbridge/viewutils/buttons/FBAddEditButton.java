/*
 * A horizontal, centred button that shows one of two modes, add or edit, by choosing a background
 * drawable, an icon and a label string for the current MODE. The mode comes from an XML integer
 * attribute or from setCurrentMode, and every change goes through onCurrentModeUpdated, which
 * restyles the inflated icon and text. Both parseAttributes and init are hooks called from the
 * LinearLayoutButton constructor, attributes first, so the child views exist before any public
 * setter can be called.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;

/**
 * Bouton Ajouter/Editer → Associe un état passé par #MODE à un icône un texte et une couleur de fond
 */
public class FBAddEditButton extends LinearLayoutButton {

	// Fields
	// ______________________________________________________________________________________________________________________________________________________

	private MODE currentMode = MODE.ADD ;


	// Widgets
	// ______________________________________________________________________________________________________________________________________________________

	private AppCompatImageView icon ;
	private TextView text ;


	// Getter/Setters
	// ______________________________________________________________________________________________________________________________________________________

	public void setCurrentMode(MODE currentMode) {
		// Restyles immediately, which requires the icon and text views found in init; the
		// constructors have already run init by then.
		this.currentMode = currentMode;
		onCurrentModeUpdated();
	}

	public FBAddEditButton(Context context) {
		super(context);
	}

	public FBAddEditButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	// UI Management
	// ______________________________________________________________________________________________________________________________________________________

	@Override
	protected void parseAttributes(Context context, AttributeSet attrs) {
		super.parseAttributes(context, attrs);
		// Only the attribute constructor passes attrs here, but the value can still be null.
		if(attrs!=null) {
			final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FBAddEditButton, 0, 0);
			try {
				int currentModeOrdinal = a.getInteger(0, AccountDialogEditText.VALIDITY.NONE.ordinal()) ;
				// The integer is used as an index into MODE.values(): 0 selects ADD and 1 selects
				// EDIT; any other value falls outside the array.
				this.currentMode = MODE.values()[currentModeOrdinal] ;
			} finally {
				a.recycle();
			}
		}
	}

	@Override
	protected void init() {
		super.init();
		// Inflating with this view as root attaches the layout's children directly to it, so the
		// findViewById calls below can reach the icon and the text.
		inflate(getContext(), R.layout.fb_add_edit_btn, this);
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		icon = (AppCompatImageView) this.findViewById(R.id.add_edit_btn_icon) ;
		text = (AppCompatTextView) this.findViewById(R.id.add_edit_btn_text) ;
		// Applies whatever mode is set at this point, including one read from attributes, because
		// parseAttributes runs before init.
		onCurrentModeUpdated();
	}

	private void onCurrentModeUpdated() {
		this.setBackgroundResource(getBackgroundResIdForMode(currentMode));
		icon.setImageResource(getIconResIdForMode(currentMode));
		text.setText(getTextForMode(getContext(),currentMode));
	}

	/**
	 * This lookup and the two below fall back to the ADD resource for any mode other than EDIT.
	 */
	private static int getBackgroundResIdForMode(MODE mode) {
		switch (mode) {
			case EDIT:
				return R.drawable.rectangle_dark_gray_medium_rounded ;
			case ADD:
			default:
				return R.drawable.rectangle_dark_green_medium_rounded ;
		}
	}

	private static int getIconResIdForMode(MODE mode) {
		switch (mode) {
			case EDIT:
				return R.drawable.icon_editer_compte ;
			case ADD:
			default:
				return R.drawable.icon_ajout_compte ;
		}
	}

	private static String getTextForMode(Context context, MODE mode) {
		switch (mode) {
			case EDIT:
				return context.getString(R.string.Modify) ;
			case ADD:
			default:
				return context.getString(R.string.add) ;
		}
	}

	/**
	 * Ordinals matter because the XML attribute stores them: ADD is 0 and EDIT is 1.
	 */
	public enum MODE {
		ADD, // 0
		EDIT ; // 1
	}
}
