/*
 * A PercentRelativeLayout that works as a button and draws its own focus highlight. If a
 * background was set at construction, gaining focus inverts its colours through a colour-matrix
 * filter and losing focus removes the filter. Without one, focus swaps between the square_bleu and
 * square_transparent drawables. Clicks follow the same delayed-listener scheme as the other layout
 * buttons, and clickability sets alpha and focusability.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;

/**
 * Parent de tout les FBButton, implémente le comportement de base.
 * 	Héberge les buttons pour ne pas avoir à rédéfinir les méthodes set clic et clickanim par hértage
 * @see LinearLayoutButton
 */
public class PercentRelativeLayoutButton extends PercentRelativeLayout {

	public PercentRelativeLayoutButton(Context context) {
		super(context);
		init();
	}

	public PercentRelativeLayoutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Captured once in init, after the superclass constructor has applied any XML background;
	 * later background changes do not update it.
	 */
	private boolean isBgSet ;

	/**
	 * A 4×5 colour matrix: each colour channel becomes 255 minus its value and alpha is kept. For
	 * example, red 200 becomes 55, and white becomes black.
	 */
	private final static float NEGATIVE[] = {
			-1.0f,     0,     0,    0,    255, // red
			0,     -1.0f,     0,    0,    255, // green
			0,     0,    -1.0f,   0,    255, // blue
			0,     0,     0,    1.0f, 0  // alpha
	};

	private void init(){
		isBgSet = this.getBackground() != null ;
		// This replaces any focus listener set earlier, and a later setOnFocusChangeListener call
		// would replace this one and stop the highlight.
		this.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
		public void onFocusChange(View view, boolean b) {
				if(b){
					onViewFocused() ;
				}else{
					onViewUnFocused() ;
				}
			}
		});
	}
	private void onViewFocused(){
		if(isBgSet){
			Drawable d = this.getBackground();
			// The null check covers a background removed after construction.
			if(d!=null)d.setColorFilter(new ColorMatrixColorFilter(NEGATIVE));
		}else{
			// Once a resource is set here, isBgSet stays false, so later focus changes keep
			// swapping resources rather than filtering.
			this.setBackgroundResource(R.drawable.square_bleu) ;
		}
	}
	private void onViewUnFocused(){
		if(isBgSet){
			Drawable d = this.getBackground();
			if(d!=null)d.setColorFilter(null);
		}else{
			this.setBackgroundResource(R.drawable.square_transparent) ;
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		if (l!=null && Utils.ANIM_CLIC_BOUTON_ACTIVATED) {
			afterClickListener = l;
			super.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Overridable, so subclasses can supply a different click animation.
					Animation anim = getClicAnimation();
					anim.setAnimationListener(new AnimListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							post(new Runnable() {

								@Override
								public void run() {
									// The listener runs before pending input events are cancelled
									// on API 19 and up.
									afterClickListener.onClick(PercentRelativeLayoutButton.this);
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
										PercentRelativeLayoutButton.this.cancelPendingInputEvents();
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
	private OnClickListener afterClickListener;


	/**
	 * Returns half the measured width times scaleX; for example, width 300 at scale 2 gives 300.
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

		// No autoAlpha switch here: a disabled button is always at 0.2 alpha.
		if (clickable) {
			setAlpha(1);
		} else {
			setAlpha((float) 0.2);
		}
		setFocusable(clickable);
	}


}
