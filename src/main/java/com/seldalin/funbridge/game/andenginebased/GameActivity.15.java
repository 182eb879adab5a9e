package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

    private int etatDuPlateau = 1;

    private int screenWidthPaysage = LoadingGameActivity.CAMERA_HEIGHT;
    private AndEngineBidsGroup bidsStart;
    private Reglette reglette;

    private Map<String,GetPlayBidInformationResponse> mapReglette = new HashMap<>();

    private RectanglePause sPause;
    private Square square;

    private RightPanel rightPanel;

    private PlayedBidViewGroup playedBidViewGroup;

    private String currentEnchere;
    private ArrayList<String> listEncheresJouees = new ArrayList<String>();



    private class ShowTutoInfo {
        private IEntity mEntity;
        private String prefs;
        private String text;
        private ShowTutoInfo(IEntity entity,String _prefs,String _text)
        {
            mEntity=entity;
            prefs=_prefs;
            text=_text;
        }
    };

    private class ShowTutoInfoView {
        private View mEntity;
        private String prefs;
        private String text;
        private ShowTutoInfoView(View entity,String _prefs,String _text)
        {
            mEntity=entity;
            prefs=_prefs;
            text=_text;
        }
    };


    private class Reglette {
        private View global;
        private ImageView enchere;
        private TextView trefles;
        private TextView carreaux;
        private TextView coeurs;
        private TextView piques;
        private TextView honneursforcing;
        private TextView signification;
        private TextView playBid;

        private View wait;
        private View nbcarteszone;
        private View stopshemas;

        private View titleLayout;
        private TextView title;
        private boolean isVisible;
        private boolean isBig;

        public void getReglette(final String bids, final float x, final float y, final String bid, final boolean display, final AndEngineBid bidAndEngine, final boolean fromRightPanel)
        {
            log("show Reglette : bidSequence:" + bids + ", bid:" + bid + ", X:" + String.valueOf(x) + ", Y:" + String.valueOf(y) + ", displayReglette:" + String.valueOf(display));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bidAndEngine==null)
                        playBid.setVisibility(View.GONE);
                    else
                        playBid.setVisibility(View.VISIBLE);
                }
            });

            // When the player has turned bid advices off, nothing is fetched or shown, but the
            // play button visibility above has already been updated.
            boolean displayAdvices = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("displayBidsAdvices", true);
            if (!displayAdvices) {
                return;
            }
            // Cached answers, and the fixed texts for "fl_stop" and "fl_alert", are posted through
            // the handler as a GET_PLAY_BID_INFORMATION message, so they are shown by the same
            // path as a server answer.
            if (mapReglette.containsKey(bids)) {
                log("REGLETTE INFOS LOAD FROM CACHE " + bids);
                GetPlayBidInformationResponse rsp=mapReglette.get(bids);
                Bundle b = new Bundle();
                b.putSerializable("RSP", rsp);
                b.putString("bid", bid);
                b.putString("bids", bids);
                b.putBoolean("fromRightPanel", fromRightPanel);
                Message m = Message.obtain(getHandler(), INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal());
                m.setData(b);
                getHandler().sendMessage(m);
            }
            else if (bid.compareToIgnoreCase("fl_stop") == 0) {
                GetPlayBidInformationResponse rsp = new GetPlayBidInformationResponse();
                rsp.alert = false;
                rsp.clubText = "-";
                rsp.diamondText = "-";
                rsp.forcing = "$";
                rsp.heartText = "-";
                rsp.spadeText = "-";
                rsp.text = getString(R.string.stopExplication);
                Bundle b = new Bundle();
                b.putSerializable("RSP", rsp);
                b.putString("bid", bid);
                b.putString("bids", bids);
                b.putBoolean("fromRightPanel", fromRightPanel);
                Message m = Message.obtain(getHandler(), INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal());
                m.setData(b);
                getHandler().sendMessage(m);
            }
            else if (bid.compareToIgnoreCase("fl_alert") == 0) {
                GetPlayBidInformationResponse rsp = new GetPlayBidInformationResponse();
                rsp.alert = true;
                rsp.clubText = "-";
                rsp.diamondText = "-";
                rsp.forcing = "#";
                rsp.heartText = "-";
                rsp.spadeText = "-";
                rsp.text = getString(R.string.alertExplanation);
                Bundle b = new Bundle();
                b.putSerializable("RSP", rsp);
                b.putString("bid", bid);
                b.putString("bids", bids);
                b.putBoolean("fromRightPanel", fromRightPanel);
                Message m = Message.obtain(getHandler(), INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal());
                m.setData(b);
                getHandler().sendMessage(m);
            } else {
                // The panel is cleared to dashes and shows the wait view before the request, so
                // the previous bid's meaning is not left on screen while loading.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trefles.setText("-");
                        carreaux.setText("-");
                        coeurs.setText("-");
                        piques.setText("-");
                        honneursforcing.setText(" ");
                        signification.setText(" ");
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                        wait.setVisibility(View.VISIBLE);
                    }
                });

                // The request is sent 100 ms later, and in portrait it goes out only if the panel
                // is visible or display is false. A bid that is hidden again within that delay
                // therefore makes no request.
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE ||
                                global.getVisibility() == View.VISIBLE || !display) {
                            if (fromRightPanel)
                                requestGetPlayBidInformationForRightPanel(bids, false, bid);
                            else
                                requestGetPlayBidInformation(bids, false, bid);
                        }
                    }
                }, 100);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Bid names longer than two characters are cut to their first two characters
                    // after "fl_" is removed, giving the image key; for example "fl_stop" becomes
                    // "st".
                    String bidTrunk = bid;
                    if (bid != null && bid.length() > 2)
                        bidTrunk = bid.replace("fl_", "").substring(0, 2);
                    CacheBids.loadBitmap(getApplicationContext(), bidTrunk, enchere);
                    playBid.setText(Utils.getTextForPlayBid(getApplicationContext(), bid, playBid));
                    playBid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bidAndEngine != null)
                                bidsTouched(bidAndEngine);
                        }
                    });
                }
            });


            // fromRightPanel wins over display: the floating panel is shown and then hidden again,
            // because the right panel shows the information instead.
            setY(x,y);
            if (display)
                setVisible(true);
            if (fromRightPanel)
                setVisible(false);

            if (display) {
                List<ShowTutoInfo> list = new ArrayList<ShowTutoInfo>();
                list.add(new ShowTutoInfo(bidsStart.getChildByIndex(bidsStart.index),"tutoGameConfirmBidAlreadyShown",getString(R.string.tooltipConfirmBid)));

                ShowTutoInfoView v;
                // In landscape the tooltip points at the right panel's spade field, otherwise at
                // the floating panel's spade field.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    v = new ShowTutoInfoView(rightPanel.piques, "tutoGameRegletteAlreadyShown", getString(R.string.tooltipReglette));
                }
                else
                    v = new ShowTutoInfoView(reglette.piques, "tutoGameRegletteAlreadyShown", getString(R.string.tooltipReglette));
                runOnUiThread(new ShowTutoView(v,list));
            }
        }

        private void setY(final float x, final float y)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)global.getLayoutParams();
                    // In the big layout the panel is placed on the side away from the touched bid;
                    // in landscape its right margin leaves about 34.4% of screenWidthPaysage plus
                    // 15 px free. Otherwise it goes to the bottom for bids above square.leftY and
                    // to the top for the rest.
                    if(isBig)
                    {
                        params.topMargin=17;
                        if(x<square.topX) {
                            params.leftMargin=0;
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                                params.rightMargin = (int) (screenWidthPaysage - (screenWidthPaysage * 0.656F)) + 15;
                            else
                                params.rightMargin = 7;
                            // A rule value of 0 removes that alignment, so left and right
                            // alignment never apply at the same time.
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                        }
                        else {
                            params.leftMargin=7;
                            params.rightMargin=0;
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                        }
                    }
                    else {
                        if (y < square.leftY) {
                            // bas
                            log("reglette bottom " + y);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            params.bottomMargin = Float.valueOf(getResources().getDimension(R.dimen.reglettebottompadding)).intValue();
                        } else {
                            //haut
                            log("reglette top " + y);
                            params.topMargin = 2;
                            params.bottomMargin = 0;
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        }
                    }
                    global.setLayoutParams(params);
                }
            });
        }


        /**
         * The forcing marker chooses the layout: "$" shows the stop diagram, "#" shows the alert
         * explanation in the normal colour even when isAlert has set the alert colour, and any
         * other value shows the card counts and honours.
         */
        public void setText(final String text,final  String  sforcing,final  boolean isAlert,final String numPointsText,final String clubText,final  String  diamondText,final String heartText,final String spadeText)
        {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The scroll is reset before and after the new text is set, so a long previous
                    // meaning never leaves the new one scrolled away.
                    signification.scrollTo(0, 0);
                    trefles.setText(clubText);
                    carreaux.setText(diamondText);
                    coeurs.setText(heartText);
                    piques.setText(spadeText);
                    if(isTablette())
                        honneursforcing.setText(numPointsText + "\n" + sforcing);
                    else
                        honneursforcing.setText(numPointsText + " " + sforcing);
                    signification.setText(text);
                    wait.setVisibility(View.GONE);
                    if (isAlert) {
                        title.setText(getString(R.string.Alert));
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.alertBidColor));
                    }
                    else {
                        title.setText(getString(R.string.meaning));
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                    }
                    if (sforcing.compareTo("$") == 0) {
                        nbcarteszone.setVisibility(View.GONE);
                        honneursforcing.setVisibility(View.GONE);
                        stopshemas.setVisibility(View.VISIBLE);
                    }
                    else if (sforcing.compareTo("#") == 0) {
                        nbcarteszone.setVisibility(View.GONE);
                        honneursforcing.setVisibility(View.GONE);
                        title.setText(getString(R.string.alertExplanation));
                        stopshemas.setVisibility(View.GONE);
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                    }
                    else {
                        nbcarteszone.setVisibility(View.VISIBLE);
                        honneursforcing.setVisibility(View.VISIBLE);
                        stopshemas.setVisibility(View.GONE);
                    }
                    signification.scrollTo(0, 0);

                }
            });
        }

        public void setVisible(final boolean visible)
        {
            // isVisible is updated at once on the calling thread, while the view itself changes
            // later on the UI thread, so isVisible can report the new state before it appears on
            // screen.
            this.isVisible = visible;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(visible)
                        global.setVisibility(View.VISIBLE);
                    else
                        global.setVisibility(View.GONE);
                }
            });
        };

        public boolean isVisible()
        {
            return isVisible;
        }
    }


    /**
     * Sprite group holding the bid box, tagged 0 to 37 by position. An alpha other than 1 marks a
     * group drawn only as a greyed backdrop that takes no touches or bid updates.
     */
    private class AndEngineBidsGroup extends SpriteGroup implements DefaultAction
    {
        private boolean firstSetup = true;
        private boolean zoomed;
        private int index,indexOLD;
        private boolean isEnabled = true;
        private static final float zoomSpeed = 0.2F;
        float centerX,centerY,scale;

        private float alpha;

        public AndEngineBidsGroup(ITexture t, int bufferSize, float alpha, VertexBufferObjectManager vboManager) {
            super(t, bufferSize, vboManager);
            zoomed=false;
            // -1 means no bid is selected; -2 keeps indexOLD different from any real index, so the
            // first tap is never taken as a confirmation.
            index=-1;indexOLD=-2;
            this.alpha=alpha;

            // setOrientation calls bidsInitialPosition, which needs scale and the centre set here,
            // so it runs before firstSetup is cleared.
            setOrientation(orientation);
            firstSetup=false;
            if (alpha!=1.0F) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildByIndex(i).setColor(0.3F, 0.3F, 0.3F, alpha);
                }
                setColor(0.3F, 0.3F, 0.3F, alpha);
            }
        }



        @Override
        public void attachChild(Sprite pEntity) {
            super.attachChild(pEntity);
        }

        @Override
        public void attachChildren(ArrayList<? extends Sprite> pSprites) {
            super.attachChildren(pSprites);
        }

        /**
         * Landscape uses a 0.49 scale centred at 15% of camera width and 46% of camera height;
         * portrait uses 0.70 at 47.5% and 48%.
         */
        @Override
        public void setOrientation(final int _orientation)
        {
            if (_orientation == Configuration.ORIENTATION_LANDSCAPE) {
                scale=0.49F;
                centerX = LoadingGameActivity.CAMERA_WIDTH * 0.15F;
                centerY = LoadingGameActivity.CAMERA_HEIGHT * 0.46F;
            }
            else
            {
                scale=0.70F;
                centerX = LoadingGameActivity.CAMERA_WIDTH * 0.475F;
                centerY = LoadingGameActivity.CAMERA_HEIGHT * 0.48F;
            }
            bidsInitialPosition();
        }

        /**
         * Hides every one of the first 35 positions that ranks below the given bid, so only higher
         * bids stay shown. Pass, double and redouble leave the box unchanged, as do a board state
         * other than 1 and a greyed group.
         */
        public void setEnchere(String enchere)
        {
            if(etatDuPlateau!=1)
                return;
            if(enchere.startsWith("PA") || enchere.startsWith("X1")  || enchere.startsWith("X2"))
                return;
            if (alpha!=1.0F)
                return;
            currentEnchere=enchere;
            int max=35;
            for(int i=0;i<max;i++) {
                String encherePosition = Utils.getBidFromPositionInBidStart(i);
                if(Utils.isInferieurBid(enchere,encherePosition)) {
                    this.getChildByTag(i).setVisible(false);
                }
            }
        }

        /**
         * Touches are refused while disabled, while the pause panel is open in portrait, and for a
         * greyed group. The bid already selected is tested first, so that bid keeps the touch even
         * where it overlaps a neighbour after being enlarged.
         */
        @Override
        public boolean contains(float x, float y) {
            if(!isEnabled())
                return false;
            if(sPause!=null && (orientation==Configuration.ORIENTATION_PORTRAIT && sPause.isOpen()))
            {
                log("BIDS CONTAINS SPAUSE OPEN");
                return false;
            }
            if (alpha!=1.0F)
                return false;
            if(index!=-1 && this.getChildByTag(index)!=null)
            {
                TiledSprite s=(TiledSprite) this.getChildByTag(index);
                if(s.contains(x,y))
                    return true;
            }

            // Only visible bids can become selected, so bids hidden by setEnchere cannot be
            // picked.
            for(int i=0;i<38;i++)
            {
                TiledSprite s=(TiledSprite) this.getChildByTag(i);
                if(s!=null && s.contains(x,y) && s.isVisible())
                {
                    index=i;
                    return true;
                }
            }
            return false;
        }

        /**
         * Disabling only dims the sprites to 0.33 colour and 0.20 alpha; every bid is still marked
         * playable. Play is stopped by the isEnabled checks in contains, onAreaTouched and
         * playBid.
         */
        public void setEnabled(boolean isEnabled)
        {
            this.isEnabled=isEnabled;
            float alpha=1.0F,color=1.0F;
            if (!isEnabled) {
                alpha = 0.20f;
                color = 0.33f;
            }
            for(int i=0;i<=37;i++)
            {
                AndEngineBid bid=(AndEngineBid) this.getChildByTag(i);
                if (bid!=null)
                {
                    bid.setColor(color,color,color,alpha);
                    bid.setPlayable(true);
                }
            }
        }

        public boolean isEnabled()
        {
            return this.isEnabled;
        }

        /**
         * Returns the first child whose bid name starts the given string, so a longer entry such
         * as a bid with a position suffix matches its bid. Any exception during the search is
         * swallowed and gives null.
         */
        public AndEngineBid findAndEngineBid(String bids) {
            if (bids != null) {
                try {
                    int count = getChildCount();
                    for (int i = 0; i < count; i++) {
                        IEntity e = getChildByIndex(i);
                        if (e != null && e instanceof AndEngineBid) {
                            AndEngineBid bid = (AndEngineBid) e;
                            if(bids.startsWith(bid.getEnchere())) {
                                return bid;
                            }
                        }
                    }
                } catch (Exception ex) {
                    if (Utils.LOGD) {
                        ex.printStackTrace();
                    }
                }
            }
            log("bid "+bids+" not found");
            return null;
        }


        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            // Only the finger lift acts. Other events, and lifts outside the checks below, still
            // return true and are consumed.
            if (pSceneTouchEvent.isActionUp()) {
                if(index!=-1&& alpha==1.0F && isVisible() && isEnabled() )
                {
                    if(index>-1&&index<38) {
                        AndEngineBid bid = (AndEngineBid) this.getChildByTag(index);
                        if (bid!=null && bid.isPlayable()) {
                            zoomed = false;
                            // On small and normal screens the bids are zoomed in on the first
                            // selection, unless the camera is already zoomed.
                            if ((((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) ||
                                    ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)) && (mSmoothCamera.getZoomFactor() == 1.0F)) {
                                zoomBidsOn();
                                bidsZoom();
                                zoomed=true;
                            }
                            onBidPressed(bid);
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        }

        public void onBidPressed(AndEngineBid bid) {
            if(bid.isPlayable()) {
                String bids;
                if (playedBidViewGroup != null)
                    playedBidViewGroup.defautPosition();
                log("bid:" +  bid.getEnchere());

                // A first tap on a bid only selects it and shows its meaning; a second tap on the
                // same bid (index equal to indexOLD) plays it. Resetting indexOLD to -2 after a
                // play makes the next tap a fresh selection again.
                if(index!=indexOLD)
                {
                    log("factor:"+mSmoothCamera.getZoomFactor());
                    if(mSmoothCamera.getZoomFactor()==1.0F && !zoomed)
                        bidsInitialPosition();
                    else
                        bidsZoom();

                    // The selected bid grows by zoomSpeed over zoomSpeed seconds and is raised to
                    // z-index 100; sortChildren below applies that order.
                    bid.registerEntityModifier(new ScaleModifier(zoomSpeed, scale, scale + zoomSpeed));
                    bid.setZIndex(100);
                    indexOLD=index;

                    // The sequence key is every played bid followed by "-", then the candidate bid
                    // with the player's position appended, so the played bids 1C and PA followed
                    // by 1H give "1C-PA-1H" plus the position. The same string is the cache key in
                    // mapReglette.
                    bids="";
                    for (Iterator< String > i = listEncheresJouees.iterator(); i.hasNext(); ) {
                        bids=bids+i.next()+"-";
                    }
                    bids=bids+bid.getEnchere()+getMyPosition();
                    reglette.getReglette(bids,bid.getX(),bid.getY()+(bid.getHeightScaled()*0.625F), bid.getEnchere(), true,bid,false);

                }
                else {
                    playBid(bid);
                }
                this.sortChildren();
            }

        }

        private void playBid(final AndEngineBid finalBid) {
            String bid = finalBid.getEnchere();
            boolean isBidEnabled = isEnabled() && finalBid.isPlayable();
            if (bid != null) {
                // Double and redouble also need their own game-state check on top of the general
                // playable test.
                if (bid.equals("X1")) {
                    isBidEnabled=isX1enabled() && isBidEnabled;
                } else if (bid.equals("X2")) {
                    isBidEnabled=isX2enabled() && isBidEnabled;
                }
            }

            if(isBidEnabled) {
                // Any seven-level bid needs confirmation first; the bid is played and the
                // selection cleared only when the player answers yes, and cancelling leaves the
                // bid selected.
                if(finalBid.getEnchere().startsWith("7"))
                {
                    //Confirm with client
                    final AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                    builder.setTitle(getString(R.string.Warning))
                            .setMessage(getString(R.string.confirmBid7))
                            .setNegativeButton(getString(R.string.Cancel),null)
                            .setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    bidsInitialPosition();
                                    bidsTouched(finalBid);
                                    index = -1;
                                    indexOLD = -2;
                                }
                            })
                            .setCancelable(true);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    });
                }
                else {
                    bidsInitialPosition();
                    bidsTouched(finalBid);
                    index = -1;
                    indexOLD = -2;
                }
            }
            else {
                toast(getString(R.string.Thebidisnotvalid));
            }
        }

        public void forcePlayBid(AndEngineBid enchere)
        {
            playBid(enchere);
            this.sortChildren();
        }
    }

}
