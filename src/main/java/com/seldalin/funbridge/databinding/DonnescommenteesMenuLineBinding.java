/*
 * Gives typed access to one line of the donnescommentees menu layout: arrow, flag and image views,
 * a name label, and a pastille RelativeLayout with its chiffre text. inflate creates the layout
 * and passes its root to bind. bind looks up the six child views by ID and throws a
 * NullPointerException naming the first one absent. The container field is not looked up at all,
 * because it is the root view itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class DonnescommenteesMenuLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView donnescommenteesLineArrow;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final LinearLayout donnescommenteesLineContainer;

  @NonNull
  public final ImageView donnescommenteesLineFlag;

  @NonNull
  public final ImageView donnescommenteesLineImage;

  @NonNull
  public final NexaRegular donnescommenteesLineName;

  /**
   * Both the pastille RelativeLayout and its chiffre text are required by bind, so neither can be
   * removed from the layout without bind throwing.
   */
  @NonNull
  public final RelativeLayout donnescommenteesMenuLinePastille;

  @NonNull
  public final NexaRegular donnescommenteesMenuLinePastilleChiffre;

  /**
   * Private; bind has already ensured every argument is non-null, and
   * donnescommenteesLineContainer is passed the same reference as rootView.
   */
  private DonnescommenteesMenuLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView donnescommenteesLineArrow,
      @NonNull LinearLayout donnescommenteesLineContainer,
      @NonNull ImageView donnescommenteesLineFlag, @NonNull ImageView donnescommenteesLineImage,
      @NonNull NexaRegular donnescommenteesLineName,
      @NonNull RelativeLayout donnescommenteesMenuLinePastille,
      @NonNull NexaRegular donnescommenteesMenuLinePastilleChiffre) {
    this.rootView = rootView;
    this.donnescommenteesLineArrow = donnescommenteesLineArrow;
    this.donnescommenteesLineContainer = donnescommenteesLineContainer;
    this.donnescommenteesLineFlag = donnescommenteesLineFlag;
    this.donnescommenteesLineImage = donnescommenteesLineImage;
    this.donnescommenteesLineName = donnescommenteesLineName;
    this.donnescommenteesMenuLinePastille = donnescommenteesMenuLinePastille;
    this.donnescommenteesMenuLinePastilleChiffre = donnescommenteesMenuLinePastilleChiffre;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonnescommenteesMenuLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonnescommenteesMenuLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the line itself. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.donnescommentees_menu_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonnescommenteesMenuLineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still naming the missing view, which the code after the
    // block turns into the error.
    missingId: {
      id = R.id.donnescommentees_line_arrow;
      ImageView donnescommenteesLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesLineArrow == null) {
        break missingId;
      }

      // No lookup and no null check: the container is the root, cast directly. A root that is not
      // a LinearLayout throws ClassCastException here, after the arrow lookup and before the flag
      // lookup.
      LinearLayout donnescommenteesLineContainer = (LinearLayout) rootView;

      id = R.id.donnescommentees_line_flag;
      ImageView donnescommenteesLineFlag = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesLineFlag == null) {
        break missingId;
      }

      id = R.id.donnescommentees_line_image;
      ImageView donnescommenteesLineImage = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesLineImage == null) {
        break missingId;
      }

      id = R.id.donnescommentees_line_name;
      NexaRegular donnescommenteesLineName = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesLineName == null) {
        break missingId;
      }

      id = R.id.donnescommentees_menu_line_pastille;
      RelativeLayout donnescommenteesMenuLinePastille = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesMenuLinePastille == null) {
        break missingId;
      }

      id = R.id.donnescommentees_menu_line_pastille_chiffre;
      NexaRegular donnescommenteesMenuLinePastilleChiffre = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesMenuLinePastilleChiffre == null) {
        break missingId;
      }

      return new DonnescommenteesMenuLineBinding((LinearLayout) rootView,
          donnescommenteesLineArrow, donnescommenteesLineContainer, donnescommenteesLineFlag,
          donnescommenteesLineImage, donnescommenteesLineName, donnescommenteesMenuLinePastille,
          donnescommenteesMenuLinePastilleChiffre);
    }
    // Resolves the int ID to its resource name for the message, so a line layout renamed or
    // trimmed of any required view fails as soon as it is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
