// Stand-in for AndEngine (GLES2 branch): the entity interface, with the members the game code calls.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * AndEngine's IEntity extends IUpdateHandler and other interfaces, but this stub extends none and
 * declares onUpdate and reset itself, so a stub entity is not an IUpdateHandler.
 */
public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);

	float getRotation();
	void setRotation(float pRotation);
	float getRotationCenterX();
	float getRotationCenterY();
	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	void setScaleX(float pScaleX);
	void setScaleY(float pScaleY);
	float getScaleCenterX();
	float getScaleCenterY();
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	boolean isVisible();
	void setVisible(boolean pVisible);

	Color getColor();
	void setColor(Color pColor);
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);
	float getAlpha();
	void setAlpha(float pAlpha);

	int getZIndex();
	void setZIndex(int pZIndex);
	int getTag();
	void setTag(int pTag);

	boolean hasParent();
	IEntity getParent();
	void setParent(IEntity pEntity);

	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	IEntity getChildByTag(int pTag);
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	void detachChildren();
	boolean detachSelf();
	void sortChildren();

	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();

	void onAttached();
	void onDetached();
	void onUpdate(float pSecondsElapsed);

	void reset();

	float[] convertLocalToSceneCoordinates(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
