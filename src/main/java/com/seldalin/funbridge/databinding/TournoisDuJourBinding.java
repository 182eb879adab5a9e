/*
 * Connects the tournois_du_jour layout to thirteen typed fields under a LinearLayout root. Callers
 * reach its NexaRegular views, two ImageViewButton controls, two NexaXButton controls, two
 * LinearLayout containers and a ViewPager directly. Both inflate overloads inflate the layout
 * detached and pass its root to bind, which resolves every id in a fixed order and only then
 * constructs the instance. If any id is absent, bind throws a NullPointerException naming it, so
 * every field of a returned binding is set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class TournoisDuJourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular help;

  /**
   * This field and tdjArchivesEmptylist must both be LinearLayout instances in the layout. The
   * lookups ignore visibility, so both are bound whether they are shown or hidden.
   */
  @NonNull
  public final LinearLayout tdjArchives;

  @NonNull
  public final LinearLayout tdjArchivesEmptylist;

  @NonNull
  public final NexaRegular tdjArchivesHeaderTimezone;

  @NonNull
  public final ImageViewButton tdjArrowBack;

  @NonNull
  public final ImageViewButton tdjArrowForward;

  /**
   * The four onglet fields share the NexaRegular type, so bind and the constructor keep them apart
   * by argument position alone.
   */
  @NonNull
  public final NexaRegular tdjOngletAmeriqueEst;

  @NonNull
  public final NexaRegular tdjOngletAmeriqueOuest;

  @NonNull
  public final NexaRegular tdjOngletAsie;

  @NonNull
  public final NexaRegular tdjOngletEurope;

  @NonNull
  public final NexaXButton tdjPlayIMP;

  @NonNull
  public final NexaXButton tdjPlayParPaires;

  /**
   * Bound without an adapter; nothing in this class configures paging.
   */
  @NonNull
  public final ViewPager tdjViewpager;

  /**
   * Stores the references unchecked; bind has already found each one.
   */
  private TournoisDuJourBinding(@NonNull LinearLayout rootView, @NonNull NexaRegular help,
      @NonNull LinearLayout tdjArchives, @NonNull LinearLayout tdjArchivesEmptylist,
      @NonNull NexaRegular tdjArchivesHeaderTimezone, @NonNull ImageViewButton tdjArrowBack,
      @NonNull ImageViewButton tdjArrowForward, @NonNull NexaRegular tdjOngletAmeriqueEst,
      @NonNull NexaRegular tdjOngletAmeriqueOuest, @NonNull NexaRegular tdjOngletAsie,
      @NonNull NexaRegular tdjOngletEurope, @NonNull NexaXButton tdjPlayIMP,
      @NonNull NexaXButton tdjPlayParPaires, @NonNull ViewPager tdjViewpager) {
    this.rootView = rootView;
    this.help = help;
    this.tdjArchives = tdjArchives;
    this.tdjArchivesEmptylist = tdjArchivesEmptylist;
    this.tdjArchivesHeaderTimezone = tdjArchivesHeaderTimezone;
    this.tdjArrowBack = tdjArrowBack;
    this.tdjArrowForward = tdjArrowForward;
    this.tdjOngletAmeriqueEst = tdjOngletAmeriqueEst;
    this.tdjOngletAmeriqueOuest = tdjOngletAmeriqueOuest;
    this.tdjOngletAsie = tdjOngletAsie;
    this.tdjOngletEurope = tdjOngletEurope;
    this.tdjPlayIMP = tdjPlayIMP;
    this.tdjPlayParPaires = tdjPlayParPaires;
    this.tdjViewpager = tdjViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournoisDuJourBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournoisDuJourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind requires. When
    // a parent is given, it only supplies layout params at this step.
    View root = inflater.inflate(R.layout.tournois_du_jour, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacks tdj_arrow_forward, the first five lookups succeed. id holds
   * R.id.tdj_arrow_forward when the sixth lookup returns null, and the exception message carries
   * that id's resource name.
   */
  @NonNull
  public static TournoisDuJourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.help;
      // The generic lookup result is cast to NexaRegular on assignment, so a view of the wrong
      // class under this id throws ClassCastException, not the missing-view error.
      NexaRegular help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.tdj_archives;
      LinearLayout tdjArchives = ViewBindings.findChildViewById(rootView, id);
      if (tdjArchives == null) {
        break missingId;
      }

      id = R.id.tdj_archives_emptylist;
      LinearLayout tdjArchivesEmptylist = ViewBindings.findChildViewById(rootView, id);
      if (tdjArchivesEmptylist == null) {
        break missingId;
      }

      id = R.id.tdj_archives_header_timezone;
      NexaRegular tdjArchivesHeaderTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tdjArchivesHeaderTimezone == null) {
        break missingId;
      }

      id = R.id.tdj_arrow_back;
      ImageViewButton tdjArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (tdjArrowBack == null) {
        break missingId;
      }

      id = R.id.tdj_arrow_forward;
      ImageViewButton tdjArrowForward = ViewBindings.findChildViewById(rootView, id);
      if (tdjArrowForward == null) {
        break missingId;
      }

      id = R.id.tdj_onglet_amerique_est;
      NexaRegular tdjOngletAmeriqueEst = ViewBindings.findChildViewById(rootView, id);
      if (tdjOngletAmeriqueEst == null) {
        break missingId;
      }

      id = R.id.tdj_onglet_amerique_ouest;
      NexaRegular tdjOngletAmeriqueOuest = ViewBindings.findChildViewById(rootView, id);
      if (tdjOngletAmeriqueOuest == null) {
        break missingId;
      }

      id = R.id.tdj_onglet_asie;
      NexaRegular tdjOngletAsie = ViewBindings.findChildViewById(rootView, id);
      if (tdjOngletAsie == null) {
        break missingId;
      }

      id = R.id.tdj_onglet_europe;
      NexaRegular tdjOngletEurope = ViewBindings.findChildViewById(rootView, id);
      if (tdjOngletEurope == null) {
        break missingId;
      }

      id = R.id.tdj_play_IMP;
      NexaXButton tdjPlayIMP = ViewBindings.findChildViewById(rootView, id);
      if (tdjPlayIMP == null) {
        break missingId;
      }

      id = R.id.tdj_play_ParPaires;
      NexaXButton tdjPlayParPaires = ViewBindings.findChildViewById(rootView, id);
      if (tdjPlayParPaires == null) {
        break missingId;
      }

      id = R.id.tdj_viewpager;
      ViewPager tdjViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tdjViewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all thirteen lookups; a root of another
      // class fails at this point.
      return new TournoisDuJourBinding((LinearLayout) rootView, help, tdjArchives,
          tdjArchivesEmptylist, tdjArchivesHeaderTimezone, tdjArrowBack, tdjArrowForward,
          tdjOngletAmeriqueEst, tdjOngletAmeriqueOuest, tdjOngletAsie, tdjOngletEurope,
          tdjPlayIMP, tdjPlayParPaires, tdjViewpager);
    }
    // The id that failed is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
