/*
 * A RelativeLayout that works as a button. When the global click-animation flag is on, a click
 * plays an overridable animation, and the caller's listener runs on a later UI-thread pass once
 * that animation ends. Setting or clearing a listener toggles focusability, and setClickable also
 * sets focusability and, unless autoAlpha is off, alpha 1 or 0.2. The attribute constructor reads
 * autoAlpha before init attaches the highlighter and calls the initViews hook.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;
import com.seldalin.funbridge.viewutils.FocusableViewHightlighter;

/**
 * Parent de tout les FBButton, implémente le comportement de base.
 * 	Héberge les buttons pour ne pas avoir à rédéfinir les méthodes set clic et clickanim par hértage
 * @see LinearLayoutButton
 */
public class RelativeLayoutButton extends RelativeLayout {

	/**
	 * When false, setClickable leaves alpha untouched. It is read from the first
	 * RelativeLayoutButton attribute and defaults to true.
	 */
	protected boolean autoAlpha = true ;

	private FocusableViewHightlighter focusableViewHightLighter ;


	public RelativeLayoutButton(Context context) {
		super(context);
		init();
	}

	public RelativeLayoutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(attrs);
		init();
	}

	protected void parseAttributes(AttributeSet attrs) {
		// Reads index 0 of the styleable, and the finally block recycles the TypedArray even if
		// reading throws.
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RelativeLayoutButton, 0, 0);
		try {
			autoAlpha = a.getBoolean(0, true) ;
		} finally {
			a.recycle();
		}
	}

	private void init() {
		focusableViewHightLighter = new FocusableViewHightlighter(this) ;
		initViews() ;
	}

	/**
	 * Empty hook run from both constructors once the highlighter exists; subclass field
	 * initializers have not run yet at that point.
	 */
	protected void initViews() {
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// A null listener or a disabled flag falls through to plain registration.
		if (l!=null&& Utils.ANIM_CLIC_BOUTON_ACTIVATED) {
			afterClickListener = l;
			super.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Animation anim = getClicAnimation();
					anim.setAnimationListener(new AnimListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							// Posting moves the click out of the animation callback. After the
							// listener runs, on API 19 and up, clicks queued during the animation
							// are cancelled.
							post(new Runnable() {

								@Override
								public void run() {
									afterClickListener.onClick(RelativeLayoutButton.this);
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
										RelativeLayoutButton.this.cancelPendingInputEvents();
									}
								}

							});
						}

					});
					startAnimation(anim);
				}
			});
		}
		else {
			super.setOnClickListener(l);
		}
		this.setFocusable(l!=null) ;
	}

	protected Animation getClicAnimation() {
		return AnimationUtils.loadAnimation(getContext(), R.anim.clic);
	}
	/**
	 * Holds the listener from the last non-null registration and is read only after the click
	 * animation ends.
	 */
	private OnClickListener afterClickListener;


	/**
	 * Returns half the measured width times scaleX; for example, width 120 at scale 1 gives 60.
	 */
	public float getCenterScaledX() {
		return (this.getMeasuredWidth() / 2.0f) * this.getScaleX();
	}

	public float getCenterScaledY() {
		return (this.getMeasuredHeight() / 2.0f) * this.getScaleY();
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		if(autoAlpha){
			if (clickable) {
				setAlpha(1);
			} else {
				setAlpha((float) 0.2);
			}
		}
		setFocusable(clickable);
	}

	/**
	 * Sets only the clickable flag, with no alpha or focus change.
	 */
	public void defaultSetClickableBehaviour(boolean clickable){
		super.setClickable(clickable);
	}

}
