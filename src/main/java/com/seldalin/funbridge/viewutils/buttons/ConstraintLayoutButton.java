/*
 * A ConstraintLayout that works as a button. When the global click-animation flag is on, a click
 * first plays the clic animation, and the caller's listener runs only once the animation ends;
 * queued input events are then dropped. Clickability drives alpha (1 or 0.2, unless autoAlpha is
 * off) and focusability, and registering or clearing a listener also toggles focusability. The
 * attribute constructor reads autoAlpha before init creates the highlighter and calls the
 * initViews hook for subclasses.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;
import com.seldalin.funbridge.viewutils.FocusableViewHightlighter;

/**
 * Parent de tout les FBButton, implémente le comportement de base.
 * 	Héberge les buttons pour ne pas avoir à rédéfinir les méthodes set clic et clickanim par hértage
 * @see LinearLayoutButton
 * @see RelativeLayoutButton
 * @see ImageViewButton
 */
public class ConstraintLayoutButton extends ConstraintLayout {

	/**
	 * When false, setClickable leaves alpha untouched and only changes the clickable and focusable
	 * state. It is read from the first attribute of the ConstraintLayoutButton styleable and
	 * defaults to true.
	 */
	protected boolean autoAlpha = true ;

	private FocusableViewHightlighter focusableViewHightLighter ;

	public ConstraintLayoutButton(Context context) {
		super(context);
		init();
	}

	public ConstraintLayoutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(attrs);
		init();
	}

	protected void parseAttributes(AttributeSet attrs) {
		// Index 0 is the first attribute of the styleable. The TypedArray must be recycled whether
		// or not reading succeeds, hence the finally.
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConstraintLayoutButton, 0, 0);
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
	 * Empty hook called at the end of init from both constructors, so subclasses can build or look
	 * up children. It runs inside this class's constructor, so subclass fields with initializers
	 * are not yet assigned.
	 */
	protected void initViews() {}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// With a null listener or the flag off, the listener is registered as is and no animation
		// plays.
		if (l!=null && Utils.ANIM_CLIC_BOUTON_ACTIVATED) {
			afterClickListener = l;
			super.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Animation anim = getClicAnimation();
					anim.setAnimationListener(new AnimListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							// Posting defers the real click to a later pass of the UI thread,
							// after this animation callback has returned. cancelPendingInputEvents
							// then drops clicks queued while the animation played, only on API 19
							// and up.
							post(new Runnable() {

								@Override
								public void run() {
									afterClickListener.onClick(ConstraintLayoutButton.this);
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
										ConstraintLayoutButton.this.cancelPendingInputEvents();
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
		setFocusable(l != null);
	}

	protected Animation getClicAnimation() {
		return AnimationUtils.loadAnimation(getContext(), R.anim.clic);
	}
	/**
	 * Holds the caller's listener, one per view. Each non-null registration replaces it, and it is
	 * read only when the click animation ends.
	 */
	private OnClickListener afterClickListener;


	/**
	 * Returns half the measured width times scaleX; for example, width 200 at scale 0.5 gives 50.
	 * It is zero before the first measure pass.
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
	 * Changes only the clickable flag, skipping the alpha and focus updates of the overridden
	 * setClickable.
	 */
	public void defaultSetClickableBehaviour(boolean clickable){
		super.setClickable(clickable);
	}

}
