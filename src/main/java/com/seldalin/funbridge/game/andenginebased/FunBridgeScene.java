/*
 * AndEngine scene that adds attachBid, which puts a bid on the scene together with any extra
 * sprites the bid carries, attaching those after it.
 */
package com.seldalin.funbridge.game.andenginebased;

import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;

public class FunBridgeScene extends Scene {

	public FunBridgeScene()
	{
		super() ;
	}		  

	  public void attachBid(AndEngineBid bid){
	      super.attachChild(bid) ;
	      if(bid.hasAttachment()){
	    	  for(TiledSprite sprite : bid.getAttachment()){
	    		  super.attachChild(sprite) ;
	    	  }
	      }
	  }

}
