package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public class VulnAndDealIndexView extends NexaXBold {
    public VulnAndDealIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VulnAndDealIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VulnAndDealIndexView(Context context) {
        super(context);
    }

    @Override
    protected  void init() {
        super.init();
    }

    public void setDealIndex(int currentIndex) {
        // A negative index shows a dash instead of a number, for example -1 displays the FBtiret
        // string.
        String text = currentIndex >= 0 ? String.format("%s", currentIndex) : getContext().getString(R.string.FBtiret);
        setText(text);
    }

    /**
     * Set the background of current view to the matching vul icon
     *
     * @param vulnerabilite The vulnerability of current deal
     */
    public void setVulnerability(Constants.EnumVulnerabilite vulnerabilite) {
        final int backgroundRef = getIconRefForVulnerability(vulnerabilite);
        setBackgroundResource(backgroundRef);

    }

    /**
     * Gets the drawable resource ref of the matching vulnerability
     * @param vulnerabilite The vulnerability of current deal
     * @return the matching resource ref of the correct vulnerability icon
     */
    private int getIconRefForVulnerability(Constants.EnumVulnerabilite vulnerabilite) {
        // Any vulnerability value not listed here, including one added later, falls back to the
        // no-vulnerability icon; a null value throws before reaching the switch.
        switch (vulnerabilite){
            case All:
                return R.drawable.vul_all;
            case NordSud:
                return R.drawable.vul_ns;
            case EstOuest:
                return R.drawable.vul_ew;
            default:
                return R.drawable.vul_none;
        }
    }
}
