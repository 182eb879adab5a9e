/*
 * Gives typed, non-null access to the nine id-bearing views of the equipes_manager_line_joueur
 * layout, among them an AvatarView, a SwitchCompat and a NexaXButton. The inflate overloads
 * inflate that layout and hand its root to bind, and bind can also bind a root inflated elsewhere.
 * bind resolves the views by id in a fixed order and throws a NullPointerException naming the
 * first absent one. Otherwise it passes them with the root to the private constructor. All fields
 * are final, so a binding stays tied to the one view tree it was built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * {@link ViewBinding} for equipes_manager_line_joueur.xml
 */
public final class EquipesManagerLineJoueurBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView equipesManagerLineAvatar;

    /**
     * Found by id only: bind sets neither its checked state nor any listener, so its state comes
     * from the layout or from callers.
     */
    @NonNull
    public final SwitchCompat equipesManagerLineChkboxTitulaire;

    @NonNull
    public final NexaXButton equipesManagerLineExclure;

    /**
     * Found inside the root rather than being the root, like equipesManagerLinePlayerViews, so
     * each of these LinearLayouts needs its own id in the layout.
     */
    @NonNull
    public final LinearLayout equipesManagerLineHeaderSubstitute;

    @NonNull
    public final ImageView equipesManagerLineIconCaptain;

    @NonNull
    public final LinearLayout equipesManagerLinePlayerViews;

    @NonNull
    public final NexaBold equipesManagerLinePseudo;

    @NonNull
    public final View equipesManagerLineSeparateur;

    @NonNull
    public final ImageView equipesManagerLineSerie;

    /**
     * Private; only bind calls it, after checking all nine views, so no field of an instance can
     * be null.
     */
    private EquipesManagerLineJoueurBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView equipesManagerLineAvatar,
            @NonNull SwitchCompat equipesManagerLineChkboxTitulaire,
            @NonNull NexaXButton equipesManagerLineExclure,
            @NonNull LinearLayout equipesManagerLineHeaderSubstitute,
            @NonNull ImageView equipesManagerLineIconCaptain,
            @NonNull LinearLayout equipesManagerLinePlayerViews,
            @NonNull NexaBold equipesManagerLinePseudo, @NonNull View equipesManagerLineSeparateur,
            @NonNull ImageView equipesManagerLineSerie) {
        this.rootView = rootView;
        this.equipesManagerLineAvatar = equipesManagerLineAvatar;
        this.equipesManagerLineChkboxTitulaire = equipesManagerLineChkboxTitulaire;
        this.equipesManagerLineExclure = equipesManagerLineExclure;
        this.equipesManagerLineHeaderSubstitute = equipesManagerLineHeaderSubstitute;
        this.equipesManagerLineIconCaptain = equipesManagerLineIconCaptain;
        this.equipesManagerLinePlayerViews = equipesManagerLinePlayerViews;
        this.equipesManagerLinePseudo = equipesManagerLinePseudo;
        this.equipesManagerLineSeparateur = equipesManagerLineSeparateur;
        this.equipesManagerLineSerie = equipesManagerLineSerie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EquipesManagerLineJoueurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EquipesManagerLineJoueurBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root for bind, and parent only
        // supplies layout params. If attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.equipes_manager_line_joueur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EquipesManagerLineJoueurBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is kept outside the labeled block so that, after a break, it still holds the id of
        // the failed lookup that the code after the block reports.
        missingId: {
            // Lookups go in field order and stop at the first null. For example, if
            // equipes_manager_line_exclure, the third, is missing, id holds it and the six later
            // ids are never checked. A view of the wrong class throws ClassCastException instead.
            id = R.id.equipes_manager_line_avatar;
            AvatarView equipesManagerLineAvatar = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLineAvatar == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_chkbox_titulaire;
            SwitchCompat equipesManagerLineChkboxTitulaire = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLineChkboxTitulaire == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_exclure;
            NexaXButton equipesManagerLineExclure = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLineExclure == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_header_substitute;
            LinearLayout equipesManagerLineHeaderSubstitute = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLineHeaderSubstitute == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_icon_captain;
            ImageView equipesManagerLineIconCaptain = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLineIconCaptain == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_player_views;
            LinearLayout equipesManagerLinePlayerViews = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLinePlayerViews == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_pseudo;
            NexaBold equipesManagerLinePseudo = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLinePseudo == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_separateur;
            View equipesManagerLineSeparateur = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLineSeparateur == null) {
                break missingId;
            }

            id = R.id.equipes_manager_line_serie;
            ImageView equipesManagerLineSerie = ViewBindings.findChildViewById(rootView, id);
            if (equipesManagerLineSerie == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout;
            // the arguments follow the constructor's order.
            return new EquipesManagerLineJoueurBinding((LinearLayout) rootView,
                    equipesManagerLineAvatar, equipesManagerLineChkboxTitulaire,
                    equipesManagerLineExclure, equipesManagerLineHeaderSubstitute,
                    equipesManagerLineIconCaptain, equipesManagerLinePlayerViews,
                    equipesManagerLinePseudo, equipesManagerLineSeparateur,
                    equipesManagerLineSerie);
        }
        // The message carries the resource name in package:type/entry form, for example ending in
        // id/equipes_manager_line_exclure for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
