/*
 * Touch area able to return to its default position, reorient and act.
 */
package com.seldalin.funbridge.game.andenginebased;

import org.andengine.entity.scene.ITouchArea;

public interface DefaultAction extends ITouchArea{

	public void defaultPosition();

	public void setOrientation(int orientation);

	public void defaultAction() ;

}
