/*
 * Holds typed references to the views of the equipes_mon_equipe layout, whose root is a
 * LinearLayout. inflate builds the view tree with a LayoutInflater, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required id below the root in a fixed
 * order and stops at the first miss. Two ids are wrapped in their own binding classes instead of
 * being kept as views. Only once every lookup has succeeded does bind call the private
 * constructor, which stores each result in a final field.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each instance is tied to the one view tree it was bound from, and its fields can't be
 * reassigned. Views of a newly inflated layout need a new binding.
 */
public final class EquipesMonEquipeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it is given to LinearLayout, so
   * a root of any other class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set only in the constructor. Every field has been checked
   * non-null by bind before it gets here, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView archivesLineFleche;

  @NonNull
  public final LinearLayout archivesLineTexts;

  /**
   * Holds a nested binding, not a view. The included view itself is reached through
   * btnVoirPlus.getRoot(), and its inner views through that binding's own fields.
   */
  @NonNull
  public final BtnVoirPlusBinding btnVoirPlus;

  @NonNull
  public final RelativeLayout equipesHomeBadgeMessagerie;

  @NonNull
  public final LinearLayoutButton equipesHomeBtnMessagerie;

  @NonNull
  public final NexaRegular equipesHomeTexteBadgeMessagerie;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final ImageView equipesImageBgInterclub;

  @NonNull
  public final ImageView equipesImageBgInterclubGradient;

  @NonNull
  public final RelativeLayout equipesMonEquipeBadgeGererEquipe;

  @NonNull
  public final LinearLayout equipesMonEquipeBottomButtonLayout;

  @NonNull
  public final LinearLayoutButton equipesMonEquipeBtnClassement;

  /**
   * Typed as plain View, like the other separators, the history divider and view. For these ids
   * the lookup accepts whatever view class the layout declares.
   */
  @NonNull
  public final View equipesMonEquipeBtnClassementSeparateur;

  @NonNull
  public final LinearLayoutButton equipesMonEquipeBtnManager;

  @NonNull
  public final View equipesMonEquipeBtnManagerSeparateur;

  @NonNull
  public final LinearLayoutButton equipesMonEquipeBtnQuitterEquipe;

  @NonNull
  public final View equipesMonEquipeBtnQuitterEquipeSeparateur;

  @NonNull
  public final LinearLayoutButton equipesMonEquipeBtnRecapitulatif;

  @NonNull
  public final View equipesMonEquipeBtnRecapitulatifSeparateur;

  @NonNull
  public final LinearLayoutButton equipesMonEquipeBtnVoirEquipes;

  @NonNull
  public final ImageView equipesMonEquipeDrapeau;

  @NonNull
  public final NexaRegular equipesMonEquipeEmptyHistorique;

  @NonNull
  public final NexaXBold equipesMonEquipeEmptyProjection;

  @NonNull
  public final ImageView equipesMonEquipeFlecheProjection;

  /**
   * bind only finds this RecyclerView and stores it. Nothing in this class gives it an adapter or
   * a layout manager.
   */
  @NonNull
  public final RecyclerView equipesMonEquipeHistorique;

  @NonNull
  public final View equipesMonEquipeHistoryDivider;

  @NonNull
  public final NexaXBold equipesMonEquipeHistoryTitle;

  @NonNull
  public final ImageView equipesMonEquipeIconeDivision;

  @NonNull
  public final ImageView equipesMonEquipeIconeDivisionProjection;

  @NonNull
  public final LinearLayout equipesMonEquipeLastTourLayout;

  @NonNull
  public final LinearLayout equipesMonEquipeListJoueursRemplacants;

  @NonNull
  public final LinearLayout equipesMonEquipeListJoueursTitulaires;

  @NonNull
  public final NexaRegular equipesMonEquipeNoArchives;

  /**
   * Another nested binding, built by MiniPleaseWaitBinding.bind from the view found under the
   * spinner id. Its root is reached through its getRoot().
   */
  @NonNull
  public final MiniPleaseWaitBinding equipesMonEquipeSpinnerDerniersTournois;

  @NonNull
  public final NexaRegular equipesMonEquipeSubtxtInfoChampionnat;

  @NonNull
  public final NexaRegular equipesMonEquipeTexteBadgeGererEquipe;

  @NonNull
  public final NexaBold equipesMonEquipeTxtBtnVoirEquipes;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtHeaderCumul;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtHeaderDivision;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtHeaderDivisionInterclub;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtInfoChampionnat;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtPoints;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtPointsInterclub;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtRang;

  @NonNull
  public final NexaXBold equipesMonEquipeTxtRangInterclub;

  @NonNull
  public final LinearLayout equipesMonEquipeZoneInfoChampionnat;

  @NonNull
  public final NexaRegularButton help;

  @NonNull
  public final LinearLayout lastTournamentsLayout;

  @NonNull
  public final NexaXBold monEquipeBtnJouerTxtPrincipal;

  @NonNull
  public final NexaRegular monEquipeBtnJouerTxtSecondaire;

  @NonNull
  public final LinearLayoutButton monEquipeBtnJouerZone;

  @NonNull
  public final LinearLayout monEquipeHeaderContentLayout;

  @NonNull
  public final LinearLayout monEquipeHeaderContentLayoutInterclub;

  @NonNull
  public final RelativeLayout monEquipeHeaderContentMainLayout;

  @NonNull
  public final RelativeLayout monEquipeHeaderContentMainLayoutInterclub;

  @NonNull
  public final NexaBold monEquipeTitre;

  /**
   * The id is simply named view. Its field therefore carries that generic name, and it is an
   * untyped View.
   */
  @NonNull
  public final View view;

  /**
   * Parameters are positional and many share a type; for example, eleven are NexaXBold. A swapped
   * argument in the call from bind would still compile and would silently point a field at the
   * wrong view. The parameter order and the argument order there must be changed together.
   */
  private EquipesMonEquipeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView archivesLineFleche, @NonNull LinearLayout archivesLineTexts,
      @NonNull BtnVoirPlusBinding btnVoirPlus, @NonNull RelativeLayout equipesHomeBadgeMessagerie,
      @NonNull LinearLayoutButton equipesHomeBtnMessagerie,
      @NonNull NexaRegular equipesHomeTexteBadgeMessagerie, @NonNull ImageView equipesImageBg,
      @NonNull ImageView equipesImageBgInterclub, @NonNull ImageView equipesImageBgInterclubGradient,
      @NonNull RelativeLayout equipesMonEquipeBadgeGererEquipe,
      @NonNull LinearLayout equipesMonEquipeBottomButtonLayout,
      @NonNull LinearLayoutButton equipesMonEquipeBtnClassement,
      @NonNull View equipesMonEquipeBtnClassementSeparateur,
      @NonNull LinearLayoutButton equipesMonEquipeBtnManager,
      @NonNull View equipesMonEquipeBtnManagerSeparateur,
      @NonNull LinearLayoutButton equipesMonEquipeBtnQuitterEquipe,
      @NonNull View equipesMonEquipeBtnQuitterEquipeSeparateur,
      @NonNull LinearLayoutButton equipesMonEquipeBtnRecapitulatif,
      @NonNull View equipesMonEquipeBtnRecapitulatifSeparateur,
      @NonNull LinearLayoutButton equipesMonEquipeBtnVoirEquipes,
      @NonNull ImageView equipesMonEquipeDrapeau,
      @NonNull NexaRegular equipesMonEquipeEmptyHistorique,
      @NonNull NexaXBold equipesMonEquipeEmptyProjection,
      @NonNull ImageView equipesMonEquipeFlecheProjection,
      @NonNull RecyclerView equipesMonEquipeHistorique, @NonNull View equipesMonEquipeHistoryDivider,
      @NonNull NexaXBold equipesMonEquipeHistoryTitle, @NonNull ImageView equipesMonEquipeIconeDivision,
      @NonNull ImageView equipesMonEquipeIconeDivisionProjection,
      @NonNull LinearLayout equipesMonEquipeLastTourLayout,
      @NonNull LinearLayout equipesMonEquipeListJoueursRemplacants,
      @NonNull LinearLayout equipesMonEquipeListJoueursTitulaires,
      @NonNull NexaRegular equipesMonEquipeNoArchives,
      @NonNull MiniPleaseWaitBinding equipesMonEquipeSpinnerDerniersTournois,
      @NonNull NexaRegular equipesMonEquipeSubtxtInfoChampionnat,
      @NonNull NexaRegular equipesMonEquipeTexteBadgeGererEquipe,
      @NonNull NexaBold equipesMonEquipeTxtBtnVoirEquipes,
      @NonNull NexaXBold equipesMonEquipeTxtHeaderCumul,
      @NonNull NexaXBold equipesMonEquipeTxtHeaderDivision,
      @NonNull NexaXBold equipesMonEquipeTxtHeaderDivisionInterclub,
      @NonNull NexaXBold equipesMonEquipeTxtInfoChampionnat,
      @NonNull NexaXBold equipesMonEquipeTxtPoints,
      @NonNull NexaXBold equipesMonEquipeTxtPointsInterclub,
      @NonNull NexaXBold equipesMonEquipeTxtRang, @NonNull NexaXBold equipesMonEquipeTxtRangInterclub,
      @NonNull LinearLayout equipesMonEquipeZoneInfoChampionnat,
      @NonNull NexaRegularButton help, @NonNull LinearLayout lastTournamentsLayout,
      @NonNull NexaXBold monEquipeBtnJouerTxtPrincipal,
      @NonNull NexaRegular monEquipeBtnJouerTxtSecondaire,
      @NonNull LinearLayoutButton monEquipeBtnJouerZone,
      @NonNull LinearLayout monEquipeHeaderContentLayout,
      @NonNull LinearLayout monEquipeHeaderContentLayoutInterclub,
      @NonNull RelativeLayout monEquipeHeaderContentMainLayout,
      @NonNull RelativeLayout monEquipeHeaderContentMainLayoutInterclub,
      @NonNull NexaBold monEquipeTitre, @NonNull View view) {
    // Each argument is stored unchanged; the constructor does no lookup or validation of its own.
    this.rootView = rootView;
    this.archivesLineFleche = archivesLineFleche;
    this.archivesLineTexts = archivesLineTexts;
    // The stored object is the BtnVoirPlusBinding made in bind, not the raw included view.
    this.btnVoirPlus = btnVoirPlus;
    this.equipesHomeBadgeMessagerie = equipesHomeBadgeMessagerie;
    this.equipesHomeBtnMessagerie = equipesHomeBtnMessagerie;
    this.equipesHomeTexteBadgeMessagerie = equipesHomeTexteBadgeMessagerie;
    this.equipesImageBg = equipesImageBg;
    this.equipesImageBgInterclub = equipesImageBgInterclub;
    this.equipesImageBgInterclubGradient = equipesImageBgInterclubGradient;
    this.equipesMonEquipeBadgeGererEquipe = equipesMonEquipeBadgeGererEquipe;
    this.equipesMonEquipeBottomButtonLayout = equipesMonEquipeBottomButtonLayout;
    this.equipesMonEquipeBtnClassement = equipesMonEquipeBtnClassement;
    this.equipesMonEquipeBtnClassementSeparateur = equipesMonEquipeBtnClassementSeparateur;
    this.equipesMonEquipeBtnManager = equipesMonEquipeBtnManager;
    this.equipesMonEquipeBtnManagerSeparateur = equipesMonEquipeBtnManagerSeparateur;
    this.equipesMonEquipeBtnQuitterEquipe = equipesMonEquipeBtnQuitterEquipe;
    this.equipesMonEquipeBtnQuitterEquipeSeparateur = equipesMonEquipeBtnQuitterEquipeSeparateur;
    this.equipesMonEquipeBtnRecapitulatif = equipesMonEquipeBtnRecapitulatif;
    this.equipesMonEquipeBtnRecapitulatifSeparateur = equipesMonEquipeBtnRecapitulatifSeparateur;
    this.equipesMonEquipeBtnVoirEquipes = equipesMonEquipeBtnVoirEquipes;
    this.equipesMonEquipeDrapeau = equipesMonEquipeDrapeau;
    this.equipesMonEquipeEmptyHistorique = equipesMonEquipeEmptyHistorique;
    this.equipesMonEquipeEmptyProjection = equipesMonEquipeEmptyProjection;
    this.equipesMonEquipeFlecheProjection = equipesMonEquipeFlecheProjection;
    this.equipesMonEquipeHistorique = equipesMonEquipeHistorique;
    this.equipesMonEquipeHistoryDivider = equipesMonEquipeHistoryDivider;
    this.equipesMonEquipeHistoryTitle = equipesMonEquipeHistoryTitle;
    this.equipesMonEquipeIconeDivision = equipesMonEquipeIconeDivision;
    this.equipesMonEquipeIconeDivisionProjection = equipesMonEquipeIconeDivisionProjection;
    this.equipesMonEquipeLastTourLayout = equipesMonEquipeLastTourLayout;
    this.equipesMonEquipeListJoueursRemplacants = equipesMonEquipeListJoueursRemplacants;
    this.equipesMonEquipeListJoueursTitulaires = equipesMonEquipeListJoueursTitulaires;
    this.equipesMonEquipeNoArchives = equipesMonEquipeNoArchives;
    // As with btnVoirPlus, a binding object is stored here, not the spinner's view.
    this.equipesMonEquipeSpinnerDerniersTournois = equipesMonEquipeSpinnerDerniersTournois;
    this.equipesMonEquipeSubtxtInfoChampionnat = equipesMonEquipeSubtxtInfoChampionnat;
    this.equipesMonEquipeTexteBadgeGererEquipe = equipesMonEquipeTexteBadgeGererEquipe;
    this.equipesMonEquipeTxtBtnVoirEquipes = equipesMonEquipeTxtBtnVoirEquipes;
    this.equipesMonEquipeTxtHeaderCumul = equipesMonEquipeTxtHeaderCumul;
    this.equipesMonEquipeTxtHeaderDivision = equipesMonEquipeTxtHeaderDivision;
    this.equipesMonEquipeTxtHeaderDivisionInterclub = equipesMonEquipeTxtHeaderDivisionInterclub;
    this.equipesMonEquipeTxtInfoChampionnat = equipesMonEquipeTxtInfoChampionnat;
    this.equipesMonEquipeTxtPoints = equipesMonEquipeTxtPoints;
    this.equipesMonEquipeTxtPointsInterclub = equipesMonEquipeTxtPointsInterclub;
    this.equipesMonEquipeTxtRang = equipesMonEquipeTxtRang;
    this.equipesMonEquipeTxtRangInterclub = equipesMonEquipeTxtRangInterclub;
    this.equipesMonEquipeZoneInfoChampionnat = equipesMonEquipeZoneInfoChampionnat;
    this.help = help;
    this.lastTournamentsLayout = lastTournamentsLayout;
    this.monEquipeBtnJouerTxtPrincipal = monEquipeBtnJouerTxtPrincipal;
    this.monEquipeBtnJouerTxtSecondaire = monEquipeBtnJouerTxtSecondaire;
    this.monEquipeBtnJouerZone = monEquipeBtnJouerZone;
    this.monEquipeHeaderContentLayout = monEquipeHeaderContentLayout;
    this.monEquipeHeaderContentLayoutInterclub = monEquipeHeaderContentLayoutInterclub;
    this.monEquipeHeaderContentMainLayout = monEquipeHeaderContentMainLayout;
    this.monEquipeHeaderContentMainLayoutInterclub = monEquipeHeaderContentMainLayoutInterclub;
    this.monEquipeTitre = monEquipeTitre;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call and narrows the ViewBinding return type to LinearLayout,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static EquipesMonEquipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_* attributes on the layout's root can't be resolved
    // against a container when inflating. The caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesMonEquipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. The parent, when given, only
    // supplies layout params, and returns the layout's own root rather than the parent, which bind
    // expects.
    View root = inflater.inflate(R.layout.equipes_mon_equipe, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and a null parent,
    // parent.addView throws a NullPointerException.
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws, the parent is left holding a view
      // that has no binding.
      parent.addView(root);
    }
    // Every inflate path ends in bind, so the same checks run on views created here and on views
    // inflated elsewhere.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or at least a LinearLayout with all the listed ids
   * below it. Any other root type passes every lookup and then fails at the cast in the
   * constructor call.
   */
  @NonNull
  public static EquipesMonEquipeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below. id
    // still holds the last id tried, which is the one that was missing.
    missingId: {
      // id is reassigned before each lookup so that, on a miss, the throw after the block can name
      // exactly that id.
      id = R.id.archives_line_fleche;
      // findChildViewById searches the views under rootView, not rootView itself. Its result is
      // cast to the declared type on assignment, so a view of the wrong class at this id throws
      // ClassCastException here instead of being reported as missing.
      ImageView archivesLineFleche = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineFleche == null) {
        break missingId;
      }

      id = R.id.archives_line_texts;
      LinearLayout archivesLineTexts = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineTexts == null) {
        break missingId;
      }

      id = R.id.btn_voir_plus;
      // An included layout is first found as a plain View. That way only its presence is checked
      // here, not its class.
      View btnVoirPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirPlus == null) {
        break missingId;
      }
      // Any exception thrown inside BtnVoirPlusBinding.bind propagates straight out of this
      // method. It does not go through the missingId path, so it does not carry this method's
      // message.
      BtnVoirPlusBinding binding_btnVoirPlus = BtnVoirPlusBinding.bind(btnVoirPlus);

      id = R.id.equipes_home_badge_messagerie;
      RelativeLayout equipesHomeBadgeMessagerie = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBadgeMessagerie == null) {
        break missingId;
      }

      id = R.id.equipes_home_btn_messagerie;
      LinearLayoutButton equipesHomeBtnMessagerie = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBtnMessagerie == null) {
        break missingId;
      }

      id = R.id.equipes_home_texte_badge_messagerie;
      NexaRegular equipesHomeTexteBadgeMessagerie = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeTexteBadgeMessagerie == null) {
        break missingId;
      }

      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      id = R.id.equipes_image_bg_interclub;
      ImageView equipesImageBgInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBgInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_image_bg_interclub_gradient;
      ImageView equipesImageBgInterclubGradient = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBgInterclubGradient == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_badge_gerer_equipe;
      RelativeLayout equipesMonEquipeBadgeGererEquipe = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBadgeGererEquipe == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_bottom_button_layout;
      LinearLayout equipesMonEquipeBottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_classement;
      LinearLayoutButton equipesMonEquipeBtnClassement = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnClassement == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_classement_separateur;
      // Being typed View, this lookup fails only if the id is absent, never because of the view's
      // class.
      View equipesMonEquipeBtnClassementSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnClassementSeparateur == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_manager;
      LinearLayoutButton equipesMonEquipeBtnManager = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnManager == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_manager_separateur;
      View equipesMonEquipeBtnManagerSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnManagerSeparateur == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_quitter_equipe;
      LinearLayoutButton equipesMonEquipeBtnQuitterEquipe = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnQuitterEquipe == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_quitter_equipe_separateur;
      View equipesMonEquipeBtnQuitterEquipeSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnQuitterEquipeSeparateur == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_recapitulatif;
      LinearLayoutButton equipesMonEquipeBtnRecapitulatif = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnRecapitulatif == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_recapitulatif_separateur;
      View equipesMonEquipeBtnRecapitulatifSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnRecapitulatifSeparateur == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_btn_voir_equipes;
      LinearLayoutButton equipesMonEquipeBtnVoirEquipes = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeBtnVoirEquipes == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_drapeau;
      ImageView equipesMonEquipeDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeDrapeau == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_empty_historique;
      NexaRegular equipesMonEquipeEmptyHistorique = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeEmptyHistorique == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_empty_projection;
      NexaXBold equipesMonEquipeEmptyProjection = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeEmptyProjection == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_fleche_projection;
      ImageView equipesMonEquipeFlecheProjection = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeFlecheProjection == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_historique;
      // Found like any other view. An empty history list still needs this RecyclerView present in
      // the layout.
      RecyclerView equipesMonEquipeHistorique = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeHistorique == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_history_divider;
      View equipesMonEquipeHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeHistoryDivider == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_history_title;
      NexaXBold equipesMonEquipeHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeHistoryTitle == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_icone_division;
      ImageView equipesMonEquipeIconeDivision = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeIconeDivision == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_icone_division_projection;
      ImageView equipesMonEquipeIconeDivisionProjection = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeIconeDivisionProjection == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_last_tour_layout;
      LinearLayout equipesMonEquipeLastTourLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeLastTourLayout == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_list_joueurs_remplacants;
      LinearLayout equipesMonEquipeListJoueursRemplacants = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeListJoueursRemplacants == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_list_joueurs_titulaires;
      LinearLayout equipesMonEquipeListJoueursTitulaires = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeListJoueursTitulaires == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_no_archives;
      NexaRegular equipesMonEquipeNoArchives = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeNoArchives == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_spinner_derniers_tournois;
      // The spinner id is looked up as a View for the same reason as btn_voir_plus: its class is
      // settled by the nested binding.
      View equipesMonEquipeSpinnerDerniersTournois = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeSpinnerDerniersTournois == null) {
        break missingId;
      }
      // As with btnVoirPlus, a failure inside this nested bind escapes directly instead of
      // breaking to missingId.
      MiniPleaseWaitBinding binding_equipesMonEquipeSpinnerDerniersTournois = MiniPleaseWaitBinding.bind(equipesMonEquipeSpinnerDerniersTournois);

      id = R.id.equipes_mon_equipe_subtxt_info_championnat;
      NexaRegular equipesMonEquipeSubtxtInfoChampionnat = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeSubtxtInfoChampionnat == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_texte_badge_gerer_equipe;
      NexaRegular equipesMonEquipeTexteBadgeGererEquipe = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTexteBadgeGererEquipe == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_btn_voir_equipes;
      NexaBold equipesMonEquipeTxtBtnVoirEquipes = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtBtnVoirEquipes == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_header_cumul;
      NexaXBold equipesMonEquipeTxtHeaderCumul = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtHeaderCumul == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_header_division;
      NexaXBold equipesMonEquipeTxtHeaderDivision = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtHeaderDivision == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_header_division_interclub;
      NexaXBold equipesMonEquipeTxtHeaderDivisionInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtHeaderDivisionInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_info_championnat;
      NexaXBold equipesMonEquipeTxtInfoChampionnat = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtInfoChampionnat == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_points;
      NexaXBold equipesMonEquipeTxtPoints = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtPoints == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_points_interclub;
      NexaXBold equipesMonEquipeTxtPointsInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtPointsInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_rang;
      NexaXBold equipesMonEquipeTxtRang = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtRang == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_txt_rang_interclub;
      NexaXBold equipesMonEquipeTxtRangInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeTxtRangInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_mon_equipe_zone_info_championnat;
      LinearLayout equipesMonEquipeZoneInfoChampionnat = ViewBindings.findChildViewById(rootView, id);
      if (equipesMonEquipeZoneInfoChampionnat == null) {
        break missingId;
      }

      // Worked case: if both help and view were absent, this check breaks first because it comes
      // earlier than the view check. The message then names help, and view is never looked up.
      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.last_tournaments_layout;
      LinearLayout lastTournamentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastTournamentsLayout == null) {
        break missingId;
      }

      id = R.id.mon_equipe_btn_jouer_txt_principal;
      NexaXBold monEquipeBtnJouerTxtPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeBtnJouerTxtPrincipal == null) {
        break missingId;
      }

      id = R.id.mon_equipe_btn_jouer_txt_secondaire;
      NexaRegular monEquipeBtnJouerTxtSecondaire = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeBtnJouerTxtSecondaire == null) {
        break missingId;
      }

      id = R.id.mon_equipe_btn_jouer_zone;
      LinearLayoutButton monEquipeBtnJouerZone = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeBtnJouerZone == null) {
        break missingId;
      }

      id = R.id.mon_equipe_header_content_layout;
      LinearLayout monEquipeHeaderContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeHeaderContentLayout == null) {
        break missingId;
      }

      id = R.id.mon_equipe_header_content_layout_interclub;
      LinearLayout monEquipeHeaderContentLayoutInterclub = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeHeaderContentLayoutInterclub == null) {
        break missingId;
      }

      id = R.id.mon_equipe_header_content_main_layout;
      RelativeLayout monEquipeHeaderContentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeHeaderContentMainLayout == null) {
        break missingId;
      }

      id = R.id.mon_equipe_header_content_main_layout_interclub;
      RelativeLayout monEquipeHeaderContentMainLayoutInterclub = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeHeaderContentMainLayoutInterclub == null) {
        break missingId;
      }

      id = R.id.mon_equipe_titre;
      NexaBold monEquipeTitre = ViewBindings.findChildViewById(rootView, id);
      if (monEquipeTitre == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all of the required ids were found and
      // both nested bindings were built.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup has succeeded. The argument
      // list mirrors the constructor's parameter order one for one.
      return new EquipesMonEquipeBinding((LinearLayout) rootView, archivesLineFleche,
          archivesLineTexts, binding_btnVoirPlus, equipesHomeBadgeMessagerie,
          equipesHomeBtnMessagerie, equipesHomeTexteBadgeMessagerie, equipesImageBg,
          equipesImageBgInterclub, equipesImageBgInterclubGradient, equipesMonEquipeBadgeGererEquipe,
          equipesMonEquipeBottomButtonLayout, equipesMonEquipeBtnClassement,
          equipesMonEquipeBtnClassementSeparateur, equipesMonEquipeBtnManager,
          equipesMonEquipeBtnManagerSeparateur, equipesMonEquipeBtnQuitterEquipe,
          equipesMonEquipeBtnQuitterEquipeSeparateur, equipesMonEquipeBtnRecapitulatif,
          equipesMonEquipeBtnRecapitulatifSeparateur, equipesMonEquipeBtnVoirEquipes,
          equipesMonEquipeDrapeau, equipesMonEquipeEmptyHistorique, equipesMonEquipeEmptyProjection,
          equipesMonEquipeFlecheProjection, equipesMonEquipeHistorique,
          equipesMonEquipeHistoryDivider, equipesMonEquipeHistoryTitle,
          equipesMonEquipeIconeDivision, equipesMonEquipeIconeDivisionProjection,
          equipesMonEquipeLastTourLayout, equipesMonEquipeListJoueursRemplacants,
          equipesMonEquipeListJoueursTitulaires, equipesMonEquipeNoArchives,
          binding_equipesMonEquipeSpinnerDerniersTournois, equipesMonEquipeSubtxtInfoChampionnat,
          equipesMonEquipeTexteBadgeGererEquipe, equipesMonEquipeTxtBtnVoirEquipes,
          equipesMonEquipeTxtHeaderCumul, equipesMonEquipeTxtHeaderDivision,
          equipesMonEquipeTxtHeaderDivisionInterclub, equipesMonEquipeTxtInfoChampionnat,
          equipesMonEquipeTxtPoints, equipesMonEquipeTxtPointsInterclub, equipesMonEquipeTxtRang,
          equipesMonEquipeTxtRangInterclub, equipesMonEquipeZoneInfoChampionnat, help,
          lastTournamentsLayout, monEquipeBtnJouerTxtPrincipal, monEquipeBtnJouerTxtSecondaire,
          monEquipeBtnJouerZone, monEquipeHeaderContentLayout,
          monEquipeHeaderContentLayoutInterclub, monEquipeHeaderContentMainLayout,
          monEquipeHeaderContentMainLayoutInterclub, monEquipeTitre, view);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full name,
    // so the message can say which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing help view, the message reads "Missing required view with ID: " followed by a
    // name such as com.seldalin.funbridge:id/help. NullPointerException is thrown because the view
    // that should be there would be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
