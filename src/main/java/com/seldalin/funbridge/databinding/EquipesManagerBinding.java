/*
 * Gives typed, non-null access to the twenty-two id-bearing views of the equipes_manager layout,
 * from header images and LinearLayoutButton entries to a RecyclerView of players. The inflate
 * overloads inflate that layout and pass its root to bind, and bind can also bind a root inflated
 * elsewhere. bind looks the views up by id one after another and stops at the first absent one
 * with a NullPointerException naming it. Otherwise it passes the root and all twenty-two views to
 * the private constructor. Every field is final, so an instance keeps pointing at the one tree it
 * was bound to.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * {@link ViewBinding} for equipes_manager.xml
 */
public final class EquipesManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView equipesHeaderContent;

    @NonNull
    public final ImageView equipesImageBg;

    /**
     * The badge container and equipesManagerTexteBadgeInvitations are bound as two separate
     * fields, and bind fails unless the layout has both ids.
     */
    @NonNull
    public final RelativeLayout equipesManagerBadgeInvitations;

    /**
     * bind casts whatever view carries this id to LinearLayoutButton. Changing the class in the
     * layout without changing this field makes bind throw ClassCastException instead of reporting
     * a missing id. The same holds for every field here.
     */
    @NonNull
    public final LinearLayoutButton equipesManagerBtnChercherJoueur;

    @NonNull
    public final ImageView equipesManagerBtnChercherJoueurPicto;

    @NonNull
    public final NexaBold equipesManagerBtnChercherJoueurTexte;

    @NonNull
    public final LinearLayoutButton equipesManagerBtnDissoudreEquipe;

    @NonNull
    public final LinearLayoutButton equipesManagerBtnEditerDescription;

    @NonNull
    public final LinearLayoutButton equipesManagerBtnInvitations;

    @NonNull
    public final LinearLayoutButton equipesManagerBtnTransfererCapitanat;

    @NonNull
    public final NexaXButton equipesManagerBtnValider;

    /**
     * Both this header and equipesManagerHeaderInterclub are required: bind returns only if the
     * layout contains both, and nothing here chooses which one is shown.
     */
    @NonNull
    public final RelativeLayout equipesManagerHeader;

    @NonNull
    public final RelativeLayout equipesManagerHeaderInterclub;

    @NonNull
    public final ImageView equipesManagerImageBgInterclub;

    @NonNull
    public final ImageView equipesManagerImageBgInterclubGradient;

    @NonNull
    public final NexaXBold equipesManagerInterclubTitle;

    /**
     * bind only locates the players list; nothing in this class sets an adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView equipesManagerRecyclerviewPlayers;

    @NonNull
    public final NexaBold equipesManagerTexteBadgeInvitations;

    @NonNull
    public final View equipesManagerTopDivider;

    @NonNull
    public final LinearLayout equipesManagerZoneBtnValider;

    /**
     * The field takes its name from the id help as it stands. It is a NexaRegularButton and is
     * required like the rest.
     */
    @NonNull
    public final NexaRegularButton help;

    /**
     * The field name follows the id robotoMedium2 as it stands, while its type is NexaXBold; bind
     * requires it like every other view.
     */
    @NonNull
    public final NexaXBold robotoMedium2;

    /**
     * Private and reached only from bind, which passes the root first and then the twenty-two
     * views in field order, after checking each one for null.
     */
    private EquipesManagerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView equipesHeaderContent, @NonNull ImageView equipesImageBg,
            @NonNull RelativeLayout equipesManagerBadgeInvitations,
            @NonNull LinearLayoutButton equipesManagerBtnChercherJoueur,
            @NonNull ImageView equipesManagerBtnChercherJoueurPicto,
            @NonNull NexaBold equipesManagerBtnChercherJoueurTexte,
            @NonNull LinearLayoutButton equipesManagerBtnDissoudreEquipe,
            @NonNull LinearLayoutButton equipesManagerBtnEditerDescription,
            @NonNull LinearLayoutButton equipesManagerBtnInvitations,
            @NonNull LinearLayoutButton equipesManagerBtnTransfererCapitanat,
            @NonNull NexaXButton equipesManagerBtnValider,
            @NonNull RelativeLayout equipesManagerHeader,
            @NonNull RelativeLayout equipesManagerHeaderInterclub,
            @NonNull ImageView equipesManagerImageBgInterclub,
            @NonNull ImageView equipesManagerImageBgInterclubGradient,
            @NonNull NexaXBold equipesManagerInterclubTitle,
            @NonNull RecyclerView equipesManagerRecyclerviewPlayers,
            @NonNull NexaBold equipesManagerTexteBadgeInvitations,
            @NonNull View equipesManagerTopDivider,
            @NonNull LinearLayout equipesManagerZoneBtnValider,
            @NonNull NexaRegularButton help,
            @NonNull NexaXBold robotoMedium2) {
        this.rootView = rootView;
        this.equipesHeaderContent = equipesHeaderContent;
        this.equipesImageBg = equipesImageBg;
        this.equipesManagerBadgeInvitations = equipesManagerBadgeInvitations;
        this.equipesManagerBtnChercherJoueur = equipesManagerBtnChercherJoueur;
        this.equipesManagerBtnChercherJoueurPicto = equipesManagerBtnChercherJoueurPicto;
        this.equipesManagerBtnChercherJoueurTexte = equipesManagerBtnChercherJoueurTexte;
        this.equipesManagerBtnDissoudreEquipe = equipesManagerBtnDissoudreEquipe;
        this.equipesManagerBtnEditerDescription = equipesManagerBtnEditerDescription;
        this.equipesManagerBtnInvitations = equipesManagerBtnInvitations;
        this.equipesManagerBtnTransfererCapitanat = equipesManagerBtnTransfererCapitanat;
        this.equipesManagerBtnValider = equipesManagerBtnValider;
        this.equipesManagerHeader = equipesManagerHeader;
        this.equipesManagerHeaderInterclub = equipesManagerHeaderInterclub;
        this.equipesManagerImageBgInterclub = equipesManagerImageBgInterclub;
        this.equipesManagerImageBgInterclubGradient = equipesManagerImageBgInterclubGradient;
        this.equipesManagerInterclubTitle = equipesManagerInterclubTitle;
        this.equipesManagerRecyclerviewPlayers = equipesManagerRecyclerviewPlayers;
        this.equipesManagerTexteBadgeInvitations = equipesManagerTexteBadgeInvitations;
        this.equipesManagerTopDivider = equipesManagerTopDivider;
        this.equipesManagerZoneBtnValider = equipesManagerZoneBtnValider;
        this.help = help;
        this.robotoMedium2 = robotoMedium2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EquipesManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EquipesManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so it returns the layout root itself for bind, and
        // parent is used only to build that root's layout params. Attaching then goes through
        // addView, which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.equipes_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EquipesManagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id lives outside the labeled block so that after a break it still names the lookup that
        // failed; the code after the block runs only through such a break.
        missingId: {
            // Lookups run in field order and stop at the first null. For example, if
            // equipes_manager_header, the twelfth, is missing, the eleven before it were found, id
            // holds R.id.equipes_manager_header, and the last ten ids are never checked.
            id = R.id.equipes_header_content;
            ImageView equipesHeaderContent = ViewBindings.findChildViewById(rootView, id);
            if (equipesHeaderContent == null) {
                break missingId;
            }

            id = R.id.equipes_image_bg;
            ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
            if (equipesImageBg == null) {
                break missingId;
            }

            id = R.id.equipes_manager_badge_invitations;
            RelativeLayout equipesManagerBadgeInvitations = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBadgeInvitations == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_chercher_joueur;
            LinearLayoutButton equipesManagerBtnChercherJoueur = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnChercherJoueur == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_chercher_joueur_picto;
            ImageView equipesManagerBtnChercherJoueurPicto = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnChercherJoueurPicto == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_chercher_joueur_texte;
            NexaBold equipesManagerBtnChercherJoueurTexte = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnChercherJoueurTexte == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_dissoudre_equipe;
            LinearLayoutButton equipesManagerBtnDissoudreEquipe = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnDissoudreEquipe == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_editer_description;
            LinearLayoutButton equipesManagerBtnEditerDescription = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnEditerDescription == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_invitations;
            LinearLayoutButton equipesManagerBtnInvitations = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnInvitations == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_transferer_capitanat;
            LinearLayoutButton equipesManagerBtnTransfererCapitanat = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnTransfererCapitanat == null) {
                break missingId;
            }

            id = R.id.equipes_manager_btn_valider;
            // Declared as a NexaXButton; equipesManagerZoneBtnValider is looked up separately, so
            // the layout needs both ids.
            NexaXButton equipesManagerBtnValider = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerBtnValider == null) {
                break missingId;
            }

            id = R.id.equipes_manager_header;
            RelativeLayout equipesManagerHeader = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerHeader == null) {
                break missingId;
            }

            id = R.id.equipes_manager_header_interclub;
            RelativeLayout equipesManagerHeaderInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerHeaderInterclub == null) {
                break missingId;
            }

            id = R.id.equipes_manager_image_bg_interclub;
            ImageView equipesManagerImageBgInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerImageBgInterclub == null) {
                break missingId;
            }

            id = R.id.equipes_manager_image_bg_interclub_gradient;
            ImageView equipesManagerImageBgInterclubGradient = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerImageBgInterclubGradient == null) {
                break missingId;
            }

            id = R.id.equipes_manager_interclub_title;
            NexaXBold equipesManagerInterclubTitle = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerInterclubTitle == null) {
                break missingId;
            }

            id = R.id.equipes_manager_recyclerview_players;
            RecyclerView equipesManagerRecyclerviewPlayers = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerRecyclerviewPlayers == null) {
                break missingId;
            }

            id = R.id.equipes_manager_texte_badge_invitations;
            NexaBold equipesManagerTexteBadgeInvitations = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerTexteBadgeInvitations == null) {
                break missingId;
            }

            id = R.id.equipes_manager_top_divider;
            View equipesManagerTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerTopDivider == null) {
                break missingId;
            }

            // This LinearLayout is a descendant found by id, not the root, even though the root is
            // also a LinearLayout.
            id = R.id.equipes_manager_zone_btn_valider;
            LinearLayout equipesManagerZoneBtnValider = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerZoneBtnValider == null) {
                break missingId;
            }

            id = R.id.help;
            NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.robotoMedium2;
            NexaXBold robotoMedium2 = ViewBindings.findChildViewById(rootView, id);
            if (robotoMedium2 == null) {
                break missingId;
            }

            // The root goes first and the views follow in the constructor's parameter order; the
            // cast throws ClassCastException if the root is not a LinearLayout.
            return new EquipesManagerBinding((LinearLayout) rootView, equipesHeaderContent,
                    equipesImageBg, equipesManagerBadgeInvitations, equipesManagerBtnChercherJoueur,
                    equipesManagerBtnChercherJoueurPicto, equipesManagerBtnChercherJoueurTexte,
                    equipesManagerBtnDissoudreEquipe, equipesManagerBtnEditerDescription,
                    equipesManagerBtnInvitations, equipesManagerBtnTransfererCapitanat,
                    equipesManagerBtnValider, equipesManagerHeader, equipesManagerHeaderInterclub,
                    equipesManagerImageBgInterclub, equipesManagerImageBgInterclubGradient,
                    equipesManagerInterclubTitle, equipesManagerRecyclerviewPlayers,
                    equipesManagerTexteBadgeInvitations, equipesManagerTopDivider,
                    equipesManagerZoneBtnValider, help, robotoMedium2);
        }
        // getResourceName yields the package:type/entry form, so the message ends in id/ plus the
        // missing entry name, for example id/equipes_manager_header in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
