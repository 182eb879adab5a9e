package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.models.Lexique;
import com.seldalin.funbridge.screens.popups.LinLexiqueDialogFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.text.Text;

public class GameActivityLIN
        extends LoadingGameActivity
        implements IGeneralGameActivity, IOnSceneTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener
{
    private int etatDuPlateau = 1;

    // order of cards played for a deal with, in first cell the first card played
    private final LinkedList<CardLIN> listCardLINJouees = new LinkedList<>();

    // Number of consecutive passes
    private int passeDaffile;

    // Autres trucs de tapis de jeu
    // ----------------------------
    private String contract;
    private char declarer;
    private String currentEnchere;

    private Text next;

    // Encheres jouées
    // -----------------------------
    private Bids bidsStart;
    private EncheresJouees encheresJouees;

    // Le square
    // ----------------------------
    private Square square;

    // To display lexicon words
    private DialogFragment mDialogFragment;
    private List<Lexique> mLexiqueList = new ArrayList<>();

    private TextView textBottomQuestion;
    private TextView textBottomExplication;
    private TextView textBottomQuizCard;
    private TextView textBottomQuizMessage;

    // Plays a bid and returns the next player to bid
    private EnumPlayer jouerEnchere(final String bid, EnumPlayer joueur) {
        // Returns null when there is no bid history, so callers must handle a null next player.
        if (encheresJouees == null)
            return null;

        // Only bids starting with "PA" count as passes. Any other bid resets the run to zero.
        if (bid.startsWith("PA"))
            passeDaffile++;
        else
            passeDaffile = 0;
        encheresJouees.addBid(bid, false, false);

        // When North bids, the current lesson overlay is hidden.
        if (joueur.equals(EnumPlayer.ePlayerNorth)) {
            square.setCurrentLessonVisible(false);
        }

        EnumPlayer prochain = joueur.getNext();

        // Three passes in a row end the auction only once more than three bids have been recorded,
        // so an opening run of passes alone does not close it. The check runs after the current
        // bid has been added, so that bid is counted.
        if ((passeDaffile >= 3) && (encheresJouees.getChildCount() > 3)) {
            // The guard makes the switch to play state happen only once. Further passes while
            // already in state 2 change nothing.
            if (etatDuPlateau != 2) {
                // South is always recorded as declarer, and play starts with the player after
                // South, whoever made the final bid.
                prochain = EnumPlayer.ePlayerSouth.getNext();
                declarer = EnumPlayer.ePlayerSouth.getFBchar();
                // The contract is taken from currentEnchere. This method never assigns it, so it
                // must already hold the last real bid when the auction closes.
                contract = currentEnchere;
                bidsStart.setEnabled(false);
                bidsStart.setVisible(false);
                encheresJouees.setVisible(false);
                setEtatDuPlateau(2);
            }
        }
        else {
            // Any bid that does not close the auction brings the table back to bidding state. This
            // clears the contract and shows the bidding boxes again, but only when the state is
            // not already 1.
            if (etatDuPlateau != 1) {
                contract = null;
                bidsStart.setEnabled(true);
                encheresJouees.setVisible(true);
                setEtatDuPlateau(1);
            }
        }
        return prochain;
    }

    /**
     * Cards are matched by compareTo, not equals, so two different CardLIN objects that compare
     * equal count as already played. The scan is linear in the number of cards played.
     */
    private boolean hasAlreadyPlayCard(CardLIN carte) {
        for (Iterator<CardLIN> myIter = listCardLINJouees.iterator(); myIter.hasNext(); ) {
            CardLIN c = myIter.next();
            if (c.compareTo(carte) == 0)
                return true;
        }
        return false;
    }

    /*
    ** Manages the question/explain text boxes
    */
    // Format to replace all symbols and format markers from the Lin text to displayable symbols and styles
    public Spannable formatString(String string) {
        String strCorrect = string;

        // replace @2 by nothing
        strCorrect = strCorrect.replaceAll("@2", "");
        // replaceAll takes a regex. In "^$6" the "^" and "$" are anchors, so this removes nothing
        // unless the string is exactly "6" at an anchor position; the literal text "^$6" stays in
        // place.
        strCorrect = strCorrect.replaceAll("^$6", "");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(strCorrect);
        String tabCaracteresASubstitues[] = {"@h", "@c", "@d", "@s", "@H", "@C", "@D", "@S"};
        int tabIntDrawableAafficherAlaPlaceDuCaractere[] = {R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s, R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s};

        // Handle images and replacements
        for (int j = 0; j < tabCaracteresASubstitues.length; j++) {
            String caractere = tabCaracteresASubstitues[j];
            int indexOfStringFound = strCorrect.indexOf(tabCaracteresASubstitues[j]);
           while (indexOfStringFound >= 0) {
                // The icon is scaled to a 20dp square. The bitmap is decoded and scaled again on
                // every match.
                int dim20dp = Float.valueOf(getResources().getDimension(R.dimen.dp20)).intValue();
                Bitmap b = BitmapFactory.decodeResource(getResources(), tabIntDrawableAafficherAlaPlaceDuCaractere[j]);
                Bitmap out = Bitmap.createScaledBitmap(b, dim20dp, dim20dp, true);
                // Marker positions come from strCorrect, which matches the builder at this point
                // because no deletions have been made yet. Each two-character marker is covered by
                // the image but not removed, so later index work must still count those two
                // characters.
                spannableString.setSpan(new ImageSpan(getApplicationContext(), out), indexOfStringFound, indexOfStringFound + tabCaracteresASubstitues[j].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                indexOfStringFound = strCorrect.indexOf(caractere, indexOfStringFound+1);
            }
        }

    // Manages bold accross
        int start = strCorrect.indexOf("^*b");
        // strCorrect and spannableString must shrink in step, so that indexes found in the string
        // stay valid for the builder. Each marker is removed from both at the same time.
        while (start >= 0) {
            // replaceFirst removes the first "^*b", which is the one at start because earlier ones
            // are already gone.
            strCorrect = strCorrect.replaceFirst("\\^\\*b", "");
            // the 3 takes care of the ^*b
            spannableString.delete(start, start + 3);
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                // replaceFirst removes the first "^*N" anywhere in strCorrect. This matches the
                // delete at stop only when no "^*N" comes before start.
                strCorrect = strCorrect.replaceFirst("\\^\\*N", "");
                // the 3 takes care of the ^*N
                spannableString.delete(stop, stop + 3);
            } else {
                // if no end of bold is found, put it up to the end of the string
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The search resumes from start + 1, so a marker sitting exactly at start after the
            // deletions is skipped.
            start = strCorrect.indexOf("^*b", start + 1);
        }
        // same with ^*B
        start = strCorrect.indexOf("^*B");
        while (start >= 0) {
            strCorrect = strCorrect.replaceFirst("\\^\\*B", "");
            // the 3 takes care of the ^*B
            spannableString.delete(start, start + 3);
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                strCorrect = strCorrect.replaceFirst("\\^\\*N", "");
                // the 3 takes care of the ^*N
                spannableString.delete(stop, stop + 3);
            } else {
                // if no end of bold is found, put it up to the end of the string
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            start = strCorrect.indexOf("^*B", start + 1);
        }

        // Manages italics, starting with ^*I
        start = strCorrect.indexOf("^*I");
        while (start >= 0) {
            strCorrect = strCorrect.replaceFirst("\\^\\*I", "");
            spannableString.delete(start, start + 3);
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                strCorrect = strCorrect.replaceFirst("\\^\\*N", "");
                spannableString.delete(stop, stop + 3);
            } else {
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            start = strCorrect.indexOf("^*I", start + 1);
        }
        start = strCorrect.indexOf("^*i");
        while (start >= 0) {
            strCorrect = strCorrect.replaceFirst("\\^\\*i", "");
            spannableString.delete(start, start + 3);
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                strCorrect = strCorrect.replaceFirst("\\^\\*N", "");
                spannableString.delete(stop, stop + 3);
            } else {
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            start = strCorrect.indexOf("^*i", start + 1);
        }

        return spannableString;
    }
    // Update the bottom text boxes
    // ----------------------------
    private void updateTextBottomQuestion(final Spannable message) {
        // These setters may be called from the engine thread, so the TextView update is posted to
        // the UI thread.
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBottomQuestion.setText(message);
            }
        });
    }

    private void updateTextBottomQuizCard(final Spannable message) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBottomQuizCard.setText(message);
            }
        });
    }

    private void updateTextBottomQuizMessage(final Spannable message) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBottomQuizMessage.setText(message);
            }
        });
    }

    // managment of colorisation of specific words (words contained into our lexicon)
    private void manageClickAndColorOnSpecificWord(final String question, final String explication) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //step 1 get question + explication
                String allText;
                // An empty question gives the explanation alone. Otherwise the trimmed question
                // and a space come before it.
                if (question.length() == 0)
                    allText = explication;
                else
                    allText = question.trim() + " " + explication;
                //step 2 create Spannable
                SpannableString spannableString = new SpannableString(formatString(allText));
                Map<Lexique, int[]> map = new HashMap<>();
                //step3 search all lexicon word in this Spannable
                for (Lexique lexique : mLexiqueList) {
                    for (String key : lexique.getKeyList()) {
                        // Each key is lower-cased and used as a regex between word boundaries, so
                        // regex characters in a key change the match. The whole text is
                        // lower-cased, so matching ignores case.
                        Pattern p = Pattern.compile("\\b" + key.toLowerCase() + "\\b");
                        Matcher m = p.matcher(spannableString.toString().toLowerCase());
                        // Only the first occurrence of a key is linked. When a lexicon entry has
                        // several keys that match, the last matching key overwrites the earlier
                        // ones in the map, so each entry gets one link.
                        if (m.find()) {
                            map.put(lexique, new int[]{m.toMatchResult().start(), m.toMatchResult().end()});
                        }
                    }
                }
                //step 4 : define for each lexicon word with ClickableSpan
                for (final Map.Entry<Lexique, int[]> entry : map.entrySet()) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {
                            showTextDefinition(entry.getKey().keyList(),entry.getKey().getDesc());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {// override updateDrawState
                            ds.setUnderlineText(true); // set to false to remove underline
                            ds.clearShadowLayer();
                        }
                    };
                    spannableString.setSpan(clickableSpan, entry.getValue()[0], entry.getValue()[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                //step 5 : set the color for question / explication (question = Gray, explication = inverted text color)
                String questionFormat = formatString(question).toString();
                String explicationFormat = formatString(explication).toString();
                if (explication.length() > 0) {
                    // The gray span runs to the raw question length, not the formatted one. The
                    // explanation span then starts at the formatted question length and does not
                    // count the space added earlier.
                    spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, question.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.textcolor_invert)), questionFormat.length(),questionFormat.length()+ explicationFormat.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    //affichage uniquement de la notion
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.textcolor_invert)), 0, questionFormat.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // reset text scrolling
                if(textBottomExplication.getText().length()>spannableString.length())
                    textBottomExplication.scrollTo(0,0);
                // apply spannableStrng to TextView
                textBottomExplication.setText(spannableString);
                // LinkMovementMethod is what makes the ClickableSpans respond to taps.
                textBottomExplication.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    // method to show word definitions
    private void showTextDefinition(String keyList, String description)
    {
        // Each tap creates and shows a new dialog. mDialogFragment keeps a reference only to the
        // latest one.
        mDialogFragment = LinLexiqueDialogFragment.newInstance(0,keyList,description);
        mDialogFragment.show(getSupportFragmentManager(),null);
    }
    /*
    ** Calls to display / undisplay bottom text boxes
    */
    private void displayTextBottomQuestion(final boolean aff) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomQuestion.setVisibility(View.VISIBLE);
                else
                    textBottomQuestion.setVisibility(View.GONE);
            }
        });
    }

    private void displayTextBottomExplication(final boolean aff) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomExplication.setVisibility(View.VISIBLE);
                else
                    textBottomExplication.setVisibility(View.GONE);
            }
        });
    }

    private void displayTextBottomQuizCard(final boolean aff) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomQuizCard.setVisibility(View.VISIBLE);
                else
                    textBottomQuizCard.setVisibility(View.GONE);
            }
        });
    }

    private void displayTextBottomQuizMessage(final boolean aff) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomQuizMessage.setVisibility(View.VISIBLE);
                else
                    textBottomQuizMessage.setVisibility(View.GONE);
            }
        });
    }
}
