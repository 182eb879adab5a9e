package com.seldalin.funbridge.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import com.seldalin.funbridge.R;

public class Utils {

    // Loads the asset icon "series/<key>@2x.png", falling back to a bundled drawable for known keys
    static public Drawable setCommuniquePopupIcon(Context context, String key) {
        Drawable icon = null;

        try {
            // The asset lookup comes first, so a "series/<key>@2x.png" file in assets overrides
            // any bundled drawable mapped to the same key.
            icon = new BitmapDrawable(context.getAssets().open("series/" + key + "@2x.png"));
        } catch (Exception e) {
            Log.e("setCommuniquePopupIcon", e.getLocalizedMessage());
        }

        if ( icon == null) {
            // This branch is not joined to the else-chain below. After a "funbridge" match, every
            // later comparison still runs, but none of them can match that key, so the icon stays.
            if (key.equalsIgnoreCase("funbridge")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_funbridge);
            }
            // Matching ignores case, so "FFB", "ffb" and "Ffb" all select the same logo. Several
            // keys share one drawable: "privateTournaments" and "tp", "messages" and "chat",
            // "tips" and "argineTips".
            if (key.equalsIgnoreCase("friends")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_amis);
            }else
            if (key.equalsIgnoreCase("timezone")) {
                icon = ContextCompat.getDrawable(context, R.drawable.clock);
            }else
            if (key.equalsIgnoreCase("training")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_donnelibre);
            }else
            if (key.equalsIgnoreCase("pairTraining")) {
                icon = ContextCompat.getDrawable(context, R.drawable.jeuadeux);
            }else
            if (key.equalsIgnoreCase("challenges")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_defis);
            }else
            if (key.equalsIgnoreCase("promo")) {
                icon = ContextCompat.getDrawable(context,R.drawable.promo2);
            }else
            if (key.equalsIgnoreCase("gift")) {
                // This one key is loaded through AppCompatResources rather than ContextCompat. It
                // is also the only icon that gets recoloured.
                icon = AppCompatResources.getDrawable(context,R.drawable.gift);
                if (icon != null)
                {
                    // SRC_IN keeps the drawable's alpha shape and replaces every visible pixel
                    // with white, giving a white silhouette of the gift.
                    int color = ContextCompat.getColor(context, R.color.White);
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }else
            if (key.equalsIgnoreCase("teams")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_par_equipe);
            }else
            if (key.equalsIgnoreCase("commentedTournaments")) {
                icon = ContextCompat.getDrawable(context,R.drawable.entrainement_initiation);
            }else
            if (key.equalsIgnoreCase("privateTournaments")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tp);
            }else
            if (key.equalsIgnoreCase("challengeElites")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_elites);
            }else
            if (key.equalsIgnoreCase("easyTournaments")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_faciles_android);
            }else
            if (key.equalsIgnoreCase("live")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_live);
            }else
            if (key.equalsIgnoreCase("initiation")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_initiation);
            }else
            if (key.equalsIgnoreCase("myProfile")) {
                icon = ContextCompat.getDrawable(context,R.drawable.home_amis);
            }else
            if (key.equalsIgnoreCase("tips")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tips);
            }else
            if (key.equalsIgnoreCase("news")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_news);
            }else
            if (key.equalsIgnoreCase("PF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_pf);
            }else
            if (key.equalsIgnoreCase("FFB")) {
                icon = ContextCompat.getDrawable(context, R.drawable.logo_ffb);
            }else
            if (key.equalsIgnoreCase("FSB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_fsb);
            }else
            if (key.equalsIgnoreCase("NBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_nbf);
            }else
            if (key.equalsIgnoreCase("WBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_wbf);
            }else
            if (key.equalsIgnoreCase("EBU")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_ebu);
            }else
            if (key.equalsIgnoreCase("TBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_tbf);
            }else
            if (key.equalsIgnoreCase("EBL")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_ebl);
            }else
            if (key.equalsIgnoreCase("FPB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_fpb);
            }else
            if (key.equalsIgnoreCase("RBBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_rbbf);
            }else
            if (key.equalsIgnoreCase("AEB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_aeb);
            }else
            if (key.equalsIgnoreCase("CBS")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_cbs);
            }else
            if (key.equalsIgnoreCase("PBU")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_pbu);
            }else
            if (key.equalsIgnoreCase("ACBL")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_acbl);
            }else
            if (key.equalsIgnoreCase("SBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_sbf);
            }else
            if (key.equalsIgnoreCase("DBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_dbf);
            }else
            if (key.equalsIgnoreCase("BBOIT")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_bboitalia);
            }else
            if (key.equalsIgnoreCase("CBAI")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_cbai);
            }else
            if (key.equalsIgnoreCase("NBB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_nbb);
            }else
            if (key.equalsIgnoreCase("RANK")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_rank);
            }else
            if (key.equalsIgnoreCase("tp")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tp);
            }
            else if (key.equalsIgnoreCase("support")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_support);
            }else
                if (key.equalsIgnoreCase("store")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_boutique);
                }
            else if (key.equalsIgnoreCase("searchPlayer")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_loupe);
            } else if (key.equalsIgnoreCase("messages")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_messagerie);
            }else
            if (key.equalsIgnoreCase("argineTips")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tips);
            }else
            if (key.equalsIgnoreCase("community")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_communaute);
            }else
            if (key.equalsIgnoreCase("bulletins")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_communiques_classiques);
            }else
            if (key.equalsIgnoreCase("conventions")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_encheres);
            }else
            if (key.equalsIgnoreCase("emails")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_email);
            }else
            if (key.equalsIgnoreCase("lock")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_lock);
            }else
            if (key.equalsIgnoreCase("help")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_help);
            }else
            if (key.equalsIgnoreCase("alert")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_alert);
            }else
                if (key.equalsIgnoreCase("argine")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_argine);
                }else
                if (key.equalsIgnoreCase("blog")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_blog);
                }else if (key.equalsIgnoreCase("bonus")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_bonus);
                }else if (key.equalsIgnoreCase("bonus5")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_bonus5);
                }else if (key.equalsIgnoreCase("bonus10")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_bonus10);
                }else if (key.equalsIgnoreCase("cards")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_choix_carte);
                }else if (key.equalsIgnoreCase("cursor")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_curseur);
                }else if (key.equalsIgnoreCase("chat")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_messagerie);
                }else if (key.equalsIgnoreCase("invertNS")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_ns);
                }else if (key.equalsIgnoreCase("settings")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_reglages);
                }else if (key.equalsIgnoreCase("reglette")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_reglette);
                }else if (key.equalsIgnoreCase("resume")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_reprendre);
                }else if (key.equalsIgnoreCase("tricks")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_total_plis);
                }else if (key.equalsIgnoreCase("federals")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_tournois_federaux);
                }else if (key.equalsIgnoreCase("animationSpeed")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_vitesse_animation);
                }
        }

        // This also covers keys that match no branch and lookups that returned null. The generic
        // Funbridge notification icon is the last resort.
        if ( icon == null) {
            icon = ContextCompat.getDrawable(context, R.drawable.notif_funbridge);
        }
        return icon;
    }

    /**
     * Accepts a colour string with or without a leading '#'. For example, "FF0000" becomes
     * "#FF0000", which is 0xFFFF0000 (opaque red). Color.parseColor throws
     * IllegalArgumentException for text it cannot parse, and a null hex throws before the prefix
     * check.
     */
    static public int parseColorFromServer(String hex) {
        // The '#' prefix is added only when missing, so "#00FF00" is passed through unchanged
        // rather than becoming "##00FF00".
        if ( !hex.startsWith("#"))
            hex = "#" + hex;
        return Color.parseColor(hex);
    }
}
