/*
 * A Material floating action button whose click, when the global animation flag is on, plays the
 * clic animation on the clicked view. Once the animation ends, it calls the caller's listener on a
 * later UI-thread pass. Unlike the layout buttons, it cancels pending input events before the
 * listener runs and leaves focusability unchanged.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;

/**
 * Button Material supportant l'animation de clic
 */
public class FBFloatingActionButton extends FloatingActionButton {

	/**
	 * Each non-null registration replaces it, and only the wrapping listener installed below reads
	 * it.
	 */
	private OnClickListener afterClickListener ;

	public FBFloatingActionButton(Context context) {
		super(context);
	}

	public FBFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FBFloatingActionButton(Context context, AttributeSet attrs, int style) {
		super(context, attrs,style);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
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
									// On API 19 and up, cancels input events queued during the
									// animation; here this happens before the listener, the
									// reverse of the layout buttons.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
										cancelPendingInputEvents();
									}
									afterClickListener.onClick(FBFloatingActionButton.this);
								}

							});
						}

					});
					v.startAnimation(anim);
				}
			});
		}
		else {
			// With a null listener or the flag off, the listener is registered as is, without
			// animation.
			super.setOnClickListener(l);
		}
	}
}
