package com.seldalin.funbridge.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.Log;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheEntame;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.player.PlayerToken;
import com.seldalin.funbridge.responses.player.PlayerTokenFacebook;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.viewutils.text.NonBreakingCardSpan;
import com.seldalin.funbridge.viewutils.text.NonBreakingSpan;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.MessageExtraField;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils
{
	public static boolean LOGD;
	private static LANGAGE localLanguage;

	private static String shouldAddTokenToUrl(FunBridgeActivity activity, String url) {
		LocalUserProfile account = FunBridgeLoginUtils.loadCurrentUserLocalProfile(activity);
		if (account == null) {
			return url;
		}
		String json;
		if (account.isFacebookProfile()) {
			json = Utils.toJsonStr(new PlayerTokenFacebook(account.facebookID, account.facebookToken));
		} else {
			json = Utils.toJsonStr(new PlayerToken(account.pseudo, account.password));
		}
		if (json == null) {
			return url;
		}
		try {
			String parameter = "t=" + SimpleCrypto.crypt(json, Utils.getPASSWORD_DEAL());
			if (url.contains("cardgame.example/blog")) {
				URI uri = new URI(url);
				String query = parameter;
				if (uri.getQuery() != null) {
					query = uri.getQuery() + "&" + parameter;
				}
				return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), query, uri.getFragment()).toString();
			}
			return url;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return url;
		}
	}

	private static int getCategoryPage(Message message) {
		for (MessageExtraField eField : message.extraFields) {
			if (eField.name.equalsIgnoreCase("CATEGORY_ID")) {
				return Integer.valueOf(eField.value);
			}
		}
		return message.category;
	}

	public static Message createMessageForRedirection(Map<String, String> extraFields) {
		Message msg = new Message();
		msg.extraFields = new ArrayList<>();
		for (Map.Entry<String, String> entry : extraFields.entrySet()) {
			MessageExtraField mField = new MessageExtraField();
			mField.name = entry.getKey();
			mField.value = entry.getValue();
			if (entry.getKey().equalsIgnoreCase("ACTION")) {
				msg.extraFields.add(0, mField);
			} else {
				msg.extraFields.add(mField);
			}
		}
		return msg;
	}

	public static int setBackgroundMessageFromCategory(int category, Context c) {
		switch (category) {
			case 2:
			case 30:
			case 31:
				return R.color.FunBridgeBleuFonce;
			case 6:
			case 7:
				return R.color.FunBridgeViolet;
			default:
				if (isGreenMessageCategory(category)) return R.color.FunBridgeVert;
				else if (isYellowMessageCategory(category)) return R.color.FunBridgeJaune;
				else if (Utils.isBlueTournamentCategory(category)) {
					return R.color.blue700;
				} else return R.color.FunBridgeRouge;
		}
	}

	public static Boolean isValidGroup(HomeTilesConfiguration.HomeItem item) {
		for (HomeTilesConfiguration.HomeSubItem hItem : item.items) {
			String s = hItem.action.get("ACTION");
			if (s != null && s.equalsIgnoreCase("EXPAND")) {
				for (HomeTilesConfiguration.HomeSubItem hSubItem : hItem.subItems) {
					if (isActionValid(hSubItem.action)) {
						return true;
					}
				}
			} else {
				if (isActionValid(hItem.action)) {
					return true;
				}
			}
		}
		return false;
	}

	public static Boolean isActionValid(Map<String, String> action) {
		String s = action.get("ACTION");
		if (s != null) {
			if (s.equalsIgnoreCase("EXPAND") ||
					s.equalsIgnoreCase("OPEN_URL") ||
					s.equalsIgnoreCase("OPEN_PROFILE") ||
					s.equalsIgnoreCase("OPEN_CHATROOM") ||
					s.equalsIgnoreCase("OPEN_TOURNAMENT") ||
					s.equalsIgnoreCase("OPEN_FRIENDS") ||
					s.equalsIgnoreCase("OPEN_SETTINGS") ||
					s.equalsIgnoreCase("PREVIOUS_SERIE") ||
					s.equalsIgnoreCase("TEAM_PREVIOUS_RANKING")
					){
				return true;
			}
			if (s.equalsIgnoreCase("OPEN_CATEGORY")) {
				if (action.get("CATEGORY_ID") != null) {
					int categoryId = Integer.parseInt(action.get("CATEGORY_ID"));
					if (categoryId > 0
							&& categoryId <= 57
							&& categoryId != 1
							&& categoryId != 17
							&& categoryId != 30
							&& categoryId != 31
							) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		} else {
			return true;
		}
		return false;
	}

	public static HomeTilesConfiguration.HomeSubItem getHomeItem(HomeTilesConfiguration homeTilesConfiguration, int actionId) {
		// search in all the tree of home tiles for an action id.
		// 3 levels max.

		if (homeTilesConfiguration != null && homeTilesConfiguration.groups != null) {
			for (HomeTilesConfiguration.HomeItem homeItem : homeTilesConfiguration.groups) {
				if (homeItem.items != null) {
					for (HomeTilesConfiguration.HomeSubItem lvl1 : homeItem.items) {
						// first level item
						if (lvl1 != null && lvl1.action != null && isSameActionId(lvl1.action, actionId)) {
							return lvl1;
						}
						// second level item (if a group)
						if (lvl1 != null && lvl1.subItems != null) {
							for (HomeTilesConfiguration.HomeSubItem lvl2 : lvl1.subItems) {
								if (lvl2 != null && lvl2.action != null && isSameActionId(lvl2.action, actionId)) {
									return lvl2;
								}
								// third level item (if a group)
								if (lvl2 != null && lvl2.subItems != null) {
									for (HomeTilesConfiguration.HomeSubItem lvl3 : lvl2.subItems) {
										if (lvl3 != null && lvl3.action != null && isSameActionId(lvl3.action, actionId)) {
											return lvl3;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	private static Boolean isSameActionId(Map<String, String> action, int actionId) {
		for (Map.Entry<String, String> entry : action.entrySet()) {
			if (entry.getKey().equalsIgnoreCase("CATEGORY_ID") && Integer.parseInt(entry.getValue()) == actionId) {
				return true;
			}
		}
		return false;
	}

	public static String setCommuniqueTitle(Context c, int category) {
		switch (category) {
			case 11:
				return c.getString(R.string.teamChampionship);
			case 12:
				return c.getString(R.string.CommentedTournaments);
			case 51:
				return c.getString(R.string.pairTournaments);
			case 52:
				return c.getString(R.string.yourFreeFFBLicence);
			case 36:
				return c.getString(R.string.easyTournaments);
			case 3:
				return c.getString(R.string.RankingTournaments);
			case 4:
				return c.getString(R.string.DayTournament);
			case 5:
				return c.getString(R.string.training);
			case 7:
				return c.getString(R.string.Challenges);
			case 6:
				return c.getString(R.string.pairTraining);
			case 26:
				return c.getString(R.string.MyProfile);
			case 2:
				return c.getString(R.string.Myfriends);
			case 24:
				return c.getString(R.string.Support);
			case 23:
				return c.getString(R.string.initiationaubridge);
			case 39:
				return c.getString(R.string.BIC);
			case 16:
				return c.getString(R.string.defierleselites);
			case 15:
				return c.getString(R.string.privateTournaments);
			case 17:
				return c.getString(R.string.FunbridgeLive);

			case 8:
			case 9:
			case 21:
				return c.getString(R.string.Store);
			case 25:
				return c.getString(R.string.Rankings);

			default:
				long categoryid = category;
				if (FEDERATION.isFederationTournamentCategory(categoryid)) {
					FEDERATION fede = FEDERATION.parseFederationFromCategoryID(categoryid);
					if(fede != null)
						return c.getString(fede.getGameModeTitle());
					return "";
				} else {
					return "Funbridge";
				}
		}
	}

	public static void log(String str) {
		if (Utils.LOGD) {
			String[] head = trace(Thread.currentThread().getStackTrace(), 3);
			Log.d(head[0], head[1] + str);
		}
	}

	public static String[] trace(StackTraceElement[] traceEE, int index) {
		if (traceEE != null && traceEE.length >= index) {
			StackTraceElement traceE = traceEE[index];
			if (traceE != null) {
				return new String[]{traceEE[index].getFileName(), traceEE[index].getMethodName() + "[" + traceEE[index].getLineNumber() + "]"};
			}
		}
		return null;
	}

	public static final float getMoveDurationF(float f, SharedPreferences pref) {
		float animationSpeed = pref.getFloat("animationSpeed", 0.5f);
		return (((1.0f - animationSpeed) - 0.5f) * f) + f;
	}

	public static final long getMoveDurationL(long f, SharedPreferences pref) {
		float ff = f / 1000.0f;
		float animationSpeed = pref.getFloat("animationSpeed", 0.5f);
		return (long)(1000.0f*(ff+(((1.0f - animationSpeed) - 0.2f) * ff)));
	}
	public static LANGAGE getLocalLanguage() {
		if (localLanguage==null) {
			localLanguage = getMyLanguage();
		}
		return localLanguage;
	}
	private static LANGAGE getMyLanguage() {
		Locale l = Locale.getDefault();
		if (l.getLanguage().compareToIgnoreCase("fr")==0) {
			return LANGAGE.FR;
		}
		else if (l.getLanguage().compareToIgnoreCase("nl")==0) {
			return LANGAGE.NL;
		}
		else if (l.getLanguage().compareToIgnoreCase("ja")==0) {
			return LANGAGE.JA;
		}
		else if (l.getLanguage().compareToIgnoreCase("it")==0) {
			return LANGAGE.IT;
		}
		else if (l.getLanguage().compareToIgnoreCase("es")==0) {
			return LANGAGE.ES;
		}
		else if (l.getLanguage().compareToIgnoreCase("pl")==0) {
			return LANGAGE.PL;
		}
		else if (l.getLanguage().compareToIgnoreCase("da")==0) {
			return LANGAGE.DA;
		}
		else if (l.getLanguage().compareToIgnoreCase("de")==0) {
			return LANGAGE.DE;
		}
		else if (l.getLanguage().compareToIgnoreCase("sv")==0) {
			return LANGAGE.SV;
		}
		else if (l.getLanguage().compareToIgnoreCase("nb")==0) {
			return LANGAGE.NB;
		}
		else if (l.toString().compareToIgnoreCase("zh_CN")==0) {
			return LANGAGE.CN;
		}
		else if (l.toString().compareToIgnoreCase("zh_TW")==0) {
			return LANGAGE.TW;
		}
		else if (l.getLanguage().compareToIgnoreCase("pt")==0) {
			return LANGAGE.PT;
		}
		else {
			return LANGAGE.EN;
		}
	}

	public enum LANGAGE
	{
		FR("fr"),
		NL("nl"),
		EN("en"),
		IT("it"),
		JA("ja"),
		ES("es"),
		PL("pl"),
		SV("sv"),
		DA("da"),
		DE("de"),
		NB("nb"),
		CN("zh-hans"),
		TW("zh-hant"),
		PT("pt-PT");

		private final String lang;
		LANGAGE(String str) {
			this.lang = str;
		}

		@Override
		public String toString() {
			return this.lang;
		}
	};

	public static String getLanguage() {

		String lgd = Locale.getDefault().getLanguage();

		if (lgd.contains("fr")) return "fr";
		else if (lgd.contains("nl")) return "nl";
		else return "en";

	}

	public static long getTsBetweenGetEvents() {
		return Double.valueOf(CurrentSession.getContextInfo().frequencyEventSlow*1000.0).longValue();
	}

	public static boolean isReplayEnable(long idCategory) {
		if (FEDERATION.isFederationTournamentCategory(idCategory) || 9L == idCategory) {
			return true;
		}else{
			return CurrentSession.isReplayEnable();
		}
	}

	public static String getLocalisedCountryName(String countryCode) {
		Locale loc = new Locale("", countryCode);
		String s = loc.getDisplayName();
		return (s == null ? "-" : s.trim());
	}

	public static String formatVulnerabilityStr(Context context, char vuln) {
		return formatVulnerabilityStr(context, Constants.getEnumVulnerabiliteForChar(vuln));
	}

	public static String formatVulnerabilityStr(Context context, Constants.EnumVulnerabilite vuln) {
		if(vuln == null)
			return context.getString(R.string.FBtiret);
		switch (vuln) {
			case NordSud:
				return context.getString(R.string.N)+"/"+context.getString(R.string.S);
			case EstOuest:
				return context.getString(R.string.E)+"/"+context.getString(R.string.W);
			case All:
				return context.getString(R.string.All);
			case None:
				return context.getString(R.string.None);
			default:
				return context.getString(R.string.FBtiret);
		}
	}

	public static String FormatOverTrick(int nbre) {

		if (nbre == 0 )
			return "=";

		return new DecimalFormat("+#;-#").format(nbre);
	}

	public static Spannable  formatStringArgine(Context context,String s){
		Spannable  k = new SpannableStringBuilder(s);

		int i = 0;
		int c = 2;

		testSpan(s, "#C", context, R.drawable.c, k, c, i);
		testSpan(s, "#c", context, R.drawable.c, k, c, i);


		testSpan(s, "#H", context, R.drawable.h, k, c, i);
		testSpan(s, "#h", context, R.drawable.h, k, c, i);

		testSpan(s, "#S", context, R.drawable.s, k, c, i);
		testSpan(s, "#s", context, R.drawable.s, k, c, i);

		testSpan(s, "#D", context, R.drawable.d, k, c, i);
		testSpan(s, "#d", context, R.drawable.d, k, c, i);

		testSpan(s, "#N", context, getNTforArgine(), k, c, i);
		testSpan(s, "#n", context, getNTforArgine(), k, c, i);
		return k;
	}

	public static Spannable replaceSlashesBySpan(String _s, Spannable k) {
		// keep the characters around each slash on the same line

		int i = 0;
		while (true) {
			i = _s.indexOf('/', i);
			if (i == -1) {
				break;
			}
			int a = i > 0 ? i - 1 : 0;
			int aEnd = (i + 2) < _s.length() ? i + 2 : _s.length();

			k.setSpan(new NonBreakingSpan(), a, aEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			Utils.log("SLASH FOUND ==> " + _s.substring(a, aEnd));
			i++;

		}
		return k;
	}

	public static Spannable formatCommentaires(final String s, Spannable k, Context context) {
		int i = 0;
		char dStart = '{';
		Utils.log("IN="+s);

		char[] couleurs = {'C','H','S','D'};
		boolean match = false;

		while (true) {
			i = s.indexOf(dStart, i);
			if (i == -1) {
				break;
			}
			int max = i+3 < s.length() ? i+3 : s.length();

			match = false;

			for (int y=0;y<couleurs.length;y++) {
				char car = couleurs[y];
				if (s.charAt(i+1) == car) {
					match  = true;
				}
			}

			if (match == true) {
				int startIx = i, endIx = max;

				// extend the card span to the surrounding word
				while(startIx > 0) {
					char ss = s.charAt(startIx-1) ;
					if ( ss == ' ') {
						break;
					}
					startIx--;
				}

				while (endIx < s.length()) {
					char ss = s.charAt(endIx);
					if (ss == ' ') {
						break;
					}
					endIx++;
				}

				NonBreakingCardSpan cS = new NonBreakingCardSpan(s.substring(startIx,endIx),startIx,endIx,context);
				k.setSpan(cS, startIx, endIx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) ;

			}
			i+=2;
		}

		i = 0;

		char a = '/';
		while (true) {
			i = s.indexOf(a, i);
			if (i == -1) {
				return k;
			}
			int aStart = i > 0 ? i - 1 : 0;
			int aEnd = (i + 2) < s.length() ? i + 2 : s.length();

			// check for another span in this area
			ReplacementSpan[] spans2 = k.getSpans(aStart, aEnd, ReplacementSpan.class);
			if(spans2.length == 0) {
				k.setSpan(new NonBreakingSpan(), aStart, aEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			i += 2;
		}
	}

	public static Spannable formatStringFinDeDonne(Context c,String _s, Boolean size){
		int i  = 0;

		_s = checkCardFormat(c, _s);

		//taille images
		// is Tablette
		int re = R.dimen.dp25;
		if (c.getResources().getBoolean(R.bool.isTablette)) {
			re = R.dimen.dp30;
			if(size){
				re = R.dimen.dp24;
			}
		}else{// is Phone
			re = R.dimen.dp25;
			if(size){
				re = R.dimen.dp16;
			}
		}
		int imgSize = Float.valueOf(c.getResources().getDimension(re)).intValue();

		Spannable  k = new SpannableStringBuilder(_s);

		{
			Matcher matcher = Pattern.compile("\\{(.*?)\\}").matcher(_s);
			while (matcher.find()) {
				String contractS = _s.substring(matcher.start()+1, matcher.end()-1);

				if(contractS.length() >=2 || contractS.equals("X")){
					Bitmap iconSprite = Bitmap.createScaledBitmap(
							CacheBids.loadBids(c, contractS),
							imgSize, imgSize, true);
					ImageSpan imageSpan = new ImageSpan(c, iconSprite);
					k.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
			}
		}

		testSpan(_s,"{C}", c, R.drawable.c, k,3,i);
		testSpan(_s,"{H}", c,R.drawable.h, k,3,i);
		testSpan(_s, "{S}", c,R.drawable.s, k,3,i);
		testSpan(_s, "{D}", c,R.drawable.d, k,3,i);
		testSpan(_s, "{N}", c,getNTforArgine(), k,3,i);

		return k;
	}

	/*
	 * Replaces the {card..}, {player..} and {suit..} markers with their display text.
	 */
	private static String checkCardFormat(Context context, String str){

		// Format
		StringBuffer output = new StringBuffer();
		Pattern pattern = Pattern.compile("\\{(.*?)\\}");
		Matcher matcher = pattern.matcher(str);
		while (matcher.find()) {
			String data = str.substring(matcher.start()+1, matcher.end()-1);
			if(data.contains("card")){
				String cardReplace = data.substring(data.length() - 2);
				String card = CacheEntame.loadEntame(context, cardReplace);
				matcher.appendReplacement(output, card);
			}else if(data.contains("player")){
				String card = data.substring(data.length() - 1);
				if(!card.isEmpty()){
					String cardReplace = UtilsKT.Companion.formatPlayer(context, card.charAt(0));
					matcher.appendReplacement(output, cardReplace);
				}
			}else if(data.contains("suit")){
				String card = data.substring(data.length() - 1);
				if(!card.isEmpty()){
					String cardReplace = UtilsKT.Companion.formatSuit(context, card.charAt(0));
					matcher.appendReplacement(output, cardReplace);
				}
			}
		}
		matcher.appendTail(output);

		return output.toString();
	}

    public static Spannable formatBidsIn(Context context, String _s) {

        Spannable k = new SpannableStringBuilder(_s);

        int iconSize = Float.valueOf(context.getResources().getDimension(R.dimen.dp30)).intValue();

        Pattern pattern = Pattern.compile("\\{(.*?)\\}");
        Matcher matcher = pattern.matcher(_s);
        while (matcher.find()) {
            String contractS = _s.substring(matcher.start()+1, matcher.end()-1);

            Utils.log("contractS:"+contractS);
            if(contractS.length() <2 ){ continue; }

			Bitmap iconSprite = Bitmap.createScaledBitmap(CacheBids.loadBitmap(context, contractS,false),
                    iconSize, iconSize, true);
            ImageSpan imageSpan = new ImageSpan(context, iconSprite);
            k.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        }
        return k;
    }

	public static int getIdImageCouleur(Context c,char coul)
	{
		char[] couleurs = {'C','H','S','D'};
		int[] idimg = {R.drawable.c, R.drawable.h, R.drawable.s, R.drawable.d};
		int forfait = R.drawable.forfait;

		for (int i=0;i<couleurs.length;i++) {
			if (couleurs[i] == coul) {
				return idimg[i];
			}
		}
		return forfait;
	}
	public static int getCardColorImageRef(Constants.EnumCardColors c) {
		switch (c) {
			case eSpade:
				return R.drawable.s;
			case eHeart:
				return R.drawable.h;
			case eClub:
				return R.drawable.c;
			default:
				return R.drawable.d;
		}
	}

	public static Bitmap getImgCouleur(Context c,char coul) {
		int id = getIdImageCouleur(c, coul);
		return BitmapFactory.decodeResource(c.getResources(), id);
	}


	public static String formatStringLinChapterTheme(String name) {
			name = name.replaceAll("¤", "-");
			if (name.startsWith("-")) {
				name = name.substring(1, name.length());
			}
			if (name.endsWith("-")) {
				name = name.substring(0, name.length() - 1);
			}
			return name.trim();
	}

	public static boolean canChangeServer() {
		return CurrentSession.serverChange || (LOGD);
	}

	public static Constants.AD_TYPE getAdTypeForString(String type) {
		if(type != null) {
			for(Constants.AD_TYPE t : Constants.AD_TYPE.values()) {
				if(t.toString().equalsIgnoreCase(type)) {
					return (t);
				}
			}
		}
		return (Constants.AD_TYPE.UNDEFINED);
	}
}
