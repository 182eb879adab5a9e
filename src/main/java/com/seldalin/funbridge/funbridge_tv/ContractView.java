/*
 * Displays a contract as a clickable layout: a main BidView for the contract's bid, an extra
 * BidView chosen by the contract type, and an underline that can be shown and coloured.
 * setContract stores the contract and redraws at once, and a null contract hides both bid views.
 * The view also keeps target position, rotation and scale values that callers set and read, with
 * helpers that combine the measured size with the current or target scale.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;

public class ContractView extends RelativeLayoutButton
{

    public ContractView(Context context) {
        super(context);
        init();
    }

    public ContractView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public ContractView(Context context, AttributeSet attr, int p) {
        super(context, attr);
        init();
    }
    private BidView bvContractBid;
    private BidView bvContractAddon;
    private View underline;
    /**
     * Public, but only setUnderlined also updates the underline view.
     */
    public boolean isUnderlined = false;
    private Contract contract;
    /**
     * Only stored here; no code in this class reads it.
     */
    public boolean needToShape = false;


    /**
     * Target values for callers to set and read; nothing in this class applies them to the view.
     */
    private float targetX;
    private float targetY;
    private float targetRotation;
    private float targetScale;

    private void init()
    {
        this.inflate(getContext(), R.layout.contract_view, this);
        bvContractBid = (BidView) findViewById(R.id.contract_bid);
        bvContractAddon = (BidView) findViewById(R.id.contract_addon);
        underline = findViewById(R.id.underline);
        // Field initialisers have already run at this point, so the underline starts hidden.
        underline.setVisibility(isUnderlined ? VISIBLE : GONE);

        setContract(null);
    }

    public void setContract(Contract contract) {
        this.contract = contract;

        onContractUpdated();
    }

    public void onContractUpdated() {
        // With no contract, the main bid stays invisible, so it keeps its space, while the add-on
        // and the underline are removed from the layout.
        if (contract == null) {
            bvContractBid.setVisibility(INVISIBLE);
            bvContractAddon.setVisibility(GONE);
            underline.setVisibility(GONE);
        } else {
            // Type 2 adds an "X1" bid image and type 3 an "X2" bid image next to the main bid.
            if (contract.contractType == 2) {
                bvContractAddon.setBid(new Bid("X1", -1));
                bvContractAddon.updateImage();
                bvContractAddon.setVisibility(VISIBLE);
            } else if (contract.contractType == 3) {
                bvContractAddon.setBid(new Bid("X2", -1));
                bvContractAddon.updateImage();
                bvContractAddon.setVisibility(VISIBLE);
            } else if (contract.contractType == 0) {
                // Type 0 replaces the stored contract with one bidding "PA", keeping the type and
                // declarer, so the main bid shows that bid.
                contract = new Contract(new Bid("PA"), contract.contractType, contract.declarer);
                bvContractAddon.setVisibility(GONE);
            } else {
                bvContractAddon.setVisibility(GONE);
            }

            bvContractBid.setBid(contract.getBid());
            bvContractBid.updateImage();

            bvContractBid.setVisibility(VISIBLE);
        }
    }

    public boolean isUnderlined() {
        return isUnderlined;
    }
    public void setUnderlined(boolean isUnderlined) {
        this.isUnderlined = isUnderlined;
        underline.setVisibility(isUnderlined ? VISIBLE : GONE);
    }

    public void setUnderlineColor(@ColorInt int color) {
        underline.setBackgroundColor(color);
    }

    /**
     * Places the view at half the given coordinates and fully transparent, so it starts hidden
     * there.
     */
    public void setStartPosition(int x, int y) {
        setX((float) x/2f);
        setY((float) y/2f);
        setAlpha(0f);
    }

    /**
     * A 100 ms fade from full opacity to 20%, slowing down as it goes.
     */
    @Override
    protected Animation getClicAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setDuration(100);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }





    public float getMeasuredWidthOfBid() {
        return bvContractBid.getMeasuredWidth();
    }
    public float getMeasuredHeightOfBid() {
        return bvContractBid.getMeasuredHeight();
    }

    /**
     * Size after the current scale, for example a measured width of 200 at scale 0.5 gives 100.
     */
    public float getScaledWidth() {
        return getMeasuredWidth() * getScaleX();
    }
    public float getScaledHeight() {
        return getMeasuredHeight() * getScaleY();
    }

    /**
     * Uses the target scale rather than the current one, so it stays 0 until setTargetScale is
     * called.
     */
    public float getTargetScaledWidth() {
        return getMeasuredWidth() * getTargetScale();
    }
    public float getTargetScaledHeight() {
        return getMeasuredHeight() * getTargetScale();
    }

    public float getTargetX() {
        return targetX;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public float getTargetY() {
        return targetY;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public float getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(float targetRotation) {
        this.targetRotation = targetRotation;
    }

    public float getTargetScale() {
        return targetScale;
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
    }
}
