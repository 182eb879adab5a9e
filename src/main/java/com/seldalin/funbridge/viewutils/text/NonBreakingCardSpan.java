/*
 * Replaces a run of text holding one suit tag with three pieces, measured and drawn as one unit:
 * the text before the tag, a suit bitmap from Utils.getImgCouleur, and the text after the tag. The
 * constructor splits the string once. getSize and draw then act only for the fragment whose start
 * matches the start given at construction, so layout treats the whole run as a single block.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.util.Log;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;

public class NonBreakingCardSpan extends ReplacementSpan {

    private static final boolean LOG = (false);

    private int start;
    private int end;

    private String txtCarte;
    private int dimen;
    private char cCouleur;
    private Bitmap imgCarte;

    private String txtBeforeImg;
    private String txtAfterImg;

    public NonBreakingCardSpan(String text, int start, int end, Context context) {
        this.start = start;
        this.end = end;
        this.txtCarte = text;
        // the suit tag has the form {X}, X being the suit letter
        int posStartTag = txtCarte.indexOf('{');
        // With "10{S}x" the brace sits at index 2, so the suit letter is 'S' and the prefix is
        // "10". The suffix skips the three tag characters and starts at index 5, giving "x".
        cCouleur = txtCarte.charAt(posStartTag+1);
        txtBeforeImg = txtCarte.substring(0, posStartTag);
        txtAfterImg = txtCarte.substring(posStartTag+3, txtCarte.length());

        // The dp30 dimension is turned into whole pixels by truncation; the bitmap below is kept
        // at its own size.
        dimen = Float.valueOf(context.getResources().getDimension(R.dimen.dp30)).intValue();
        Bitmap nonScaledImg = Utils.getImgCouleur(context, cCouleur);

        log( "dimen = " + dimen
                + "\tcCouleur = " + cCouleur
                + "\tnonScaled=" + nonScaledImg );

        imgCarte = nonScaledImg;
    }

    @Override
    public void draw(
            final Canvas canvas,
            final CharSequence text,
            final int spanstart, int spanend, final float left,
            int ignored1, final int y, int ignored2, final Paint paint ) {

        char cStart = text.charAt(spanstart);
        char cEnd = text.charAt(spanend-1);
        log( "DRAW CARD, text=" + txtCarte );
        log( "DRAW CARD, SubText(start:" + spanstart + ", end:"+spanend+")="+text.subSequence(spanstart,spanend) );

        // Layout may call draw for other pieces of the span, but only the call starting at the
        // stored start paints, so the prefix, bitmap and suffix appear once.
        if (spanstart == start) {
            canvas.drawText( txtBeforeImg, left, y, paint );
            // The bitmap's top is y minus its height, so its bottom rests on the baseline. Its x
            // is advanced past the rounded width of the prefix, and the suffix is then placed past
            // the bitmap's width.
            canvas.drawBitmap( imgCarte, left + getSizeOfTxtBeforeImg(paint), y - imgCarte.getHeight(), paint );
            canvas.drawText( txtAfterImg, left + getSizeOfTxtBeforeImg(paint) + imgCarte.getWidth(), y, paint );
        }

    }

    public int getSizeOfTxtBeforeImg(Paint paint) {
        return Math.round( paint.measureText( txtBeforeImg ) );
    }

    public int getSizeOfTxtAfterImg(Paint paint) {
        return Math.round( paint.measureText( txtAfterImg ) );
    }

    @Override
    public int getSize(
            Paint p, final CharSequence text,
            final int spanstart, final int spanend,
            Paint.FontMetricsInt fontMetrics) {
        int returnSize = 0;
        // The width is the rounded prefix width plus the bitmap width plus the rounded suffix
        // width, e.g. 14 + 20 + 8 = 42 px. Any other start reports 0, so the run is not counted
        // twice.
        if (spanstart == start) {
            returnSize = Math.round( p.measureText( txtBeforeImg ) )
                    + imgCarte.getWidth()
                    + Math.round( p.measureText( txtAfterImg ) );
        }
        log("GET SIZE (start="+spanstart+", end="+spanend+"\tSIZE="+returnSize);
        return returnSize;
    }

    private void log(String message) {
        if (LOG) {
            Log.d("UTILS_TEST", this.hashCode() + " " + "NonBreakingCardSPAN=" + message);
        }
    }

}
