package com.seldalin.funbridge.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.WebViewActivity;
import com.seldalin.funbridge.screens.community.Communaute;
import com.seldalin.funbridge.screens.rankings.RANKING_SCREEN_MODE;
import com.seldalin.funbridge.screens.rankings.RankingType;
import com.seldalin.funbridge.screens.training.commented.CommentedDealManager;
import com.seldalin.funbridge.webservices.Category;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.MessageExtraField;
import java.util.ArrayList;

/**
 * Static helpers for the app; the only one here routes a tapped message to a screen based on its
 * extra fields.
 */
public class Utils {

    /**
     * Reads the message's extra fields and opens the matching screen, web page or profile.
     */
    public static void setCommuniqueRedirection(final FunBridgeActivity activity, final Message message,
                                                HomeTilesConfiguration homeTiles) {
        // With no activity there is nothing to navigate from, so the message is ignored silently.
        if(activity == null)
            return;
        // Read once up front because only the community case needs it, to choose a tab on
        // handsets.
        boolean isTablet = activity.getResources().getBoolean(R.bool.isTablette);
        // A message without extra fields does nothing. The message itself must not be null, since
        // its fields are read before any check.
        if (message.extraFields != null) {
            for (int i = 0; i < message.extraFields.size(); i++) {
                MessageExtraField field = message.extraFields.get(i);
                if (field.name.equalsIgnoreCase("ACTION")) {
                    if (field.value.equalsIgnoreCase("OPEN_HOME_ITEM")) {
                        // The id is expected right after the action. If "OPEN_HOME_ITEM" is the
                        // last field, get(i+1) throws IndexOutOfBoundsException.
                        MessageExtraField homeItemId = message.extraFields.get(i+1);
                        if (homeItemId.name.equalsIgnoreCase("HOME_ITEM_ID")) {
                            // Get the corresponding item in home tiles configuration
                            if (homeTiles != null) {
                                // Searches two levels deep: the sub-items of each group, then the
                                // nested sub-items of each of those.
                                for (HomeTilesConfiguration.HomeItem currentItem : homeTiles.groups) {
                                    for (HomeTilesConfiguration.HomeSubItem currentSubItem : currentItem.items) {
                                        if (currentSubItem.id.equalsIgnoreCase(homeItemId.value)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("home_item", currentSubItem);
                                            activity.switchContent(SCREEN.DASHBOARD_SUB_MENU, bundle);
                                            // This break only leaves the sub-item loop of the
                                            // current group. Later groups are still searched, so a
                                            // duplicated id opens the dashboard more than once.
                                            break;
                                        } else if (currentSubItem.subItems != null) {
                                            for (HomeTilesConfiguration.HomeSubItem subItem : currentSubItem.subItems) {
                                                if (subItem.id.equalsIgnoreCase(homeItemId.value)) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("home_item", subItem);
                                                    activity.switchContent(SCREEN.DASHBOARD_SUB_MENU, bundle);
                                                    // This break only leaves the nested loop. If the
                                                    // same id also appears on a later sub-item,
                                                    // switchContent is called again.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (field.value.equalsIgnoreCase("OPEN_URL")) {
                        // A specific URL is given
                        MessageExtraField extraField = message.extraFields.get(i + 1);
                        // The optional third field, at i+2, decides between an external browser
                        // and the in-app web view. It is only read when the list is long enough.
                        MessageExtraField leaveAppField = null;
                        if (message.extraFields.size() > (i + 2)) {
                            leaveAppField = message.extraFields.get(i + 2);
                        }
                        // The field name is matched case-sensitively, and so is the value: only
                        // the exact string "true" opens the browser. "TRUE" stays in the app.
                        boolean openInBrowser = leaveAppField != null && "LEAVE_APP".equals(leaveAppField.name) && leaveAppField.value.equals("true");
                        if (openInBrowser) {
                            // Only the browser path passes the URL through shouldAddTokenToUrl.
                            // The in-app web view gets the raw value.
                            String urlToOpen = shouldAddTokenToUrl(activity, extraField.value);
                            safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(activity,
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen)), 42);
                        } else {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", extraField.value);
                            safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(activity,
                                    intent, 42);
                        }

                    } else if (field.value.equalsIgnoreCase("OPEN_PROFILE")) {
                        // The user id must follow directly at i+1 and be a decimal long. Otherwise
                        // Long.valueOf throws NumberFormatException and nothing catches it here.
                        MessageExtraField extraField = message.extraFields.get(i + 1);
                        activity.ouvrirCarteDeVisite(Long.valueOf(extraField.value), activity.getString(R.string.FBtiret));
                    } else if (field.value.equalsIgnoreCase("OPEN_CATEGORY_PAGE")
                            || field.value.equalsIgnoreCase("OPEN_CATEGORY")) {
                        // The page number comes from getCategoryPage, not from the fields after
                        // this action. The cases below map those numbers to screens, and unknown
                        // numbers fall to the default and do nothing.
                        int categoryPage = getCategoryPage(message);

                        switch (categoryPage) {
                            // categories
                            case 4:
                                activity.switchContent(SCREEN.DAY_TOURNAMENT, null);
                                break;
                            case 3:
                                activity.switchContent(SCREEN.SERIES, null);
                                break;
                            case 7:
                                activity.switchContent(SCREEN.DEFIS, null);
                                break;
                            case 5:
                                activity.switchContent(SCREEN.DONNES_LIBRES, null);
                                break;
                            case 2:
                                activity.switchContent(SCREEN.MY_FRIENDS, null);
                                break;
                            case 56:
                                activity.switchContent(SCREEN.STATS, null);
                                break;
                            case 25:
                                // The ranking type is optional. It starts empty so that the
                                // default screen mode is kept when it is absent.
                                String type = "";
                                String options = "";
                                // Scans every later field, so if "RANKING_TYPE" appears more than
                                // once, the last value wins.
                                for (int j = i + 1; j < message.extraFields.size(); j++) {
                                    MessageExtraField metaField = message.extraFields.get(j);
                                    if ("RANKING_TYPE".equals(metaField.name)) {
                                        type = metaField.value;
                                    }
                                    if ("RANKING_TYPE".equals(metaField.name)) {
                                        options = metaField.value;
                                    }
                                }

                                // default ranking screen mode
                                RANKING_SCREEN_MODE mode = RANKING_SCREEN_MODE.DEFAULT;
                                // Only a non-empty type changes the mode away from DEFAULT.
                                if(!type.isEmpty()) {
                                    // get the type of ranking by parsing the server argument here
                                    RankingType rt = RankingType.parseRTFromServerString(type);
                                    mode = RankingType.getCorrespondingRankingScreenMode(rt);
                                }

                                Bundle rankingArgs = new Bundle();
                                // The mode is passed as its enum ordinal, so reordering
                                // RANKING_SCREEN_MODE changes what the receiving screen decodes.
                                rankingArgs.putInt("rankingsScreenMode", mode.ordinal());
                                if(type != null && !type.isEmpty()) {
                                    rankingArgs.putString("type", type);
                                }
                                if(options != null && !options.isEmpty()) {
                                    rankingArgs.putString("options", options);
                                }
                                activity.switchContent(SCREEN.RANKINGS, rankingArgs);
                                break;
                            case 16:
                                Bundle b = new Bundle();
                                b.putLong("categoryID", 10L);
                                activity.switchContent(SCREEN.ELITES_EASY, b);
                                break;
                            case 15:
                                activity.switchContent(SCREEN.PRIVATE_TOURNAMENTS_HOME, new Bundle());
                                break;
                            case 17:
                                activity.switchContent(SCREEN.FUNBRIDGE_TV_HOME, new Bundle());
                                break;
                            case 8:
                            case 9:
                            case 21:
                                // -1 means no product category. The shop then opens without a
                                // "category" argument.
                                int product_category_id = -1;
                                // Checks i+2 before i+1, so a category placed after another
                                // argument still wins over one placed directly after the action.
                                // Either value must parse as an int, or parseInt throws.
                                if ((message.extraFields.size() > (i + 2))
                                        && (message.extraFields.get(i + 2).name.equalsIgnoreCase("category")
                                        || message.extraFields.get(i + 2).name.equalsIgnoreCase("PRODUCTS_CATEGORY"))) {
                                    MessageExtraField productCategoryField = message.extraFields.get(i + 2);
                                    product_category_id = Integer.parseInt(productCategoryField.value);
                                }
                                else if ((message.extraFields.size() > (i + 1))
                                        && (message.extraFields.get(i + 1).name.equalsIgnoreCase("category")
                                        || message.extraFields.get(i + 1).name.equalsIgnoreCase("PRODUCTS_CATEGORY"))) {
                                    MessageExtraField productCategoryField = message.extraFields.get(i + 1);
                                    product_category_id = Integer.parseInt(productCategoryField.value);
                                }

                                Bundle boutiqueArgs = new Bundle();
                                if (product_category_id != -1) {
                                    boutiqueArgs.putInt("category", product_category_id);
                                }
                                activity.switchContent(SCREEN.BOUTIQUE, boutiqueArgs);
                                break;
                            case 24:
                                activity.openSupportWebSite(true);
                                break;
                            case 10:
                                activity.switchContent(SCREEN.PE_FFB, new Bundle());
                                break;
                            case 28:
                                activity.switchContent(SCREEN.PE_FPB, new Bundle());
                                break;
                            case 33:
                                activity.switchContent(SCREEN.PE_CBS, new Bundle());
                                break;
                            case 20:
                                activity.switchContent(SCREEN.PE_TBF, new Bundle());
                                break;
                            case 38:
                                activity.switchContent(SCREEN.PE_DBF, new Bundle());
                                break;
                            case 18:
                                activity.switchContent(SCREEN.PE_WBF, new Bundle());
                                break;
                            case 22:
                                activity.switchContent(SCREEN.PE_PF, new Bundle());
                                break;
                            case 27:
                                activity.switchContent(SCREEN.PE_EBL, new Bundle());
                                break;
                            case 19:
                                activity.switchContent(SCREEN.PE_EBU, new Bundle());
                                break;
                            case 34:
                                activity.switchContent(SCREEN.PE_PBU, new Bundle());
                                break;
                            case 37:
                                activity.switchContent(SCREEN.PE_SBF, new Bundle());
                                break;
                            case 32:
                                activity.switchContent(SCREEN.PE_AEB, new Bundle());
                                break;
                            case 29:
                                activity.switchContent(SCREEN.PE_RBBF, new Bundle());
                                break;
                            case 43:
                                activity.switchContent(SCREEN.PE_BBOIT, new Bundle());
                                break;
                            case 48:
                                activity.switchContent(SCREEN.PE_CBAI, new Bundle());
                                break;
                            case 50:
                                activity.switchContent(SCREEN.PE_NBB, new Bundle());
                                break;
                            case 35:
                                activity.switchContent(SCREEN.PE_ACBL, new Bundle());
                                break;
                            case 14:
                                activity.switchContent(SCREEN.PE_NORVEGIENS, new Bundle());
                                break;
                            case 13:
                                activity.switchContent(SCREEN.PE_SUISSE, new Bundle());
                                break;
                            case 36:
                                Bundle bundleElites = new Bundle();
                                bundleElites.putLong("categoryID", 29L);
                                activity.switchContent(SCREEN.ELITES_EASY, bundleElites);
                                break;
                            case 23:
                                // The doubled semicolon is only an empty statement and has no
                                // effect.
                                activity.switchContent(SCREEN.LIN, new Bundle());;
                                break;
                            case 51:
                                activity.switchContent(SCREEN.PAIR_TOUR_HOME, null);
                                break;
                            case 49:
                                activity.switchContent(SCREEN.INTERCLUB_HOME, new Bundle());
                                break;
                            case 11:
                                activity.switchContent(SCREEN.EQUIPES_HOME, new Bundle());
                                break;
                            case 40:
                                // This bundle variable is declared inside the switch block, so
                                // cases 41 and 42 reuse it by assignment. Moving case 40 below
                                // them would break compilation.
                                Bundle bundle = new Bundle();
                                bundle.putLong("categoryID", 33L);
                                activity.switchContent(SCREEN.MULTIPLAYER_HOME, bundle);
                                break;
                            case 41:
                                bundle = new Bundle();
                                bundle.putLong("categoryID", 33L);
                                activity.switchContent(SCREEN.MULTIPLAYER_HOME, bundle);
                                break;
                            case 42:
                                bundle = new Bundle();
                                bundle.putLong("categoryID", 35L);
                                activity.switchContent(SCREEN.MULTIPLAYER_HOME, bundle);
                                break;
                            case 39:
                                activity.switchContent(SCREEN.IOBC, new Bundle());
                                break;
                            case 44:
                                activity.switchContent(SCREEN.MAILBOX, new Bundle());
                                break;
                            case 45:
                                activity.switchContent(SCREEN.CHAT_ROOM, new Bundle());
                                break;
                            case 46:
                                Bundle communityArgs = new Bundle();
                                // On tablets no tab argument is added, so the community screen
                                // opens on its default tab.
                                if(!isTablet){
                                    //if handset, open menu tab
                                    communityArgs.putInt("mMyAccount", Communaute.COMMUNAUTE_TABS.MENU.ordinal());
                                }
                                activity.switchContent(SCREEN.COMMUNAUTE, communityArgs);
                                break;
                            case 47:
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                // The help URL template is filled with the current language code
                                // through String.format. It needs a matching placeholder.
                                intent.putExtra("url", String.format(URL.getUrl(URL.Url.HELP_TOUCH), Utils.getLocalLanguage().toString()));
                                safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(activity,
                                        intent, 42);
                                break;
                            case 26:
                                activity.switchContent(SCREEN.MY_ACCOUNT_EDIT, new Bundle());
                                break;
                            case 52:
                                Bundle licenceArgs = new Bundle();
                                licenceArgs.putBoolean("open_licence_form", true);
                                activity.switchContent(SCREEN.PE_FFB, licenceArgs);
                                break;

                            case 53:
                                // All four filters start empty. They count as set only when a
                                // later field with that exact name has a non-empty value.
                                String notSucceeded = "";
                                String listFilter = "";
                                String filterNotPlayed = "";
                                String listLevels = "";

                                for (int j = i + 1; j < message.extraFields.size(); j++) {
                                    MessageExtraField metaField = message.extraFields.get(j);

                                    switch (metaField.name) {
                                        case "notSucceeded":
                                            notSucceeded = metaField.value;
                                            break;
                                        case "filters":
                                            listFilter = metaField.value;
                                            break;
                                        case "notPlayed":
                                            filterNotPlayed = metaField.value;
                                            break;
                                        case "levels":
                                            listLevels = metaField.value;
                                            break;
                                    }
                                }

                                // If any filter is set, the commented-deal manager is configured
                                // and the filtered list opens. If none is set, the home screen
                                // opens instead. Filters that are not given keep whatever value
                                // the manager already holds.
                                if (!notSucceeded.isEmpty() || !listFilter.isEmpty() || !filterNotPlayed.isEmpty() || !listLevels.isEmpty()) {
                                    if (!notSucceeded.isEmpty()) {
                                        // Boolean.parseBoolean yields false for anything other
                                        // than "true", ignoring case, so a malformed value clears
                                        // the flag instead of failing.
                                        CommentedDealManager.INSTANCE.setNotSucceeded(Boolean.parseBoolean(notSucceeded));
                                    }
                                    if (!listFilter.isEmpty()) {
                                        ArrayList<Category> themes = new ArrayList<>();
                                        // Values are split on commas. For example, "a,b" gives two
                                        // categories. The contains check is only a shortcut,
                                        // because split on a string with no comma returns the
                                        // whole string. Empty parts between commas are kept,
                                        // except trailing ones, which split drops.
                                        if(listFilter.contains(",")){
                                            for(int j=0; j < listFilter.split(",").length; j++) {
                                                themes.add(new Category(listFilter.split(",")[j], ""));
                                            }
                                        }else {
                                            themes.add(new Category(listFilter, ""));
                                        }

                                        CommentedDealManager.INSTANCE.setFilterList(themes);
                                    }
                                    if (!filterNotPlayed.isEmpty()) {
                                        CommentedDealManager.INSTANCE.setNotPlayed(Boolean.parseBoolean(filterNotPlayed));
                                    }
                                    if (!listLevels.isEmpty()) {
                                        ArrayList<Category> levels = new ArrayList<>();
                                        if(listLevels.contains(",")){
                                            for(int j=0; j < listLevels.split(",").length; j++) {
                                                levels.add(new Category(listLevels.split(",")[j], ""));
                                            }
                                        }else {
                                            levels.add(new Category(listLevels, ""));
                                        }

                                        CommentedDealManager.INSTANCE.setLevelList(levels);
                                    }

                                    Bundle filterArgs = new Bundle();
                                    filterArgs.putBoolean("hasFilter", true);
                                    activity.switchContent(SCREEN.COMMENTED_DEAL, filterArgs);
                                } else {
                                    activity.switchContent(SCREEN.COMMENTED_DEAL_HOME, null);
                                }
                                break;

                            case 54:
                                activity.switchContent(SCREEN.MINI_BRIDGE, null);
                                break;

                            default:
                                break;
                        }
                    } else if (field.value.equalsIgnoreCase("OPEN_TOURNAMENT")) {
                        // The fields after "OPEN_TOURNAMENT" are gathered by exact, case-sensitive
                        // name. A later duplicate overwrites an earlier one.
                        MessageExtraField category_id_extraField = null;
                        MessageExtraField tournament_id_extraField = null;
                        MessageExtraField duel_id_extraField = null;
                        MessageExtraField p = null;

                        for (int j = i + 1; j < message.extraFields.size(); j++) {
                            switch (message.extraFields.get(j).name) {
                                case "TOURNAMENT_ID":
                                    tournament_id_extraField = message.extraFields.get(j);
                                    break;
                                case "TOURNAMENT_CATEGORY_ID":
                                    category_id_extraField = message.extraFields.get(j);
                                    break;
                                case "p":
                                    p = message.extraFields.get(j);
                                    break;

                                default:
                                    // Any field without a known name, except "PLAYER_DUEL_ID", is
                                    // kept here as a fallback id. The last such field wins, so
                                    // extra unrelated fields can change which id is used.
                                    if (!message.extraFields.get(j).name.equalsIgnoreCase("PLAYER_DUEL_ID"))
                                        duel_id_extraField = message.extraFields.get(j);
                                    break;
                            }
                        }
                        Bundle args = new Bundle();

                        // With no explicit tournament id, the fallback field's value is used
                        // instead. Without either, nothing opens.
                        if (tournament_id_extraField == null) {
                            tournament_id_extraField = duel_id_extraField;
                        }

                        // The name check is always true when the field is non-null, because the
                        // field was only assigned on that name.
                        if (category_id_extraField != null
                                && category_id_extraField.name.equalsIgnoreCase("TOURNAMENT_CATEGORY_ID")
                                && tournament_id_extraField != null) {

                            // knockout
                            if (category_id_extraField.value.equals(String.valueOf(45L))) {
                                // This path and the pair-tournament path parse the id as a long,
                                // and a non-numeric id throws. The duel and private paths pass it
                                // on as a string.
                                args.putLong("tournamentId", Long.parseLong(tournament_id_extraField.value));
                                activity.switchContent(SCREEN.KNOCKOUT_HOME, args);
                            }

                            // duel
                            else if (category_id_extraField.value.equals(String.valueOf(5L))) {

                                args.putString("tourIDstr", tournament_id_extraField.value);
                                activity.switchContent(SCREEN.RESULT_SCREEN_DUELS, args);
                            }

                            // private tournament
                            else if (category_id_extraField.value.equals(String.valueOf(15))) {
                                if (p != null) {
                                    args.putString("password", p.value);
                                }
                                args.putString("tournamentID", tournament_id_extraField.value);
                                activity.switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, args);
                            }

                            // pairTournament
                            else if (category_id_extraField.value.equals(String.valueOf(40L))) {
                                args.putLong("tournamentId", Long.parseLong(tournament_id_extraField.value));
                                activity.switchContent(SCREEN.PAIR_TOUR_DETAIL, args);
                            }

                            // federation
                            else if (FEDERATION.parseFederationFromCategoryID(Long.parseLong(category_id_extraField.value)) != null) {
                                args.putLong("categoryID", Long.parseLong(category_id_extraField.value));
                                args.putString("tournamentId", tournament_id_extraField.value);
                                activity.switchContent(SCREEN.FEDERATION_DETAIL, args);
                            } else {
                                // The result screen takes its tournament id from shared session
                                // state rather than from the bundle, so this must be set before
                                // switching.
                                CurrentSession.resultScreenTournamentIDstr = tournament_id_extraField.value;
                                args.putLong("categoryID", Long.valueOf(category_id_extraField.value));
                                activity.switchContent(SCREEN.RESULT_SCREEN, args);
                            }
                        }
                    } else if (field.value.equalsIgnoreCase("OPEN_MATCH")) {
                        MessageExtraField category_id_extraField = null;
                        MessageExtraField tournament_id_extraField = null;
                        MessageExtraField match_id_extraField = null;
                        for (int j = i + 1; j < message.extraFields.size(); j++) {
                            switch (message.extraFields.get(j).name) {
                                case "TOURNAMENT_ID":
                                    tournament_id_extraField = message.extraFields.get(j);
                                    break;
                                case "TOURNAMENT_CATEGORY_ID":
                                    category_id_extraField = message.extraFields.get(j);
                                    break;
                                case "MATCH_ID":
                                    match_id_extraField = message.extraFields.get(j);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // All three ids are required. A missing match id opens nothing, even when
                        // the tournament is known.
                        if (category_id_extraField != null
                                && category_id_extraField.name.equalsIgnoreCase("TOURNAMENT_CATEGORY_ID")
                                && tournament_id_extraField != null
                                && match_id_extraField != null) {
                            Bundle args = new Bundle();
                            args.putLong("tournamentId", Long.parseLong(tournament_id_extraField.value));
                            args.putLong("matchId", Long.parseLong(match_id_extraField.value));
                            // The message title is passed on as the display name.
                            args.putString("name", message.title);
                            activity.switchContent(SCREEN.KNOCKOUT_HOME, args);
                        }
                    } else if (field.value.equalsIgnoreCase("SERIES_PREVIOUS_RANKING")) {
                        Bundle args = new Bundle();
                        try {
                            // Unlike the other scans, this starts at i itself. The "ACTION" field
                            // can never match "PREVIOUS_SERIE", so the result is the same.
                            for (int j = i; j < message.extraFields.size(); j++) {
                                MessageExtraField metaField = message.extraFields.get(j);
                                if (metaField.name.equalsIgnoreCase("PREVIOUS_SERIE")) {
                                    args.putString("serie", metaField.value);
                                }
                            }
                        } catch (Exception e) {}
                        activity.switchContent(SCREEN.SERIES_PREVIOUS, args);

                    } else if (field.value.equalsIgnoreCase("TEAM_PREVIOUS_RANKING")) {
                        Bundle args = new Bundle();
                        try {
                            // This scans every field, including those before the action, so
                            // arguments belonging to another action in the same message can leak
                            // in.
                            for (MessageExtraField metaField : message.extraFields) {
                                if (metaField.name.equalsIgnoreCase("DIVISION")) {
                                    args.putString("division", metaField.value);
                                } else if (metaField.name.equalsIgnoreCase("PERIODID")) {
                                    args.putString("periodID", metaField.value);
                                }
                            }
                        } catch (Exception e) {
                        }
                        activity.switchContent(SCREEN.EQUIPES_CLASSEMENTS, args);

                        /*
                            PAGE REGLAGES
                         */

                    } else if (field.value.equalsIgnoreCase("OPEN_SETTINGS")) {
                        Bundle args = new Bundle();
                        try {
                            for (MessageExtraField metaField : message.extraFields) {
                                // This switches on values, not names, and covers every field. The
                                // last field decides "notSucceeded", and any unknown value resets
                                // it to "HOME". A null value throws and is only logged.
                                switch (metaField.value) {
                                    case "NOTIFICATIONS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "EMAILS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "SOUNDS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "GAME_SETTINGS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "CONVENTIONS_CARDS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "CONVENTIONS_BIDS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "PRIVACY":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    default:
                                        args.putString("notifSettings","HOME");
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Log.e rejects a null message, so an exception without a message
                            // would throw again here.
                            Log.e("Utils", e.getMessage());
                        }

                        activity.switchContent(SCREEN.REGLAGES, args);

                        /*
                            PAGE DE GESTION/RECHERCHE D'AMIS
                         */
                    } else if (field.value.equalsIgnoreCase("OPEN_FRIENDS")) {
                        Bundle args = new Bundle();
                        try {
                            // Every field calls switchContent, so the screen is switched once per
                            // field, including the "ACTION" field itself, which falls to the
                            // default. The last field decides where the user ends up.
                            for (MessageExtraField metaField : message.extraFields) {

                                switch (metaField.value) {
                                    case "SEARCH":
                                        activity.switchContent(SCREEN.SEARCH_USER, args);
                                        break;
                                    case "SUGGESTIONS":
                                        activity.switchContent(SCREEN.MY_FRIENDS_SUGGESTIONS, args);
                                        break;
                                    default:
                                        activity.switchContent(SCREEN.MY_FRIENDS, args);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Utils", e.getMessage());
                        }

                        /*
                            PAGE DE CHAT
                         */
                    } else if (field.value.equalsIgnoreCase("OPEN_CHATROOM")) {
                        String roomID = null;

                        // The room id is read from the fixed position 1, not relative to the
                        // action. It only lines up when "ACTION" is the first field. When it is
                        // missing, a null id is passed on.
                        if (message.extraFields.size() > 1) {
                            roomID = message.extraFields.get(1).value;
                        }


                        Bundle args = new Bundle();
                        args.putString("chatroomID", roomID);
                        activity.switchContent(SCREEN.CHAT_ROOM, args);
                    }

                }

            }
        }
    }
}
