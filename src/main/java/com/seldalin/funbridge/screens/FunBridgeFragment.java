/*
 * Gives every screen the same helpers: host lookup, back handling, navigation, popups, keyboard
 * and drawing utilities. getParent() is the single gate: each forwarding helper checks it and
 * silently drops the call when the activity is missing or of another type. onStart links a screen
 * to the host header by calling refreshParentState on top-level screens only, then refreshes the
 * MenusActivity hamburger. Requests such as GetPlayer run on their own thread and answer through
 * the host Handler, so results arrive as messages, never as return values.
 */
package com.seldalin.funbridge.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.FunBridgeApplication;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.screens.popups.CGUDialogFragment;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens shown by MenusActivity / FunBridgeLoginActivity. Like
 * FunBridgeDialogFragment, most helpers forward to the hosting FunBridgeActivity and do nothing
 * when the fragment is not hosted by one.
 */
public abstract class FunBridgeFragment extends Fragment {

    /**
     * Root view that subclasses inflate and return from onCreateView; the base class never sets
     * it.
     */
    protected View global;

    /** Sets the host's header (back, hamburger, current tab, ...) for this screen. */
    public abstract void refreshParentState();

    @Override
    public void onStart() {
        super.onStart();
        // Only a top-level screen refreshes the parent's state; a nested child leaves that to
        // its parent.
        if (getParentFragment() == null) {
            refreshParentState();
        }
        // Runs for nested screens too, and after the header state above.
        FunBridgeActivity activity = getParent();
        if (activity instanceof MenusActivity) {
            ((MenusActivity) activity).updateHamburger();
        }
    }

    /**
     * Debug builds only. The line goes to logcat and is appended to the session buffer as it is,
     * with no separator between entries.
     */
    protected void log(String log) {
        if (Utils.LOGD) {
            Log.d(getLOG_TAG(), log);
            CurrentSession.stringBuilder.append(log);
        }
    }

    /**
     * Class names over 20 characters are cut to their first 19, and a 20-character name stays
     * whole. For example, a 30-character name gives a 19-character tag.
     */
    protected String getLOG_TAG() {
        String tag = this.getClass().getName();
        if (tag.length() > 20) {
            tag = tag.substring(0, 19);
        }
        return tag;
    }

    /** Null while detached or when hosted by any other activity type. */
    public FunBridgeActivity getParent() {
        if (getActivity() instanceof FunBridgeActivity) {
            return (FunBridgeActivity) getActivity();
        }
        return null;
    }

    /**
     * Null without a FunBridgeActivity host, for example once the fragment is detached.
     */
    public Handler getHandler() {
        if (getParent() != null) {
            return getParent().getHandler();
        }
        return null;
    }

    /**
     * Requests one player's data; the result arrives on the host handler as GET_PLAYER (as in
     * FunBridgeDialogFragment).
     */
    public class GetPlayer extends Thread {
        /**
         * Inner class: it keeps this fragment, whose handler and context are read only when run()
         * executes.
         */
        private long playerID;

        public GetPlayer(long playerID) {
            this.playerID = playerID;
        }

        public void run() {
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putLong("playerID", this.playerID);

            // getHandler() and getContext() are read on this thread at run time; if the fragment
            // was detached after start(), both can be null.
            Communicator<GetPlayerResponse> communicatorPlayer = new Communicator<GetPlayerResponse>(false, b, getHandler(), URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER, getContext(), new TypeReference<FbResponse<GetPlayerResponse>>() {
            });
            communicatorPlayer.start();
        }
    }

    protected FunBridgeApplication getFBApplication() {
        if (getParent() != null) {
            return getParent().getFBApplication();
        }
        return null;
    }

    /**
     * Null while detached, since there is then no Context to read preferences from.
     */
    public SharedPreferences getSharedPreferences(String name, int mode) {
        Context context = getContext();
        return context != null ? context.getSharedPreferences(name, mode) : null;
    }

    /**
     * The value comes from the resource qualifiers chosen for the device; getResources() throws
     * when the fragment is not attached.
     */
    public boolean isTablette() {
        return getResources().getBoolean(R.bool.isTablette);
    }

    public boolean isLargeTablette() {
        return getResources().getBoolean(R.bool.isBigTablette);
    }

    public Configuration getConfiguration() {
        return getResources().getConfiguration();
    }

    /**
     * Neither this nor isPortrait is true for an undefined orientation.
     */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * splashON and splashOFF forward to the host; with no host, the splash state is left as it is.
     */
    public void splashON() {
        if (getParent() != null) {
            getParent().splashON();
        }
    }

    public void splashOFF() {
        if (getParent() != null) {
            getParent().splashOFF();
        }
    }

    public void toast(String text) {
        if (getParent() != null) {
            getParent().toast(text);
        }
    }

    /** Leaves the screen: pops the activity's back stack. */
    protected void cancel() {
        // Pops the activity-level back stack even when called from a nested screen, so the
        // activity's top entry leaves, whatever it is. popBackStack runs asynchronously.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Base answer: false, so the back press is not consumed here. Subclasses override this to
     * return true when they handle it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** A child screen asks its container to go back: the container pops its own back stack. */
    public void onNestedBackPressed(Fragment child) {
        // Pops this fragment's child stack, so the container stays and only its top child leaves.
        getChildFragmentManager().popBackStack();
    }

    public void switchToScreen(SCREEN screen, Bundle arguments) {
        if (getParent() != null) {
            getParent().switchContent(screen, arguments);
        }
    }

    /**
     * Same as above, with the orientation passed on for the new screen.
     */
    public void switchToScreen(SCREEN screen, Bundle arguments, int orientation) {
        if (getParent() != null) {
            getParent().switchContent(screen, arguments, orientation);
        }
    }

    public void ouvrirCarteDeVisite(long id, String pseudo) {
        if (getParent() != null)
            getParent().ouvrirCarteDeVisite(id, pseudo);
    }

    /** Click on a player's avatar: opens that player's visit card. */
    public class OnAvatarClickedListener implements View.OnClickListener {
        private final long playerID;
        private final String pseudo;

        public OnAvatarClickedListener(long playerID, String pseudo) {
            this.playerID = playerID;
            this.pseudo = pseudo;
        }

        @Override
        public void onClick(View v) {
            // Goes through the enclosing fragment, so the click does nothing once the fragment has
            // no FunBridgeActivity host.
            ouvrirCarteDeVisite(playerID, pseudo);
        }
    }

    public void openHelpForAncre(String ancre) {
        if (getParent() != null)
            getParent().openHelpForAncre(ancre);
    }

    public void openWebView(String url) {
        if (getParent() != null)
            getParent().openWebView(url);
    }

    public void openWebViewWithoutSessionId(String url) {
        if (getParent() != null)
            getParent().openWebViewWithoutSessionId(url);
    }

    public void openWebSite(String url) {
        if (getParent() != null)
            getParent().openWebSite(url);
    }

    /**
     * Forwards every argument unchanged to the host; with no host, the report is dropped.
     */
    public void argineReport(long playerId, String playerConventions, int playerProfile, long tournamentCategory, String tournamentIdstr, int dealIndex, int engineVersion, String pbn, String contract, String dealIdstr, int nbTricks, String playerCardsConventions, int playerCardsProfile) {
        if (getParent() != null)
            getParent().argineReport(playerId, playerConventions, playerProfile, tournamentCategory, tournamentIdstr, dealIndex, engineVersion, pbn, contract, dealIdstr, nbTricks, playerCardsConventions, playerCardsProfile);
    }

    /** Opens the end of deal of an already played tournament deal. */
    public void goToTournamentArchive(boolean isFromArchives, int categoryID, int resultType, String tournamentIDstr, String dealIDstr) {
        // categoryID is an int here but is stored with putLong, so the end-of-deal screen must
        // read it with getLong: 5 is stored as 5L.
        Bundle b = new Bundle();
        b.putString("dealIDstr", dealIDstr);
        b.putString("tournamentIDstr", tournamentIDstr);
        b.putLong("categoryID", categoryID);
        b.putInt("resultType", resultType);
        b.putBoolean("isFromArchives", isFromArchives);
        switchToScreen(SCREEN.END_OF_DEAL, b);
    }

    public void goToDiamondsShop() {
        Bundle b = new Bundle();
        // The shop is opened on the category given by the ordinal of DIAMONDS, with
        // hasToGoToTheMenu false.
        b.putBoolean("hasToGoToTheMenu", false);
        b.putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal());
        switchToScreen(SCREEN.BOUTIQUE, b);
    }

    /**
     * Not enough credit (diamonds, or the federation's own credits) to register: offers to open
     * the shop on the matching category.
     */
    public void showPopupNotEnoughtCredit(final FEDERATION federation, final boolean useDiamonds) {
        // Nothing is shown once detached, since the dialog needs the activity.
        if (getActivity() == null)
            return;
        // The splash is turned off first so that it does not stay over the dialog.
        splashOFF();
        // The message is chosen in order: useDiamonds wins, then a federation, else the generic
        // message. For example, (null, false) shows NoMoreCredits, and Yes opens the shop with no
        // category key.
        String message = getString(useDiamonds ? R.string.errorFederationDiamondsEmpty
                : (federation != null ? R.string.errorFederationCreditEmpty : R.string.NoMoreCredits));
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.Warning))
                .setMessage(message)
                .setNegativeButton(getString(R.string.No), null)
                .setPositiveButton(getString(R.string.Yes), (dialog, which) -> {
                    Bundle b = new Bundle();
                    b.putBoolean("hasToGoToTheMenu", false);
                    if (useDiamonds)
                        b.putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal());
                    else if (federation != null)
                        b.putInt("category", federation.getTypeProductStore().ordinal());
                    switchToScreen(SCREEN.BOUTIQUE, b);
                })
                .setCancelable(true)
                .show();
    }

    /** The terms of use must be accepted before going on; the "CGU" tag avoids a second popup. */
    public void displayCGUPopup(Runnable onSuccessBehavior) {
        CGUDialogFragment cguDialog = CGUDialogFragment.Companion.newInstance();
        // Not cancelable: back and outside taps do not dismiss it.
        cguDialog.setCancelable(false);
        cguDialog.setSuccessBehaviour(onSuccessBehavior);
        // Shown in the child manager, so it belongs to this screen and goes away with it.
        cguDialog.show(getChildFragmentManager(), "CGU");
    }

    /** Header title: smaller text in landscape, where the header is lower. */
    public void setTitleSize(int orientation, TextView title, View header) {
        // 22sp in landscape and 28sp otherwise, including an undefined orientation.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, orientation == Configuration.ORIENTATION_LANDSCAPE ? 22 : 28);
    }

    /**
     * A screen-wide bitmap filled with the linear gradient of the given "#RRGGBBAA" colors, at the
     * given angle in degrees (0: left to right). One color fades to white.
     */
    public Bitmap createDynamicGradient(String[] colors, float angle) {
        // A gradient needs two colors, so white fills the gaps: null gives white to white, and one
        // color c gives c to white.
        List<String> colorList = new ArrayList<>();
        if (colors != null) {
            for (String c : colors) colorList.add(c);
        }
        while (colorList.size() < 2) colorList.add("#FFFFFF");
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDimensionPixelSize(R.dimen.header_height);
        double rad = Math.toRadians(angle);
        // Worked angles: 0 gives dx = width/2 and dy = 0, a line from the left middle to the right
        // middle; 90 gives dx ≈ 0 and dy = height/2, top to bottom. The height is the header
        // height, so the bitmap is header-sized.
        float dx = (float) (Math.cos(rad) * width / 2), dy = (float) (Math.sin(rad) * height / 2);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Null positions spread the colors evenly along the line; CLAMP repeats the end colors
        // past its ends.
        paint.setShader(new LinearGradient(width / 2f - dx, height / 2f - dy, width / 2f + dx, height / 2f + dy,
                Utils.colorRGBAToARGB(colorList.toArray(new String[0])), null, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRect(0, 0, width, height, paint);
        return bitmap;
    }

    protected void closeKeyboard(View... views) {
        // Skipped when detached, since getContext() would then be null for hideKeyboardFrom; null
        // views are skipped.
        if (isAdded()) {
            for (View v : views) {
                if (v != null) {
                    hideKeyboardFrom(getContext(), v);
                }
            }
        }
    }

    protected void closeKeyboard(List<? extends View> views) {
        if (isAdded() && views != null) {
            for (View v : views) {
                if (v != null) {
                    hideKeyboardFrom(getContext(), v);
                }
            }
        }
    }

    protected void closeKeyboard() {
        // Uses the root view's window token, so no particular field needs the focus; with no view,
        // nothing is done.
        View v = getView();
        if (v != null)
            hideKeyboardFrom(getContext(), v.getRootView());
    }

    public static void hideKeyboardFrom(Context context, View view) {
        // context must not be null. Flag 0 hides the keyboard even when it was shown explicitly.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True when the scroll view's content is taller than the view itself (read after layout). */
    protected boolean canScroll(androidx.core.widget.NestedScrollView scrollView) {
        View child = scrollView.getChildAt(0);
        // Padding counts against the view. A height of 800 with a 700 child and 60 padding on each
        // side gives 800 < 820, so true. Before layout both heights are 0, giving false.
        return child != null && scrollView.getHeight() < child.getHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
    }
}
