/*
 * An AppCompat image view that works as a button: with the global flag on, a click plays the clic
 * animation and calls the caller's listener only after it ends, cancelling queued input events
 * first. setClickable dims the view to 0.2 alpha when disabled, restores full alpha when enabled
 * and ties focusability to clickability. Each constructor attaches a FocusableViewHightlighter.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;
import com.seldalin.funbridge.viewutils.FocusableViewHightlighter;

/**
 * Bouton image, implémente le comportement de base des FBButton.
 */
public class ImageViewButton extends AppCompatImageView {

	/**
	 * Built with this view in init and held in this field for the life of the view.
	 */
	private FocusableViewHightlighter focusableViewHightLighter ;

	public ImageViewButton(Context context) {
		super(context);
		init() ;
	}

	public ImageViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init() ;
	}

	public ImageViewButton(Context context, AttributeSet attrs,int style) {
		super(context, attrs,style);
		init() ;
	}

	private void init() {
		focusableViewHightLighter = new FocusableViewHightlighter(this) ;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		if (l!=null &&  Utils.ANIM_CLIC_BOUTON_ACTIVATED) {
			afterClickListener = l;
			super.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					// A new Animation is loaded on each click, so each one carries its own end
					// listener.
					Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.clic);
					anim.setAnimationListener(new AnimListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							post(new Runnable() {

								@Override
								public void run() {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
									{
										cancelPendingInputEvents();
									}
									afterClickListener.onClick(ImageViewButton.this);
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
	}
	/**
	 * Holds the last non-null listener registered; only the posted runnable reads it.
	 */
	private OnClickListener afterClickListener;

	@Override
	public void setClickable(boolean clickable) {
		setClickable(clickable, false) ;
		setFocusable(clickable);
	}

	/**
	 * With anim true, disabling plays hide20 instead of changing alpha, and enabling clears that
	 * animation. The public setClickable always passes false, so callers outside this class only
	 * get the alpha path: 1 when clickable, 0.2 when not.
	 */
	private void setClickable(boolean clickable, boolean anim) {
		super.setClickable(clickable);
		if(anim){
			if(clickable){
				this.clearAnimation();
			}else{
				startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.hide20));
			}
		}else{
			if (clickable) {
				setAlpha(1f) ;
			} else {
				setAlpha((float) 0.2) ;
			}
		}
		setFocusable(clickable);
	}
}
