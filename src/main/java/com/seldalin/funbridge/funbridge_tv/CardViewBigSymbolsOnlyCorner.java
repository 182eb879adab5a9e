/*
 * Shows only one corner of a card, a value text above a suit icon, in a vertical LinearLayout.
 * Each constructor runs init, which may read a card key from XML, inflates the layout, finds the
 * two child views and paints them from the card field; setCard changes the field and repaints, and
 * setDarklighted swaps the background between a normal and a dark drawable.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.utils.Utils;

public class CardViewBigSymbolsOnlyCorner extends LinearLayout
{
    /**
     * Null means no card: the value shows the FBinterrogationPoint string and the suit icon is
     * hidden.
     */
    private Card card = null;

    // value and suit views of the corner
    private TextView          cardValue;
    private ImageView         cardColor;

    public CardViewBigSymbolsOnlyCorner(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewBigSymbolsOnlyCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewBigSymbolsOnlyCorner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CardViewBigSymbolsOnlyCorner(Context context, Card card) {
        super(context);
        this.card = card;
        init(context, null);
    }

    ////////////////private methods//////////////
    private void init(Context context, AttributeSet attrs) {
        // Views must be inflated and found before onCardUpdated writes to them, and the XML card
        // must be parsed before that first paint.
        parseAttributeSet(context, attrs);
        inflateView();
        findViews();
        onCardUpdated();
    }

    private void inflateView() {
        inflate(getContext(), R.layout.card_view_big_symbol_only_corner, this);
        // Vertical orientation stacks the inflated value and suit views top to bottom.
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.card_view_big_symbols_corner_bg);
    }

    private void findViews() {
        cardValue = (TextView) findViewById(R.id.card_value);
        cardColor = (ImageView) findViewById(R.id.card_color);
    }

    private void parseAttributeSet(Context context, AttributeSet attrs) {
        //get retrieve attributes from xml
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewBigSymbols);
        try {
            if (a.hasValue(0))
                card = Card.initWithServerStringKey(a.getString(0));
        } finally {
            a.recycle();
        }
    }

    private void onCardUpdated()
    {
        Constants.EnumCardColors c = (card == null) ? null: card.color;
        String cardValueStr = (card == null)
                ? getContext().getString(R.string.FBinterrogationPoint)
                : card.getValueShortStr(getContext());

        cardValue.setText(cardValueStr);
        // For a null card the text colour is not touched and keeps what the last card set;
        // INVISIBLE rather than GONE keeps the icon's space so the layout does not shift.
        if (c == null)
            cardColor.setVisibility(View.INVISIBLE);
        else
        {
            cardColor.setImageResource(Utils.getCardColorImageRef(c));
            cardColor.setVisibility(View.VISIBLE);
            // Red suits, as reported by isRed, get R.color.Red, all others R.color.Black.
            cardValue.setTextColor(Utils.getColor(getContext(), c.isRed() ? R.color.Red : R.color.Black));
        }
    }


    ////////////public methods///////////////
    public void setCard(Card newCard) {
        // Stores the card and refreshes the displayed value and suit.
        card = newCard;
        onCardUpdated();
    }

    public Card getCard() {
        return card;
    }


    public void setDarklighted(boolean dark) {
        // Swaps between the dark and normal corner drawables; inflateView sets the normal one at
        // creation.
        setBackgroundResource(dark ? R.drawable.card_view_big_symbols_corner_bg_dark : R.drawable.card_view_big_symbols_corner_bg);
    }

    private void log(String message) {
        // Logs only when Utils.LOGD is set, with the card's image key or NULL in front of the
        // message.
        if (Utils.LOGD)
            Log.d("CardView", "(" + (card == null ? "NULL" : "card.key:" + card.getImageKey()) + ") " + message);
    }
}
