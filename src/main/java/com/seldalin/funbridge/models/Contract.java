/*
 * Holds a contract: the bid reached, the declaring player, and an integer contract-type code.
 * Methods derive the number of tricks to make, a prefixed bid key, the bid's card colour, and
 * short localized labels built from the bid's own unicode text plus the declarer's formatted name.
 */
package com.seldalin.funbridge.models;

import android.content.Context;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.utils.Utils;

import java.io.Serializable;

public class Contract implements Serializable {

    public Constants.EnumPlayer declarer;
    private Bid bid;
    public int contractType;

    /*
    0         : passe
    1         : chant
    2         : contre
    3         : surcontré
    */

    public Contract(Bid bid, Constants.EnumPlayer declarer)
    {
        // The two-argument form always records contract type 1.
        this(bid,1, declarer);
    }

    public Contract(Bid bid, int contractType, Constants.EnumPlayer declarer)
    {
        this.bid = bid;
        this.contractType = contractType;
        this.declarer = declarer;
    }

    public int getNbTricksToWin()
    {
        // -12345 is returned whenever the bid's level is not positive.
        int result=-12345;
        int level = Bid.getValueForKey(bid.key);
        if( level > 0 ) {
            // Tricks to make are six plus the level, e.g. level 4 gives 10.
            result = level+6;
        }

        return result;
    }

    public String getBidKey() {
        // Null without a bid; otherwise a bid key K becomes "C_K".
        return (bid==null)?null:"C_"+bid.getTheKey();
    }

    public Bid getBid() {return  bid;}

    public Constants.EnumCardColors getCorrespondingCardColor() { return (bid==null)?null:bid.getCorrespondingCardColor();}

    public String toShortString(Context ctx)
    {
        // Codes 1 to 3 need a non-null bid; any code outside 0 to 3 yields "-".
        switch (contractType)
        {
            case 0: {return ctx.getString(R.string.passe);}
            case 1: {return bid.toUnicodeString(ctx);}
            case 2: {return String.format("%s X",bid.toUnicodeString(ctx));}
            case 3: {return String.format("%s XX",bid.toUnicodeString(ctx));}
        }
        return "-";
    }

    public String toShortStringWithDeclarer(Context ctx)
    {
        return String.format("%s %s",toShortString(ctx), Utils.formatDeclarer(declarer,ctx));
    }

}
