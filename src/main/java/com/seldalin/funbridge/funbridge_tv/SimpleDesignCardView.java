/*
 * A horizontal playing-card tile that shows a card's value as text and its suit as an image, on a
 * white background that switches to a red-bordered one when highlighted. init inflates the layout
 * and caches the two child views, and every constructor calls it, so the setters can use those
 * views. setCard passes the suit and then the value to setCardColor and setCardValue. Each of
 * those stores the enum and hides its child view when given null. isCard compares the stored pair
 * with another card.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.utils.Utils;

public class SimpleDesignCardView extends LinearLayout {

    /* Children views */
    private TextView cardValueView;
    private ImageView cardColorView;

    /* Internal state */
    private boolean isHighlighted = false;

    /* Card stuff */
    private Constants.EnumCardValues cardValue = null;
    private Constants.EnumCardColors cardColor = null;

    /* Constructor */
    public SimpleDesignCardView(Context context) {
        super(context);
        init();
    }
    public SimpleDesignCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public SimpleDesignCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /* Init method */
    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below find them among its own children.
        inflate(getContext(), R.layout.simple_design_cards, this);

        cardValueView = findViewById(R.id.card_value);
        cardColorView = findViewById(R.id.card_color);

        // Specific init
        setOrientation(LinearLayout.HORIZONTAL);
        // The background is applied last from isHighlighted, which is still false here, so a new
        // tile starts with rectangle_white.
        setGravity(Gravity.CENTER);

        // Update view stuff
        updateHighligth();
    }

    /* Card setter */
    public void setCard(Card card) {
        // A null card clears both fields and hides both children, leaving only the background.
        if(card != null) {
            setCardColor(card.color);
            setCardValue(card.value);
        } else {
            setCardColor(null);
            setCardValue(null);
        }
    }

    public boolean isCard(Card card) {
        // The card must be non-null, because its fields are read without a check.
        return isCard(card.value, card.color);
    }

    public boolean isCard(Constants.EnumCardValues cardValue, Constants.EnumCardColors cardColor) {
        // Only a card whose suit and value both match what this view last stored counts as a
        // match.
        return Constants.EnumCardColors.compare(this.cardColor, cardColor) &&
                Constants.EnumCardValues.compare(this.cardValue, cardValue);
    }

    public void setCardColor(Constants.EnumCardColors cardColor) {
        this.cardColor = cardColor;
        if(cardColor != null) {
            cardColorView.setImageResource(Utils.getCardColorImageRef(cardColor));
            cardColorView.setVisibility(VISIBLE);
            // The text colour changes only when a non-null suit is set; clearing the suit leaves
            // the value text in its last colour. setCard sets the suit before the value, so the
            // value text already has its colour when it becomes visible.
            updateTextColor(cardColor);
        } else {
            cardColorView.setVisibility(GONE);
        }
    }

    private void updateTextColor(Constants.EnumCardColors cardColor) {
        // Red suits give red text, and every other suit gives black.
        int colorId = (cardColor.isRed() ? R.color.Red : R.color.Black);
        cardValueView.setTextColor(Utils.getColor(getContext(), colorId));
    }

    public void setCardValue(Constants.EnumCardValues cardValue) {
        this.cardValue = cardValue;
        if(cardValue != null) {
            cardValueView.setText(Card.formatValueInShortStr(getContext(), this.cardValue));
            cardValueView.setVisibility(VISIBLE);
        } else {
            cardValueView.setVisibility(GONE);
        }
    }

    /* Highlight stuff */
    public boolean isHighLigthed() {
        return isHighlighted;
    }

    public void setHighLigthed(boolean highlighted) {
        isHighlighted = highlighted;
        updateHighligth();
    }

    private void updateHighligth() {
        if (isHighlighted) {
            // The highlighted and normal states differ only in the background drawable; the child
            // views are left as they are.
            setBackgroundResource(R.drawable.rect_white_with_red_border);
        } else {
            setBackgroundResource(R.drawable.rectangle_white);
        }
    }
}
