/*
 * Shows one playing card as a RelativeLayout with its value text and suit icon repeated in an
 * upper-left and a bottom-right corner. Every constructor runs init, which may take a card key
 * from XML attributes, inflates the layout, finds the two corner views and paints them from the
 * card field. The card lives in one field: setCard replaces it and repaints through onCardUpdated,
 * isCard compares value and suit against it, and setDarklighted only swaps the background.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.utils.Utils;

public class CardViewBigSymbols extends RelativeLayout {
    /**
     * Null means no card: onCardUpdated then shows the FBinterrogationPoint string in both corners
     * and hides the suit icons.
     */
    private Card card = null;

    // value and suit views of the upper-left and bottom-right corners
    private TextView[]    cardValues = new TextView[2];
    /**
     * Index 0 is the upper-left corner and index 1 the bottom-right, filled by findViews; the set
     * helpers loop over both arrays so the two corners always show the same thing.
     */
    private ImageView[]   cardColors = new ImageView[2];


    public CardViewBigSymbols(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewBigSymbols(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewBigSymbols(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CardViewBigSymbols(Context context, Card card) {
        super(context);
        this.card = card;
        init(context, null);
    }

    /////////////private methods/////////////
    private void init(Context context, AttributeSet attrs) {
        // The order is required: the attribute card must be read before onCardUpdated paints, and
        // findViews can only find the ids once inflateView has added the layout, so onCardUpdated
        // would hit null array entries if it ran earlier.
        parseAttributeSet(context, attrs);
        inflateView();
        findViews();
        onCardUpdated();
    }

    private void inflateView() {
        inflate(getContext(), R.layout.card_view_big_symbol, this);
        setBackgroundResource(R.drawable.card_view_big_symbols_bg);
    }

    private void findViews() {
        View upLeftView = findViewById(R.id.card_view_up_left_layout);
        View bottomRightView = findViewById(R.id.card_view_bottom_right_layout);
        cardValues[0] = (TextView) upLeftView.findViewById(R.id.card_value);
        cardValues[1] = (TextView) bottomRightView.findViewById(R.id.card_value);
        cardColors[0] = (ImageView) upLeftView.findViewById(R.id.card_color);
        cardColors[1] = (ImageView) bottomRightView.findViewById(R.id.card_color);
    }

    private void parseAttributeSet(Context context, AttributeSet attrs) {
        //get retrieve attributes from xml
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewBigSymbols);
        try {
            // Index 0 is the first attribute of the CardViewBigSymbols styleable; when present,
            // its string is parsed with Card.initWithServerStringKey and replaces any card already
            // set, otherwise the field keeps its value. The finally block recycles the TypedArray
            // even if parsing throws.
            if (a.hasValue(0))
                card = Card.initWithServerStringKey(a.getString(0));
        } finally {
            a.recycle();
        }
    }

    private void onCardUpdated()
    {
        Constants.EnumCardColors c = (card == null)
                ? null : card.color;

        String cardValueStr = (card == null)
                ? getContext().getString(R.string.FBinterrogationPoint)
                : card.getValueShortStr(getContext());
        setCardValueTexts(cardValueStr);

        // With no card only the text changes; the text colour is left as the previous card set it.
        if (c == null)
            setCardColorsVisibility(View.INVISIBLE);
        else
        {
            setCardColorsImageResource(Utils.getCardColorImageRef(c));
            setCardColorsVisibility(View.VISIBLE);
            // Suits whose isRed is true get R.color.Red and all others R.color.Black, for both
            // corners.
            setCardValueTextColor(Utils.getColor(getContext(), c.isRed() ? R.color.Red : R.color.Black));
        }
    }

    private void setCardColorsVisibility(int visible) {
        for (ImageView img : cardColors)
            img.setVisibility(visible);
    }

    private void setCardColorsImageResource(int resId)
    {
        for (ImageView img : cardColors)
            img.setImageResource(resId);
    }

    private void setCardValueTexts(String text)
    {
        for (TextView tv : cardValues)
            tv.setText(text);
    }

    private void setCardValueTextColor(int color)
    {
        for (TextView tv : cardValues)
            tv.setTextColor(color);
    }

    /////////////public methods/////////////
    public void setCard(Card newCard) {
        card = newCard;
        onCardUpdated();
    }

    public boolean isCard(Card anotherCard) {
        // anotherCard must not be null, since its value and color are read directly.
        return isCard(anotherCard.value, anotherCard.color);
    }

    public boolean isCard(Constants.EnumCardValues value, Constants.EnumCardColors color) {
        // False whenever this view holds no card; otherwise both suit and value must match through
        // the enums' own compare methods.
        return (card != null &&
                Constants.EnumCardColors.compare(card.color, color) &&
                Constants.EnumCardValues.compare(card.value, value));
    }

    public Card getCard() {
        return card;
    }

    public void setDarklighted(boolean dark) {
        // Switches between the dark and normal drawables; inflateView installs the normal one at
        // creation.
        setBackgroundResource(dark ? R.drawable.card_view_big_symbols_bg_dark : R.drawable.card_view_big_symbols_bg);
    }

    private void log(String message) {
        // Writes only when Utils.LOGD is set, prefixing the message with the card's image key or
        // NULL.
        if (Utils.LOGD)
            Log.d("CardView", "(" + (card == null ? "NULL" : "card.key:" + card.getImageKey()) + ") " + message);
    }
}
