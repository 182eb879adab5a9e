/*
 * Gives typed access to the views of the equipes_cdv layout. Either inflate builds that layout or
 * the caller passes an existing hierarchy to bind. bind then looks up 27 child IDs in a fixed
 * order and stops at the first one that is absent, throwing an exception that names that ID. When
 * every lookup succeeds, the views go into a private constructor that stores each in a final
 * field, along with the root cast to LinearLayout. Nothing is mutable after construction, so one
 * binding always refers to the same view objects.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * A view binding class for the layout equipes_cdv.xml that avoids the use of
 * {@code findViewById} by storing references to all views with IDs in instance
 * fields.
 */
public final class EquipesCdvBinding implements ViewBinding {
    /**
     * Holds the exact view object given to bind, cast to LinearLayout. It is never looked up by
     * ID, and getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is set once, from bind's lookups, and bind has already checked it for
     * null. Callers can therefore use every field without a null check for as long as the binding
     * lives. The fields are the same objects that sit inside the root's hierarchy, not copies.
     */
    @NonNull
    public final NexaXButton equipeCdvBtnRejoindre;

    @NonNull
    public final LinearLayout equipeCdvHeaderContentLayout;

    @NonNull
    public final LinearLayout equipeCdvHeaderContentLayoutInterclub;

    @NonNull
    public final RelativeLayout equipeCdvHeaderContentMainLayoutInterclub;

    @NonNull
    public final NexaXBold equipeCdvHistoryLabel;

    @NonNull
    public final LinearLayout equipeCdvListRemplacants;

    @NonNull
    public final LinearLayout equipeCdvListTitulaires;

    @NonNull
    public final RelativeLayout equipeCdvMainHeaderContentLayout;

    @NonNull
    public final NexaRegular equipeCdvTextDescriptionEquipe;

    @NonNull
    public final NexaRegular equipeCdvTitre;

    @NonNull
    public final LinearLayout equipeCdvZoneBtnRejoindre;

    @NonNull
    public final LinearLayoutButton equipesCdvBtnRecapitulatif;

    /**
     * This field is typed as plain View, so the lookup accepts whatever view class the layout uses
     * for this ID.
     */
    @NonNull
    public final View equipesCdvBtnRecapitulatifSeparateur;

    @NonNull
    public final AppCompatImageView equipesCdvDrapeau;

    @NonNull
    public final NexaRegular equipesCdvEmptyHistorique;

    /**
     * bind only finds this RecyclerView; it sets no adapter or layout manager, so the caller must
     * configure it before it shows anything.
     */
    @NonNull
    public final RecyclerView equipesCdvHListView1;

    @NonNull
    public final AppCompatImageView equipesCdvIconDivision;

    /**
     * The declared types of these fields must match the class the layout uses for each ID, or be a
     * superclass of it. AppCompatImageView and ImageView are therefore not interchangeable here
     * without changing the layout.
     */
    @NonNull
    public final ImageView equipesCdvImageBgInterclub;

    @NonNull
    public final ImageView equipesCdvImageBgInterclubGradient;

    @NonNull
    public final NexaXBold equipesCdvTxtHeaderDivisionInterclub;

    @NonNull
    public final NexaXBold equipesCdvTxtPointsInterclub;

    @NonNull
    public final NexaXBold equipesCdvTxtRang;

    @NonNull
    public final NexaXBold equipesCdvTxtRangInterclub;

    @NonNull
    public final ImageView equipesImageBg;

    @NonNull
    public final NexaRegularButton help;

    @NonNull
    public final NexaXBold robotoMedium2;

    /**
     * Like the separator field, this is typed as plain View, so any view class with this ID is
     * accepted.
     */
    @NonNull
    public final View view;

    /**
     * The constructor is private, so bind is the only way to build a binding, and bind calls it
     * only after all 27 lookups have succeeded. Parameter order must match the argument order in
     * bind. Many parameters share a type, so swapping two of them would still compile but would
     * bind the wrong views.
     */
    private EquipesCdvBinding(@NonNull LinearLayout rootView,
            @NonNull NexaXButton equipeCdvBtnRejoindre,
            @NonNull LinearLayout equipeCdvHeaderContentLayout,
            @NonNull LinearLayout equipeCdvHeaderContentLayoutInterclub,
            @NonNull RelativeLayout equipeCdvHeaderContentMainLayoutInterclub,
            @NonNull NexaXBold equipeCdvHistoryLabel,
            @NonNull LinearLayout equipeCdvListRemplacants,
            @NonNull LinearLayout equipeCdvListTitulaires,
            @NonNull RelativeLayout equipeCdvMainHeaderContentLayout,
            @NonNull NexaRegular equipeCdvTextDescriptionEquipe,
            @NonNull NexaRegular equipeCdvTitre,
            @NonNull LinearLayout equipeCdvZoneBtnRejoindre,
            @NonNull LinearLayoutButton equipesCdvBtnRecapitulatif,
            @NonNull View equipesCdvBtnRecapitulatifSeparateur,
            @NonNull AppCompatImageView equipesCdvDrapeau,
            @NonNull NexaRegular equipesCdvEmptyHistorique,
            @NonNull RecyclerView equipesCdvHListView1,
            @NonNull AppCompatImageView equipesCdvIconDivision,
            @NonNull ImageView equipesCdvImageBgInterclub,
            @NonNull ImageView equipesCdvImageBgInterclubGradient,
            @NonNull NexaXBold equipesCdvTxtHeaderDivisionInterclub,
            @NonNull NexaXBold equipesCdvTxtPointsInterclub,
            @NonNull NexaXBold equipesCdvTxtRang,
            @NonNull NexaXBold equipesCdvTxtRangInterclub,
            @NonNull ImageView equipesImageBg, @NonNull NexaRegularButton help,
            @NonNull NexaXBold robotoMedium2, @NonNull View view) {
        this.rootView = rootView;
        this.equipeCdvBtnRejoindre = equipeCdvBtnRejoindre;
        this.equipeCdvHeaderContentLayout = equipeCdvHeaderContentLayout;
        this.equipeCdvHeaderContentLayoutInterclub = equipeCdvHeaderContentLayoutInterclub;
        this.equipeCdvHeaderContentMainLayoutInterclub = equipeCdvHeaderContentMainLayoutInterclub;
        this.equipeCdvHistoryLabel = equipeCdvHistoryLabel;
        this.equipeCdvListRemplacants = equipeCdvListRemplacants;
        this.equipeCdvListTitulaires = equipeCdvListTitulaires;
        this.equipeCdvMainHeaderContentLayout = equipeCdvMainHeaderContentLayout;
        this.equipeCdvTextDescriptionEquipe = equipeCdvTextDescriptionEquipe;
        this.equipeCdvTitre = equipeCdvTitre;
        this.equipeCdvZoneBtnRejoindre = equipeCdvZoneBtnRejoindre;
        this.equipesCdvBtnRecapitulatif = equipesCdvBtnRecapitulatif;
        this.equipesCdvBtnRecapitulatifSeparateur = equipesCdvBtnRecapitulatifSeparateur;
        this.equipesCdvDrapeau = equipesCdvDrapeau;
        this.equipesCdvEmptyHistorique = equipesCdvEmptyHistorique;
        this.equipesCdvHListView1 = equipesCdvHListView1;
        this.equipesCdvIconDivision = equipesCdvIconDivision;
        this.equipesCdvImageBgInterclub = equipesCdvImageBgInterclub;
        this.equipesCdvImageBgInterclubGradient = equipesCdvImageBgInterclubGradient;
        this.equipesCdvTxtHeaderDivisionInterclub = equipesCdvTxtHeaderDivisionInterclub;
        this.equipesCdvTxtPointsInterclub = equipesCdvTxtPointsInterclub;
        this.equipesCdvTxtRang = equipesCdvTxtRang;
        this.equipesCdvTxtRangInterclub = equipesCdvTxtRangInterclub;
        this.equipesImageBg = equipesImageBg;
        this.help = help;
        this.robotoMedium2 = robotoMedium2;
        this.view = view;
    }

    /**
     * Returns the stored root rather than performing a lookup, so repeated calls return the same
     * LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment. LayoutInflater then has no parent from which
     * to build layout params, so the root's layout_ attributes are not turned into params until
     * the caller adds the view somewhere.
     */
    @NonNull
    public static EquipesCdvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static EquipesCdvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attach set to false. Inflating with attach true would make
        // LayoutInflater return the parent rather than the layout's own root, and bind needs that
        // root. Passing parent still lets the root get layout params generated from that parent.
        View root = inflater.inflate(R.layout.equipes_cdv, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so a missing ID throws only after the view has
            // already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EquipesCdvBinding bind(@NonNull View rootView) {
        // Each step overwrites id just before its lookup, so after a break it still holds the ID
        // that failed. The error message is built from it.
        int id;
        // Any null result breaks out of this labelled block, which skips the return at its end and
        // falls through to the throw. Checks run top to bottom, so when several IDs are missing,
        // only the first one in this order is reported.
        missingId: {
            id = R.id.equipe_cdv_btn_rejoindre;
            // findChildViewById is generic and its result type comes from the assignment. If a
            // view with this ID exists but belongs to an unrelated class, the assignment throws
            // ClassCastException instead of taking the missing-ID path.
            NexaXButton equipeCdvBtnRejoindre = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvBtnRejoindre == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_header_content_layout;
            // Worked example: if the button above was found but this ID is absent, id equals
            // R.id.equipe_cdv_header_content_layout at the break. The remaining 25 lookups are
            // skipped, and the exception reports this layout's name.
            LinearLayout equipeCdvHeaderContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvHeaderContentLayout == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_header_content_layout_interclub;
            LinearLayout equipeCdvHeaderContentLayoutInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvHeaderContentLayoutInterclub == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_header_content_main_layout_interclub;
            RelativeLayout equipeCdvHeaderContentMainLayoutInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvHeaderContentMainLayoutInterclub == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_history_label;
            NexaXBold equipeCdvHistoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvHistoryLabel == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_list_remplacants;
            LinearLayout equipeCdvListRemplacants = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvListRemplacants == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_list_titulaires;
            LinearLayout equipeCdvListTitulaires = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvListTitulaires == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_main_header_content_layout;
            RelativeLayout equipeCdvMainHeaderContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvMainHeaderContentLayout == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_text_description_equipe;
            NexaRegular equipeCdvTextDescriptionEquipe = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvTextDescriptionEquipe == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_titre;
            NexaRegular equipeCdvTitre = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvTitre == null) {
                break missingId;
            }

            id = R.id.equipe_cdv_zone_btn_rejoindre;
            LinearLayout equipeCdvZoneBtnRejoindre = ViewBindings.findChildViewById(rootView, id);
            if (equipeCdvZoneBtnRejoindre == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_btn_recapitulatif;
            LinearLayoutButton equipesCdvBtnRecapitulatif = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvBtnRecapitulatif == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_btn_recapitulatif_separateur;
            View equipesCdvBtnRecapitulatifSeparateur = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvBtnRecapitulatifSeparateur == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_drapeau;
            AppCompatImageView equipesCdvDrapeau = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvDrapeau == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_empty_historique;
            NexaRegular equipesCdvEmptyHistorique = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvEmptyHistorique == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_hListView1;
            // A view found here under this ID must be a RecyclerView or a subclass; otherwise the
            // cast on assignment fails as described above.
            RecyclerView equipesCdvHListView1 = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvHListView1 == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_icon_division;
            AppCompatImageView equipesCdvIconDivision = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvIconDivision == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_image_bg_interclub;
            ImageView equipesCdvImageBgInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvImageBgInterclub == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_image_bg_interclub_gradient;
            ImageView equipesCdvImageBgInterclubGradient = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvImageBgInterclubGradient == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_txt_header_division_interclub;
            NexaXBold equipesCdvTxtHeaderDivisionInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvTxtHeaderDivisionInterclub == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_txt_points_interclub;
            NexaXBold equipesCdvTxtPointsInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvTxtPointsInterclub == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_txt_rang;
            NexaXBold equipesCdvTxtRang = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvTxtRang == null) {
                break missingId;
            }

            id = R.id.equipes_cdv_txt_rang_interclub;
            NexaXBold equipesCdvTxtRangInterclub = ViewBindings.findChildViewById(rootView, id);
            if (equipesCdvTxtRangInterclub == null) {
                break missingId;
            }

            id = R.id.equipes_image_bg;
            ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
            if (equipesImageBg == null) {
                break missingId;
            }

            id = R.id.help;
            NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.robotoMedium2;
            // The ID and field name are used as they stand in the layout. This lookup accepts any
            // view that is a NexaXBold.
            NexaXBold robotoMedium2 = ViewBindings.findChildViewById(rootView, id);
            if (robotoMedium2 == null) {
                break missingId;
            }

            id = R.id.view;
            // This is the last of the 27 lookups. Reaching the return below means every earlier
            // check passed.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout happens only here, after all IDs have been
            // found. A root of another class with all the IDs therefore throws ClassCastException
            // rather than the missing-ID exception.
            return new EquipesCdvBinding((LinearLayout) rootView, equipeCdvBtnRejoindre,
                    equipeCdvHeaderContentLayout, equipeCdvHeaderContentLayoutInterclub,
                    equipeCdvHeaderContentMainLayoutInterclub, equipeCdvHistoryLabel,
                    equipeCdvListRemplacants, equipeCdvListTitulaires, equipeCdvMainHeaderContentLayout,
                    equipeCdvTextDescriptionEquipe, equipeCdvTitre, equipeCdvZoneBtnRejoindre,
                    equipesCdvBtnRecapitulatif, equipesCdvBtnRecapitulatifSeparateur, equipesCdvDrapeau,
                    equipesCdvEmptyHistorique, equipesCdvHListView1, equipesCdvIconDivision,
                    equipesCdvImageBgInterclub, equipesCdvImageBgInterclubGradient,
                    equipesCdvTxtHeaderDivisionInterclub, equipesCdvTxtPointsInterclub,
                    equipesCdvTxtRang, equipesCdvTxtRangInterclub, equipesImageBg, help,
                    robotoMedium2, view);
        }
        // This line is reached only through a break, with id set to the ID that failed.
        // getResourceName turns that numeric ID into text of the form package:id/entry, for
        // example ending in id/help if the help lookup failed. It throws
        // Resources.NotFoundException instead if the number is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name, so a caller can tell which required child was
        // absent without a debugger. No partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
