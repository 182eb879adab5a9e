/*
 * Binds the game_lin layout, a RelativeLayout root holding text views, a cancel image, a
 * GaugeView, a bottom LinearLayout, a question zone, two RecyclerViews each paired with a text, an
 * intro button and an AndEngine RenderSurfaceView. Both inflate methods end in bind, which looks
 * up each child in a fixed order and stops at the first one missing with a NullPointerException
 * naming its id. The intro button is not stored as a view: bind hands it to
 * GameLinIntroductionBtnBinding.bind and keeps the nested binding. The nested text view is
 * optional, so a successful bind here does not guarantee that text exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.GaugeView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

import org.andengine.opengl.view.RenderSurfaceView;

public final class GameLinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NexaRegular gameLinBottomtextexplication;

  @NonNull
  public final NexaRegular gameLinBottomtextquestion;

  @NonNull
  public final AppCompatImageView gameLinCancel;

  @NonNull
  public final GaugeView gameLinGauge;

  @NonNull
  public final LinearLayout gameLinMainBottomView;

  @NonNull
  public final RelativeLayout gameLinQuestionZone;

  @NonNull
  public final RecyclerView gameLinQuizcardRecyclerView;

  @NonNull
  public final NexaRegular gameLinQuizcardText;

  @NonNull
  public final RecyclerView gameLinQuizmessageRecyclerView;

  @NonNull
  public final NexaRegular gameLinQuizmessageText;

  /**
   * Same object as rootView and getRoot; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout gameLinRoot;

  /**
   * Holds the nested binding rather than the button view; the button itself is reached through
   * introBtn.getRoot().
   */
  @NonNull
  public final GameLinIntroductionBtnBinding introBtn;

  /**
   * The AndEngine surface is found like any other child. Only its presence and type are checked
   * here; no rendering setup happens in this class.
   */
  @NonNull
  public final RenderSurfaceView xmlRendersurfaceview;

  private GameLinBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaRegular gameLinBottomtextexplication,
      @NonNull NexaRegular gameLinBottomtextquestion, @NonNull AppCompatImageView gameLinCancel,
      @NonNull GaugeView gameLinGauge, @NonNull LinearLayout gameLinMainBottomView,
      @NonNull RelativeLayout gameLinQuestionZone,
      @NonNull RecyclerView gameLinQuizcardRecyclerView,
      @NonNull NexaRegular gameLinQuizcardText,
      @NonNull RecyclerView gameLinQuizmessageRecyclerView,
      @NonNull NexaRegular gameLinQuizmessageText, @NonNull RelativeLayout gameLinRoot,
      @NonNull GameLinIntroductionBtnBinding introBtn,
      @NonNull RenderSurfaceView xmlRendersurfaceview) {
    this.rootView = rootView;
    this.gameLinBottomtextexplication = gameLinBottomtextexplication;
    this.gameLinBottomtextquestion = gameLinBottomtextquestion;
    this.gameLinCancel = gameLinCancel;
    this.gameLinGauge = gameLinGauge;
    this.gameLinMainBottomView = gameLinMainBottomView;
    this.gameLinQuestionZone = gameLinQuestionZone;
    this.gameLinQuizcardRecyclerView = gameLinQuizcardRecyclerView;
    this.gameLinQuizcardText = gameLinQuizcardText;
    this.gameLinQuizmessageRecyclerView = gameLinQuizmessageRecyclerView;
    this.gameLinQuizmessageText = gameLinQuizmessageText;
    this.gameLinRoot = gameLinRoot;
    this.introBtn = introBtn;
    this.xmlRendersurfaceview = xmlRendersurfaceview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done just below when
    // attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.game_lin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLinBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so a break at any check leaves the
      // matching id for the error message below.
      id = R.id.game_lin_bottomtextexplication;
      NexaRegular gameLinBottomtextexplication = ViewBindings.findChildViewById(rootView, id);
      if (gameLinBottomtextexplication == null) {
        break missingId;
      }

      id = R.id.game_lin_bottomtextquestion;
      NexaRegular gameLinBottomtextquestion = ViewBindings.findChildViewById(rootView, id);
      if (gameLinBottomtextquestion == null) {
        break missingId;
      }

      id = R.id.game_lin_cancel;
      AppCompatImageView gameLinCancel = ViewBindings.findChildViewById(rootView, id);
      if (gameLinCancel == null) {
        break missingId;
      }

      id = R.id.game_lin_gauge;
      GaugeView gameLinGauge = ViewBindings.findChildViewById(rootView, id);
      if (gameLinGauge == null) {
        break missingId;
      }

      id = R.id.game_lin_main_bottom_view;
      LinearLayout gameLinMainBottomView = ViewBindings.findChildViewById(rootView, id);
      if (gameLinMainBottomView == null) {
        break missingId;
      }

      id = R.id.game_lin_question_zone;
      RelativeLayout gameLinQuestionZone = ViewBindings.findChildViewById(rootView, id);
      if (gameLinQuestionZone == null) {
        break missingId;
      }

      id = R.id.game_lin_quizcard_recyclerView;
      RecyclerView gameLinQuizcardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameLinQuizcardRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_lin_quizcard_text;
      NexaRegular gameLinQuizcardText = ViewBindings.findChildViewById(rootView, id);
      if (gameLinQuizcardText == null) {
        break missingId;
      }

      id = R.id.game_lin_quizmessage_recyclerView;
      RecyclerView gameLinQuizmessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameLinQuizmessageRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_lin_quizmessage_text;
      NexaRegular gameLinQuizmessageText = ViewBindings.findChildViewById(rootView, id);
      if (gameLinQuizmessageText == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the root is not a RelativeLayout and game_lin_gauge
      // is also missing, the NullPointerException for the gauge is thrown first, and the cast is
      // never reached.
      RelativeLayout gameLinRoot = (RelativeLayout) rootView;

      id = R.id.intro_btn;
      // Looked up as a plain View because the nested bind does its own cast to LinearLayoutButton.
      // A view of another type would fail there with a ClassCastException, not here.
      View introBtn = ViewBindings.findChildViewById(rootView, id);
      if (introBtn == null) {
        break missingId;
      }
      // The nested bind never throws for its missing text view, so this step only fails on the
      // root cast.
      GameLinIntroductionBtnBinding binding_introBtn = GameLinIntroductionBtnBinding.bind(introBtn);

      id = R.id.xml_rendersurfaceview;
      RenderSurfaceView xmlRendersurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (xmlRendersurfaceview == null) {
        break missingId;
      }

      return new GameLinBinding((RelativeLayout) rootView, gameLinBottomtextexplication,
          gameLinBottomtextquestion, gameLinCancel, gameLinGauge, gameLinMainBottomView,
          gameLinQuestionZone, gameLinQuizcardRecyclerView, gameLinQuizcardText,
          gameLinQuizmessageRecyclerView, gameLinQuizmessageText, gameLinRoot, binding_introBtn,
          xmlRendersurfaceview);
    }
    // Reached only through a break. id holds the first failing lookup, and getResourceName turns
    // it into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
