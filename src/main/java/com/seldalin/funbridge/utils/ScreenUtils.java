/*
 * Given the name of the screen on top of the back stack, finds its fragment by that tag and reads
 * what it exposes. getCategoryIdFromScreen maps the screen to a category, canProposeAd says
 * whether that category allows an ad, and the other methods read the tournament id, result type or
 * password. Each lookup tries the specific fragment types first, then falls back to the tournament
 * held by end-of-deal and result screens. Anything unmatched gives -1 or null.
 */
package com.seldalin.funbridge.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.results.EndOfDealFragment;
import com.seldalin.funbridge.screens.results.ResultScreenFragment;
import com.seldalin.funbridge.screens.tournaments.daily.DailyHomeFragment;
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateTournamentsDetailFragment;
import com.seldalin.funbridge.screens.training.TwoPlayersTraining;
import com.seldalin.funbridge.screens.training.training.ClassicTrainingHome;
import com.seldalin.funbridge.webservices.Tournament;

/**
 * Reads, from the screen on top of the back stack (entry name = SCREEN name = fragment tag), the
 * tournament category and the data a rewarded ad needs to restart the game it unlocks.
 */
public class ScreenUtils {

    /**
     * Categories whose game WatchAdDialogFragment can start again after a rewarded ad.
     */
    public static boolean canProposeAd(int categoryId) {
        switch (categoryId) {
            // Any id not listed gives false, including the -1 returned for a screen without a
            // category.
            case 1: case 4: case 5: case 6: case 8: case 10: case 12: case 15: case 29:
                return true;
            default:
                return false;
        }
    }

    /**
     * Category of the tournament the screen plays, or -1 when the screen plays none.
     */
    public static long getCategoryIdFromScreen(String screenName, FragmentManager fm) {
        // This screen is matched by its class name before the SCREEN lookup, because that lookup
        // would not find a dotted class name among the enum constants.
        if (TwoPlayersTraining.class.getName().equals(screenName))
            return 4L;
        SCREEN screen = toScreen(screenName);
        // A name that is not a SCREEN constant gives -1 without searching for a fragment.
        if (screen == null)
            return -1L;
        // Looked up once, but only the cases below that depend on the fragment's own state read
        // it.
        Fragment fragment = fm.findFragmentByTag(screenName);
        switch (screen) {
            case DONNES_LIBRES:
                return 1L;
            case RESULT_SCREEN_DUELS:
                return 5L;
            case DAY_TOURNAMENT:
                return 6L;
            case SERIES:
                return 8L;
            case EQUIPES_MON_EQUIPE:
                return 12L;
            case PRIVATE_TOURNAMENTS_DETAILS:
                return 15L;
            case ELITES_EASY:
                // The category comes from the fragment's arguments under "categoryID". Missing
                // arguments or a missing key give -1.
                if (fragment != null && fragment.getArguments() != null)
                    return fragment.getArguments().getLong("categoryID", -1L);
                return -1L;
            case END_OF_DEAL:
                // The type check also covers a missing fragment, since instanceof is false for
                // null.
                return (fragment instanceof EndOfDealFragment) ? ((EndOfDealFragment) fragment).getMCategoryId() : -1L;
            case RESULT_SCREEN:
                return (fragment instanceof ResultScreenFragment) ? ((ResultScreenFragment) fragment).getCategoryID() : -1L;
            default:
                return -1L;
        }
    }

    /**
     * Tournament id of the day tournament (or private tournament) shown by the screen, or null.
     */
    public static String getTourIdFromDayTour(String screenName, FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(screenName);
        // The day and private tournament screens are checked before the fallback to end-of-deal
        // and result screens.
        if (fragment instanceof DailyHomeFragment)
            return ((DailyHomeFragment) fragment).getTourId();
        if (fragment instanceof PrivateTournamentsDetailFragment) {
            PrivateTournamentsDetailFragment detail = (PrivateTournamentsDetailFragment) fragment;
            // A private tournament screen whose tournament is not loaded yet gives null.
            return detail.tournament != null ? detail.tournament.tournamentID : null;
        }
        Tournament tournament = getTournament(fragment);
        return tournament != null ? tournament.tourIDstr : null;
    }

    /**
     * Result type (1 pairs, 2 IMP) of the training the screen plays, or -1.
     */
    public static int getResultType(String screenName, FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(screenName);
        if (fragment instanceof ClassicTrainingHome)
            return ((ClassicTrainingHome) fragment).getResultType();
        // Screens other than the training home take the result type from the tournament of an
        // end-of-deal or result screen. Other screens give -1.
        Tournament tournament = getTournament(fragment);
        return tournament != null ? tournament.resultType : -1;
    }

    /**
     * Password the player gave for the private tournament shown, or null.
     */
    public static String getPasswordForPrivateTour(String screenName, FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(screenName);
        if (fragment instanceof PrivateTournamentsDetailFragment)
            return ((PrivateTournamentsDetailFragment) fragment).password;
        return null;
    }

    /**
     * Shared fallback: only end-of-deal and result screens expose a tournament here, so any other
     * fragment, or null, gives null.
     */
    private static Tournament getTournament(Fragment fragment) {
        if (fragment instanceof EndOfDealFragment)
            return ((EndOfDealFragment) fragment).getMTournament();
        if (fragment instanceof ResultScreenFragment)
            return ((ResultScreenFragment) fragment).getTournament();
        return null;
    }

    private static SCREEN toScreen(String screenName) {
        try {
            // valueOf needs the exact constant name. An unknown name throws, and that becomes null
            // here.
            return SCREEN.valueOf(screenName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
