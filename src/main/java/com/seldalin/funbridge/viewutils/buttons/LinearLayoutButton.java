/*
 * A LinearLayout base for button subclasses. The attribute constructor calls the parseAttributes
 * hook, then both constructors call init, which subclasses override to inflate children after
 * calling super. When the global flag is on, a click plays the clic animation on the view and
 * calls the caller's listener after it ends. Registering a listener also sets focusability, and
 * setClickable dims the view to 0.2 alpha when disabled.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;
import com.seldalin.funbridge.viewutils.FocusableViewHightlighter;

/**
 * Parent de tout les FBButton, implémente la ViewHightLighter et le comportement clickable propre
 * 	Héberge les buttons pour ne pas avoir à rédéfinir les méthodes set clic et clickanim par hértage
 * @see ConstraintLayoutButton
 */
public class LinearLayoutButton extends LinearLayout{

	private FocusableViewHightlighter focusableViewHightLighter ;

	public LinearLayoutButton(Context context) {
		super(context);
		init();
	}

	public LinearLayoutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs before init so subclasses can use attribute values when building their views; both
		// calls happen before any subclass constructor body.
		parseAttributes(context,attrs);
		init();
	}

	/**
	 * Empty hook, called only from the attribute constructor.
	 */
	protected void parseAttributes(Context context, AttributeSet attrs){

	}

	/**
	 * Overrides call super first so the highlighter exists before their own setup.
	 */
	protected void init() {
		focusableViewHightLighter = new FocusableViewHightlighter(this) ;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		if (l!=null && Utils.ANIM_CLIC_BOUTON_ACTIVATED) {
			afterClickListener = l;
			super.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.clic);
					anim.setAnimationListener(new AnimListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							post(new Runnable() {

								@Override
								public void run() {
									// The listener runs first, then on API 19 and up pending input
									// events are cancelled, dropping clicks queued during the
									// animation.
									afterClickListener.onClick(LinearLayoutButton.this);
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
										cancelPendingInputEvents();
									}
								}

							});
						}

					});
					v.startAnimation(anim);
				}
			});
		}
		else {
			super.setOnClickListener(l);
		}
		setFocusable(l != null) ;
	}
	private OnClickListener afterClickListener;

	/**
	 * Alpha is 1 when clickable and 0.2 when not, and focusability follows clickability.
	 */
	private void setClickable(boolean clickable, boolean anim) {
		super.setClickable(clickable);
		if (clickable) {
			setAlpha(1) ;
		} else {
			setAlpha((float) 0.2) ;
		}
		setFocusable(clickable);
	}

	@Override
	public void setClickable(boolean clickable) {
		setClickable(clickable,false);
	}

}
