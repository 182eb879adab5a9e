package com.seldalin.funbridge.game.andenginebased;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Event;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Game screen that also handles scene touches, preference changes and text-to-speech start-up.
 */
public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {
    private AlertDialog adBoiteAEnchere;
    protected AlertDialog alertR;

    private boolean resultRevendiquer=false;

    private final LinkedList<Event> listEvents=new LinkedList<>();
    private boolean isOkEndBids = true;

    private View viewTuto;

    /**
     * Asks before leaving the deal. "No" and cancelling just close the dialog; only "Yes" leaves
     * the game.
     */
    private class WithdrawPopup implements Runnable {
        @Override
        public void run() {
            AlertDialog ad = new AlertDialog.Builder(GameActivity.this).create();
            ad.setTitle(GameActivity.this.getString(R.string.Warning));
            ad.setMessage(GameActivity.this.getString(R.string.Doyoureallywanttowithdrawonthisdeal));
            ad.setButton(DialogInterface.BUTTON_NEGATIVE, GameActivity.this.getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                }
            });
            ad.setButton(DialogInterface.BUTTON_POSITIVE, GameActivity.this.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // The flag is set before leaveGame() runs so that whatever leaveGame()
                    // triggers sees it already set.
                    isOkEndBids = true;
                    leaveGame();
                }
            });
            ad.setCancelable(true);
            ad.setCanceledOnTouchOutside(true);
            ad.show();
        }
    }


    /**
     * Runs on the timer thread. It only posts a tick to the UI handler, and only while events are
     * queued, so an idle timer sends no messages.
     */
    protected class Tick extends TimerTask {
        @Override
        public void run() {
            if(listEvents.size()>0) {
                GameActivity.this.getHandler().sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_TICK.ordinal());
            }
        }
    }

    private TiledTextureRegion tiledTextureRegionBidsgeneral;

    /**
     * Bidding box. Tags 0..34 are the 35 level/suit bids, and 35, 36 and 37 are the three special
     * bids. All lookups below depend on these tags.
     */
    private class AndEngineBidsGroup extends SpriteGroup implements DefaultAction {
        private int index, indexOLD;
        float centerX, centerY;
        float scale;
        private boolean firstSetup=true;

        /**
         * Not shown at all once the user has chosen "don't show again", which is stored under
         * "notRememberBoiteAEnchere".
         */
        private void displayDialogEnchere(AndEngineBid tiledSprite) {
            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE);
            if( prefs.getBoolean("notRememberBoiteAEnchere", false)) {
                return;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            LayoutInflater inflater = getLayoutInflater();

            View dialoglayoutenchere = inflater.inflate(R.layout.popup_boiteaenchere, null, false);
            builder.setView(dialoglayoutenchere);
            dialoglayoutenchere.findViewById(R.id.popup_boiteaenchere_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( adBoiteAEnchere!=null) {
                        adBoiteAEnchere.cancel();
                    }
                }
            });
            dialoglayoutenchere.findViewById(R.id.popup_boiteaenchere_neplusafficher).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE);
                    // Stored before closing, so the flag survives even if the dialog is never
                    // shown again this session.
                    prefs.edit().putBoolean("notRememberBoiteAEnchere", true).apply();
                    adBoiteAEnchere.cancel();
                }
            });
            // The dialog is created and shown on the UI thread because this method can be reached
            // from the engine thread.
            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    adBoiteAEnchere = builder.create();
                    adBoiteAEnchere.show();
                }
            });

        }

        /**
         * Lays the bids out in 5 columns of 7. On the first call it creates and attaches the
         * sprites; later calls find them by tag and only reposition and rescale them.
         */
        public void bidsInitialPosition() {
            // tags 35, 36 and 37 hold the X2, X1 and pass bids
            AndEngineBid X1=null, X2=null, PAS=null;
            for(int i=0; i<35; i++) {
                AndEngineBid bid = null;
                if( firstSetup) {
                    bid = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), Utils.getBidStringFromPosition(i), false, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                    bid.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                } else {
                    bid = (AndEngineBid) this.getChildByTag(i);
                }
                if( bid!=null) {
                    // Column runs right to left: i = 0..6 gives column 4, and i = 28..34 gives
                    // column 0. For example, i = 9 gives column 3, row 2.
                    int orderIntern = 4 - i / 7;
                    int posInBid = i%7;
                    // Columns are spaced 1.05 widths apart and centred on centerX, so column 2
                    // sits in the middle.
                    float positionX = centerX-bid.getWidth()*scale*0.5f+(orderIntern-2)*bid.getWidth()*scale*1.05f;
                    // Rows overlap at 0.6 of a height and stack upward from centerY. Row 0 sits 7
                    // × 0.6 = 4.2 scaled heights above centre.
                    float positionY = centerY+(posInBid-7)*bid.getHeight()*scale*0.6f;
                    bid.setScale(scale);
                    bid.setTag(i);
                    bid.setZIndex(i);
                    bid.setPosition(positionX, positionY);
                    if( firstSetup) {
                        this.attachChild(bid);
                    }

                    // The special bids go one scaled height (×1.05) below the last row of their
                    // column. The bid at 6 anchors tag 35, at 13 tag 36, and at 34 tag 37.
                    if (i == 6) {
                        if (firstSetup) {
                            X2 = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), "X2", false, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                        } else {
                            X2 = (AndEngineBid) this.getChildByTag(35);
                        }
                        if( X2!=null) {
                            X2.setScale(scale);
                            X2.setTag(35);
                            X2.setZIndex(35);
                            X2.setPosition(positionX, positionY+bid.getHeightScaled()*1.05f);
                        }
                    }

                    if (i == 13) {
                        if (firstSetup) {
                            X1 = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), "X1", false, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                        } else {
                            X1 = (AndEngineBid) this.getChildByTag(36);
                        }
                        if( X1!=null) {
                            X1.setScale(scale);
                            X1.setTag(36);
                            X1.setZIndex(36);
                            X1.setPosition(positionX, positionY+bid.getHeightScaled()*1.05f);
                        }
                    }

                    if (i == 34) {
                        if (firstSetup) {
                            PAS = new AndEngineBid(CAMERA_WIDTH*0.5f, CAMERA_HEIGHT*0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), "PA", true, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                        } else {
                            // Unlike X1 and X2 there is no null check here, so on later calls a
                            // child tagged 37 must already exist.
                            PAS = (AndEngineBid) this.getChildByTag(37);
                        }
                        PAS.setScaleCenter(bid.getScaleCenterX(), bid.getScaleCenterY());
                        PAS.setScale(scale);
                        PAS.setTag(37);
                        PAS.setZIndex(37);
                        PAS.setPosition(positionX, positionY+bid.getHeightScaled()*1.05f);

                    }
                }
            }


            // The specials and all attachments are attached only after the 35 bids. This keeps
            // child indices 0..34 equal to the bids, which the getChildByIndex loop below relies
            // on.
            if( firstSetup) {
                if (X2 != null) {
                    attachChild(X2);
                    if (X2.hasAttachment()) {
                        for (TiledSprite sprite : X2.getAttachment()) {
                            attachChild(sprite);
                        }
                    }
                }
                attachChild(X1);
                if (X1.hasAttachment()) {
                    for (TiledSprite sprite : X1.getAttachment()) {
                        attachChild(sprite);
                    }
                }
                attachChild(PAS);
                if (PAS.hasAttachment()) {
                    for (TiledSprite sprite : PAS.getAttachment()) {
                        attachChild(sprite);
                    }
                }

                // Attachment sprites are added to this group after their owners so they draw above
                // them in attach order.
                for(int i=0; i<35; i++) {
                    AndEngineBid bid  = (AndEngineBid) this.getChildByIndex(i);
                    if( bid.hasAttachment()) {
                        for(TiledSprite sprite:bid.getAttachment()) {
                            attachChild(sprite);
                        }
                    }
                }
            }
        }

        @Override
        public void defaultAction() {
            bidsInitialPosition();
        }

        /**
         * Resets both indices to the sentinel values -1 and -2, which differ, then relayouts. The
         * children are re-sorted because the relayout set z-indices equal to the tags.
         */
        @Override
        public void defaultPosition() {
            index=-1;
            indexOLD=-2;
            bidsInitialPosition();
            AndEngineBidsGroup.this.sortChildren();
        }

        /**
         * Zoomed layout. The scale fits 5.5 bid widths and 8.5 bid heights into 90% of the camera
         * size divided by 1.5, and is never enlarged beyond 1.
         */
        private void bidsZoom() {
            float posX=CAMERA_WIDTH*0.16666667f+(CAMERA_WIDTH/1.5f)*0.5f;
            float posY=CAMERA_HEIGHT*0.15f;

            for(int i=0; i<35; i++) {
                TiledSprite sprite = (TiledSprite) this.getChildByTag(i);
                if( sprite!=null) {
                    float scaleH = (CAMERA_HEIGHT/1.5f)*0.9f/8.5f/sprite.getHeight();
                    float scaleW = (CAMERA_WIDTH/1.5f)*0.9f/5.5f/sprite.getWidth();

                    log( "scale X:"+scaleW+" scaleY:"+scaleH);
                    float scale = Math.min(scaleW, scaleH);

                    if( scale>1) {
                        scale=1;
                    }

                    // Here the column offset is subtracted, so i = 0..6 lands 2 scaled widths to
                    // the right of centre. Columns are spaced 1.1 widths apart and rows do not
                    // overlap.
                    float positionX=posX-sprite.getWidth()*0.5f-(i/7-2)*sprite.getWidth()*scale*1.1f;
                    float positionY=posY+(i%7)*sprite.getHeight()*scale;

                    // The bids jump almost at once (0.01 s), while the special bids below slide
                    // over 0.2 s.
                    MoveModifier mod = new MoveModifier(0.01f, sprite.getX(), positionX, sprite.getY(), positionY);
                    sprite.setScale(scale);
                    sprite.registerEntityModifier(mod);

                    if( i==6) {
                        TiledSprite pas = (TiledSprite) this.getChildByTag(35);
                        // Each special bid takes the scale centre and scale of its anchor bid, so
                        // it lines up under it exactly.
                        pas.setScaleCenter(sprite.getScaleCenterX(), sprite.getScaleCenterY());
                        pas.setScale(sprite.getScaleX());
                        MoveModifier mod2 = new MoveModifier(0.2f, pas.getX(), positionX, pas.getY(), positionY+sprite.getHeightScaled()*1.05f);
                        pas.registerEntityModifier(mod2);
                    }

                    if( i==13) {
                        TiledSprite pas = (TiledSprite) this.getChildByTag(36);
                        pas.setScaleCenter(sprite.getScaleCenterX(), sprite.getScaleCenterY());
                        pas.setScale(sprite.getScaleX());
                        MoveModifier mod2 = new MoveModifier(0.2f, pas.getX(), positionX, pas.getY(), positionY+sprite.getHeightScaled()*1.05f);
                        pas.registerEntityModifier(mod2);
                    }

                    if( i==34) {
                        TiledSprite pas = (TiledSprite) this.getChildByTag(37);
                        pas.setScaleCenter(sprite.getScaleCenterX(), sprite.getScaleCenterY());
                        pas.setScale(sprite.getScaleX());
                        MoveModifier mod2 = new MoveModifier(0.2f, pas.getX(), positionX, pas.getY(), positionY+sprite.getHeightScaled()*1.05f);
                        pas.registerEntityModifier(mod2);
                    }
                }
            }
        }

        /**
         * A disabled bid is drawn at 33% brightness and 20% opacity and is marked unplayable.
         * Enabling restores full colour.
         */
        public void enableX2(boolean enable) {
            float alpha = enable?1.0f:0.2f;
            float color = enable?1.0f:0.33f;
            AndEngineBid x2 = ((AndEngineBid) getChildByTag(35));
            if( x2!=null) {
                x2.setColor(color,color,color,alpha);
                x2.setPlayable(enable);
            }
        }

        public void enableX1(boolean enable) {
            float alpha = enable?1.0f:0.2f;
            float color = enable?1.0f:0.33f;
            AndEngineBid x1 = ((AndEngineBid) getChildByTag(36));
            if( x1!=null) {
                x1.setColor(color,color,color,alpha);
                x1.setPlayable(enable);
            }
        }

    }


    /**
     * Makes the entity visible both when the modifier starts and when it ends, but only while it
     * is still attached to a parent.
     */
    private class ModifierListenerSetVisible implements IModifier.IModifierListener<IEntity> {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            if( pItem!=null && pItem.hasParent() ) {
                pItem.setVisible(true);
            }
        }
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            if( pItem!=null && pItem.hasParent() ) {
                pItem.setVisible(true);
            }
        }
    }


    private class ShowTutoInfo {
        private final IEntity mEntity;
        private final String prefs;
        private final String text;

        private ShowTutoInfo(IEntity entity, String prefs, String text) {
            mEntity = entity;
            this.prefs = prefs;
            this.text = text;
        }
    }

    /**
     * Shows the first tip of the list. The remaining tips are chained through OnClickTuto one tap
     * at a time. If the first tip was already seen, or its entity or key is null, none of the
     * chain is shown.
     */
    private class ShowTuto implements Runnable {
        private final List<ShowTutoInfo> mShowTutoInfo;

        private ShowTuto(List<ShowTutoInfo> entities) {
            mShowTutoInfo=entities;
        }

        @Override
        public void run() {
            if( mShowTutoInfo==null || mShowTutoInfo.isEmpty()) {
                return;
            }
            ShowTutoInfo showTutoInfo = mShowTutoInfo.get(0);
            if( showTutoInfo.prefs == null || showTutoInfo.mEntity==null ) {
                return;
            }
            if( getSharedPreferences().getBoolean(showTutoInfo.prefs, false)) {
                return;
            }

            float[] coordinate;
            IEntity entity = showTutoInfo.mEntity;
            // point in the middle of the top edge of the entity
            if( entity instanceof RectangularShape) {
                RectangularShape sprite = (RectangularShape) entity;
                coordinate = mSmoothCamera.getCameraSceneCoordinatesFromSceneCoordinates(sprite.getX()+sprite.getWidthScaled()*0.5f, sprite.getY());
            } else {
                coordinate = mSmoothCamera.getCameraSceneCoordinatesFromSceneCoordinates(entity.getX(), entity.getY());
            }

            float dw = mSmoothCamera.getWidth();
            float dh = mSmoothCamera.getHeight();

            // Camera-relative position as a fraction of the camera size. It is mapped to pixels by
            // assuming the camera covers the whole display: 0.5 × 1080 px gives a margin of 540.
            float xRatio = coordinate[0]/dw;
            float yRatio = coordinate[1]/dh;

            log("tuto:"+dw+" "+dh+" "+xRatio+" "+yRatio+" "+coordinate[0]+" "+coordinate[1]);

            // calculate coordinates in the display
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // viewTuto must be inside a RelativeLayout, because it is positioned by margins as an
            // invisible anchor for the tooltip.
            ViewGroup.LayoutParams currentLayoutParams = viewTuto.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) currentLayoutParams;

            layoutParams.setMargins((int) (metrics.widthPixels * xRatio), (int) (metrics.heightPixels * yRatio), 0,0 );

            viewTuto.setLayoutParams(layoutParams);
            ToolTipRelativeLayout parent = (ToolTipRelativeLayout) findViewById(R.id.game_tooltip);
            parent.setVisibility(View.VISIBLE);

            ToolTipView toolTipView = parent.showToolTipForView(getCustomToolTip(mShowTutoInfo.get(0).text),viewTuto, false);

            if( mShowTutoInfo.size()>1) {
                // The same handler goes on the tooltip and on the full-screen layout, so a tap
                // anywhere dismisses the tip and moves to the next one.
                toolTipView.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, mShowTutoInfo.subList(1,mShowTutoInfo.size()), parent));
                parent.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, mShowTutoInfo.subList(1,mShowTutoInfo.size()), parent));
            } else {
                toolTipView.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, null, parent));
                parent.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, null, parent));
            }

        }
    }

    private class ShowTutoInfoView {
        private final View mEntity;
        private final String prefs;
        private final String text;

        private ShowTutoInfoView(View entity, String prefs, String text) {
            mEntity = entity;
            this.prefs = prefs;
            this.text = text;
        }
    }

    /**
     * Same as ShowTuto, but anchored on an Android view. Afterwards it continues with the given
     * list of scene tips, which may be null.
     */
    private class ShowTutoView implements Runnable {
        private final ShowTutoInfoView mShowTutoInfoView;
        private final List<ShowTutoInfo> mShowTutoInfo;

        private ShowTutoView(ShowTutoInfoView entity, List<ShowTutoInfo> mShowTutoInfo) {
            mShowTutoInfoView = entity;
            this.mShowTutoInfo = mShowTutoInfo;
        }

        @Override
        public void run() {
            if( getSharedPreferences().getBoolean(mShowTutoInfoView.prefs, false)) {
                return;
            }
            ToolTipRelativeLayout parent = (ToolTipRelativeLayout) findViewById(R.id.game_tooltip);
            parent.setVisibility(View.VISIBLE);

            ToolTipView toolTipView = parent.showToolTipForView(getCustomToolTip(mShowTutoInfoView.text),mShowTutoInfoView.mEntity, false);
            toolTipView.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfoView.prefs, mShowTutoInfo, parent));
            parent.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfoView.prefs, mShowTutoInfo, parent));
        }
    }

    private class OnClickTuto implements View.OnClickListener {
        private final String prefs;
        private final ToolTipView mToolTipView;
        private final List<ShowTutoInfo> mShowTutoInfoNext;
        private final ToolTipRelativeLayout mTooltipLayout;

        protected OnClickTuto(ToolTipView toolTipView, String prefs, List<ShowTutoInfo> showTutoInfoNext, ToolTipRelativeLayout tooltipLayout ) {
            mToolTipView = toolTipView;
            this.prefs = prefs;
            mShowTutoInfoNext = showTutoInfoNext;
            mTooltipLayout = tooltipLayout;
        }

        /**
         * The tip is marked as seen as soon as it is dismissed, so it is never shown again even if
         * the chain is left unfinished.
         */
        @Override
        public void onClick(View v) {
            mToolTipView.remove();
            mTooltipLayout.setVisibility(View.GONE);
            getSharedPreferences().edit().putBoolean(prefs, true).apply();

            if( mShowTutoInfoNext!=null) {
                runOnUiThread( new ShowTuto(mShowTutoInfoNext));
            }
        }
    }


    /**
     * Confirms a claim of the given number of tricks. resultRevendiquer records the answer, and
     * only "Yes" performs the claim.
     */
    private class AskClaimUiRunnable implements Runnable {
        private int nbTricksToClaim;

        public AskClaimUiRunnable(int nbTricksToClaim) {
            this.nbTricksToClaim = nbTricksToClaim;
        }

        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            builder.setTitle(GameActivity.this.getString(R.string.Warning))
                    .setMessage(GameActivity.this.getString(R.string.claimConfirm, ""+nbTricksToClaim))
                    .setNegativeButton(GameActivity.this.getString(R.string.No), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            resultRevendiquer = false;
                        }
                    })
                    .setPositiveButton(GameActivity.this.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            resultRevendiquer = true;
                            claim(nbTricksToClaim);
                        }
                    });
            builder.create().show();
        }
    }

    private class OnClaimNbTricksBtnClicked implements View.OnClickListener {
        private int nbTricksToClaim;
        private boolean showConfirmPopUp;

        public OnClaimNbTricksBtnClicked(int nbTricksToClaim, boolean showConfirmPopUp) {
            this.nbTricksToClaim = nbTricksToClaim;
            this.showConfirmPopUp = showConfirmPopUp;
        }

        /**
         * alertR is closed on both paths, so it must already be showing when this button is
         * clicked. Without confirmation the claim is sent at once.
         */
        @Override
        public void onClick(View v) {
            if( showConfirmPopUp) {
                alertR.cancel();
                demandeRevendiquer(nbTricksToClaim);
            } else {
                alertR.cancel();
                resultRevendiquer = true;
                claim(nbTricksToClaim);
            }
        }
    }

}
