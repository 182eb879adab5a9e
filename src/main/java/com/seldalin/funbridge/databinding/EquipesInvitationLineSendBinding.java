/*
 * Gives typed, non-null access to the views of the equipes_invitation_line_send layout, so callers
 * do not repeat id lookups. Both inflate overloads inflate that layout and pass its root to bind,
 * and bind can also take a root inflated elsewhere. bind looks up each required child by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent. Otherwise it
 * hands every view to the private constructor. An instance never changes afterwards: all its
 * fields are final and point into the one view tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * {@link ViewBinding} for equipes_invitation_line_send.xml
 */
public final class EquipesInvitationLineSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NexaXButton equipesInvitationLineAnnuler;

    @NonNull
    public final NexaRegular equipesInvitationLineCapitaine;

    @NonNull
    public final LinearLayoutButton equipesInvitationLineClickZone;

    @NonNull
    public final ImageView equipesInvitationLineDrapeau;

    /**
     * Not found by id: bind assigns the root view itself here, so this field and getRoot always
     * return the same object.
     */
    @NonNull
    public final LinearLayout equipesInvitationLineFullline;

    @NonNull
    public final NexaRegular equipesInvitationLineInfosMembres;

    @NonNull
    public final NexaXBold equipesInvitationLineNomEquipe;

    @NonNull
    public final View equipesInvitationLineSeparateur;

    /**
     * Private so that every instance comes from bind, which has already checked each argument for
     * null; the constructor only stores them.
     */
    private EquipesInvitationLineSendBinding(@NonNull LinearLayout rootView,
            @NonNull NexaXButton equipesInvitationLineAnnuler,
            @NonNull NexaRegular equipesInvitationLineCapitaine,
            @NonNull LinearLayoutButton equipesInvitationLineClickZone,
            @NonNull ImageView equipesInvitationLineDrapeau,
            @NonNull LinearLayout equipesInvitationLineFullline,
            @NonNull NexaRegular equipesInvitationLineInfosMembres,
            @NonNull NexaXBold equipesInvitationLineNomEquipe,
            @NonNull View equipesInvitationLineSeparateur) {
        this.rootView = rootView;
        this.equipesInvitationLineAnnuler = equipesInvitationLineAnnuler;
        this.equipesInvitationLineCapitaine = equipesInvitationLineCapitaine;
        this.equipesInvitationLineClickZone = equipesInvitationLineClickZone;
        this.equipesInvitationLineDrapeau = equipesInvitationLineDrapeau;
        this.equipesInvitationLineFullline = equipesInvitationLineFullline;
        this.equipesInvitationLineInfosMembres = equipesInvitationLineInfosMembres;
        this.equipesInvitationLineNomEquipe = equipesInvitationLineNomEquipe;
        this.equipesInvitationLineSeparateur = equipesInvitationLineSeparateur;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EquipesInvitationLineSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EquipesInvitationLineSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root itself for bind;
        // parent only serves to build that root's layout params. If attachToParent is true, parent
        // must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.equipes_invitation_line_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EquipesInvitationLineSendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is declared outside the labeled block so that after any break it still holds the id
        // whose lookup returned null; the code after the block runs only through such a break.
        missingId: {
            // Each step stores the id before the lookup and leaves the block on null, so lookups
            // stop at the first missing view and later ids are never checked. A view of another
            // class under an id throws ClassCastException on assignment instead of breaking out.
            id = R.id.equipes_invitation_line_annuler;
            NexaXButton equipesInvitationLineAnnuler = ViewBindings.findChildViewById(rootView, id);
            if (equipesInvitationLineAnnuler == null) {
                break missingId;
            }

            id = R.id.equipes_invitation_line_capitaine;
            NexaRegular equipesInvitationLineCapitaine = ViewBindings.findChildViewById(rootView, id);
            if (equipesInvitationLineCapitaine == null) {
                break missingId;
            }

            id = R.id.equipes_invitation_line_click_zone;
            LinearLayoutButton equipesInvitationLineClickZone = ViewBindings.findChildViewById(rootView, id);
            if (equipesInvitationLineClickZone == null) {
                break missingId;
            }

            id = R.id.equipes_invitation_line_drapeau;
            ImageView equipesInvitationLineDrapeau = ViewBindings.findChildViewById(rootView, id);
            if (equipesInvitationLineDrapeau == null) {
                break missingId;
            }

            // The root itself is this view, so it is cast rather than searched for; a root that is
            // not a LinearLayout throws ClassCastException here.
            LinearLayout equipesInvitationLineFullline = (LinearLayout) rootView;

            id = R.id.equipes_invitation_line_infos_membres;
            NexaRegular equipesInvitationLineInfosMembres = ViewBindings.findChildViewById(rootView, id);
            if (equipesInvitationLineInfosMembres == null) {
                break missingId;
            }

            id = R.id.equipes_invitation_line_nom_equipe;
            NexaXBold equipesInvitationLineNomEquipe = ViewBindings.findChildViewById(rootView, id);
            if (equipesInvitationLineNomEquipe == null) {
                break missingId;
            }

            id = R.id.equipes_invitation_line_separateur;
            View equipesInvitationLineSeparateur = ViewBindings.findChildViewById(rootView, id);
            if (equipesInvitationLineSeparateur == null) {
                break missingId;
            }

            return new EquipesInvitationLineSendBinding((LinearLayout) rootView,
                    equipesInvitationLineAnnuler, equipesInvitationLineCapitaine,
                    equipesInvitationLineClickZone, equipesInvitationLineDrapeau,
                    equipesInvitationLineFullline, equipesInvitationLineInfosMembres,
                    equipesInvitationLineNomEquipe, equipesInvitationLineSeparateur);
        }
        // Turns the failing id into its resource name in package:type/entry form; for example, if
        // the capitaine lookup is the first to return null, the message ends in
        // id/equipes_invitation_line_capitaine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
