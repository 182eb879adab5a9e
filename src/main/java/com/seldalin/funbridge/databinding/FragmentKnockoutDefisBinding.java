/*
 * Maps the views of the fragment_knockout_defis layout onto typed final fields, so callers reach
 * each child directly instead of searching the view tree again. Both inflate overloads inflate
 * that layout and pass its root to bind. bind looks up each child id below the root and calls the
 * private constructor only when every @NonNull view was found. Views marked @Nullable are stored
 * exactly as the lookup returned them, so they may be null. The binding keeps no state beyond
 * these references, which are set once at construction.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.elimination.KnockoutAllResultDuelsView;
import com.seldalin.funbridge.viewutils.elimination.KnockoutHeaderDefisView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class FragmentKnockoutDefisBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout. getRoot returns it, and bind also stores it as
   * knockoutDefisContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final KnockoutAllResultDuelsView knockoutDefisAllResultContainer;

  @Nullable
  public final NexaBold knockoutDefisAllResultTitleTv;

  @Nullable
  public final ConstraintLayout knockoutDefisBtnContainer;

  @Nullable
  public final View knockoutDefisBtnShadow;

  /**
   * Not a child lookup: bind assigns the root itself here, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout knockoutDefisContainer;

  @NonNull
  public final HeaderView knockoutDefisHeader;

  @NonNull
  public final KnockoutHeaderDefisView knockoutDefisHeaderContainer;

  @NonNull
  public final ConstraintLayoutButton knockoutDefisNextDealBtn;

  @NonNull
  public final NexaBold knockoutDefisNextDealFirstLabel;

  @NonNull
  public final NexaBold knockoutDefisNextDealSecondaryLabel;

  @NonNull
  public final NexaBoldButton knockoutDefisReplayBtn;

  @NonNull
  public final RecyclerView knockoutDefisRv;

  @NonNull
  public final NestedScrollView knockoutDefisScrollView;

  @NonNull
  public final ConstraintLayout knockoutDefisSubHeaderContainer;

  @NonNull
  public final NexaBold knockoutDefisSubHeaderFinalTv;

  @NonNull
  public final NexaBold knockoutDefisSubHeaderStartTimeTv;

  @NonNull
  public final NexaBold knockoutDefisSubHeaderStepTv;

  @NonNull
  public final NexaBold knockoutDefisSubHeaderTimerTv;

  @Nullable
  public final View knockoutDefisTimeBackground;

  @NonNull
  public final Group knockoutDefisTimeGroup;

  @NonNull
  public final ImageView knockoutDefisTimeIv;

  @Nullable
  public final View knockoutDefisTimeSeparator;

  @NonNull
  public final NexaBold knockoutDefisTimeTv;

  private FragmentKnockoutDefisBinding(@NonNull LinearLayout rootView,
      @Nullable KnockoutAllResultDuelsView knockoutDefisAllResultContainer,
      @Nullable NexaBold knockoutDefisAllResultTitleTv,
      @Nullable ConstraintLayout knockoutDefisBtnContainer, @Nullable View knockoutDefisBtnShadow,
      @NonNull LinearLayout knockoutDefisContainer, @NonNull HeaderView knockoutDefisHeader,
      @NonNull KnockoutHeaderDefisView knockoutDefisHeaderContainer,
      @NonNull ConstraintLayoutButton knockoutDefisNextDealBtn,
      @NonNull NexaBold knockoutDefisNextDealFirstLabel,
      @NonNull NexaBold knockoutDefisNextDealSecondaryLabel,
      @NonNull NexaBoldButton knockoutDefisReplayBtn, @NonNull RecyclerView knockoutDefisRv,
      @NonNull NestedScrollView knockoutDefisScrollView,
      @NonNull ConstraintLayout knockoutDefisSubHeaderContainer,
      @NonNull NexaBold knockoutDefisSubHeaderFinalTv,
      @NonNull NexaBold knockoutDefisSubHeaderStartTimeTv,
      @NonNull NexaBold knockoutDefisSubHeaderStepTv,
      @NonNull NexaBold knockoutDefisSubHeaderTimerTv, @Nullable View knockoutDefisTimeBackground,
      @NonNull Group knockoutDefisTimeGroup, @NonNull ImageView knockoutDefisTimeIv,
      @Nullable View knockoutDefisTimeSeparator, @NonNull NexaBold knockoutDefisTimeTv) {
    this.rootView = rootView;
    this.knockoutDefisAllResultContainer = knockoutDefisAllResultContainer;
    this.knockoutDefisAllResultTitleTv = knockoutDefisAllResultTitleTv;
    this.knockoutDefisBtnContainer = knockoutDefisBtnContainer;
    this.knockoutDefisBtnShadow = knockoutDefisBtnShadow;
    this.knockoutDefisContainer = knockoutDefisContainer;
    this.knockoutDefisHeader = knockoutDefisHeader;
    this.knockoutDefisHeaderContainer = knockoutDefisHeaderContainer;
    this.knockoutDefisNextDealBtn = knockoutDefisNextDealBtn;
    this.knockoutDefisNextDealFirstLabel = knockoutDefisNextDealFirstLabel;
    this.knockoutDefisNextDealSecondaryLabel = knockoutDefisNextDealSecondaryLabel;
    this.knockoutDefisReplayBtn = knockoutDefisReplayBtn;
    this.knockoutDefisRv = knockoutDefisRv;
    this.knockoutDefisScrollView = knockoutDefisScrollView;
    this.knockoutDefisSubHeaderContainer = knockoutDefisSubHeaderContainer;
    this.knockoutDefisSubHeaderFinalTv = knockoutDefisSubHeaderFinalTv;
    this.knockoutDefisSubHeaderStartTimeTv = knockoutDefisSubHeaderStartTimeTv;
    this.knockoutDefisSubHeaderStepTv = knockoutDefisSubHeaderStepTv;
    this.knockoutDefisSubHeaderTimerTv = knockoutDefisSubHeaderTimerTv;
    this.knockoutDefisTimeBackground = knockoutDefisTimeBackground;
    this.knockoutDefisTimeGroup = knockoutDefisTimeGroup;
    this.knockoutDefisTimeIv = knockoutDefisTimeIv;
    this.knockoutDefisTimeSeparator = knockoutDefisTimeSeparator;
    this.knockoutDefisTimeTv = knockoutDefisTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, whose type matches the cast made in bind.
    return rootView;
  }

  @NonNull
  public static FragmentKnockoutDefisBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root is not added to any view
    // group and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutDefisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when the caller asked to attach. Inflating with attachment
    // on would return the parent instead of the layout root, and bind needs that root to cast and
    // search.
    View root = inflater.inflate(R.layout.fragment_knockout_defis, parent, false);
    // Attaching requires a non-null parent: passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws after the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentKnockoutDefisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A required lookup that returns null breaks out of this labelled block and skips the return.
    // id still holds that lookup's id, so the code after the block can name it. For example, if
    // knockout_defis_rv is absent, id equals R.id.knockout_defis_rv at the break and the message
    // names that resource.
    missingId: {
      id = R.id.knockout_defis_all_result_container;
      // ViewBindings.findChildViewById searches the descendants of rootView. The first four
      // lookups are optional, so their results go to the constructor unchecked.
      KnockoutAllResultDuelsView knockoutDefisAllResultContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_defis_all_result_title_tv;
      NexaBold knockoutDefisAllResultTitleTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_defis_btn_container;
      ConstraintLayout knockoutDefisBtnContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_defis_btn_shadow;
      View knockoutDefisBtnShadow = ViewBindings.findChildViewById(rootView, id);

      // The root must be a LinearLayout; this cast throws ClassCastException before any required
      // child is checked.
      LinearLayout knockoutDefisContainer = (LinearLayout) rootView;

      id = R.id.knockout_defis_header;
      HeaderView knockoutDefisHeader = ViewBindings.findChildViewById(rootView, id);
      // The first required view: from this point on, a null result stops binding.
      if (knockoutDefisHeader == null) {
        break missingId;
      }

      id = R.id.knockout_defis_header_container;
      KnockoutHeaderDefisView knockoutDefisHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisHeaderContainer == null) {
        break missingId;
      }

      id = R.id.knockout_defis_next_deal_btn;
      ConstraintLayoutButton knockoutDefisNextDealBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisNextDealBtn == null) {
        break missingId;
      }

      id = R.id.knockout_defis_next_deal_first_label;
      NexaBold knockoutDefisNextDealFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisNextDealFirstLabel == null) {
        break missingId;
      }

      id = R.id.knockout_defis_next_deal_secondary_label;
      NexaBold knockoutDefisNextDealSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisNextDealSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.knockout_defis_replay_btn;
      NexaBoldButton knockoutDefisReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisReplayBtn == null) {
        break missingId;
      }

      id = R.id.knockout_defis_rv;
      RecyclerView knockoutDefisRv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisRv == null) {
        break missingId;
      }

      id = R.id.knockout_defis_scroll_view;
      NestedScrollView knockoutDefisScrollView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisScrollView == null) {
        break missingId;
      }

      id = R.id.knockout_defis_sub_header_container;
      ConstraintLayout knockoutDefisSubHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisSubHeaderContainer == null) {
        break missingId;
      }

      id = R.id.knockout_defis_sub_header_final_tv;
      NexaBold knockoutDefisSubHeaderFinalTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisSubHeaderFinalTv == null) {
        break missingId;
      }

      id = R.id.knockout_defis_sub_header_start_time_tv;
      NexaBold knockoutDefisSubHeaderStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisSubHeaderStartTimeTv == null) {
        break missingId;
      }

      id = R.id.knockout_defis_sub_header_step_tv;
      NexaBold knockoutDefisSubHeaderStepTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisSubHeaderStepTv == null) {
        break missingId;
      }

      id = R.id.knockout_defis_sub_header_timer_tv;
      NexaBold knockoutDefisSubHeaderTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisSubHeaderTimerTv == null) {
        break missingId;
      }

      id = R.id.knockout_defis_time_background;
      // An optional lookup placed between required ones. A missing background leaves the field
      // null while binding continues.
      View knockoutDefisTimeBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_defis_time_group;
      Group knockoutDefisTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisTimeGroup == null) {
        break missingId;
      }

      id = R.id.knockout_defis_time_iv;
      ImageView knockoutDefisTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisTimeIv == null) {
        break missingId;
      }

      id = R.id.knockout_defis_time_separator;
      // Also optional, so no check follows and null passes through to the field.
      View knockoutDefisTimeSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_defis_time_tv;
      NexaBold knockoutDefisTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutDefisTimeTv == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded, so each @NonNull constructor argument
      // is non-null here.
      return new FragmentKnockoutDefisBinding((LinearLayout) rootView,
          knockoutDefisAllResultContainer, knockoutDefisAllResultTitleTv, knockoutDefisBtnContainer,
          knockoutDefisBtnShadow, knockoutDefisContainer, knockoutDefisHeader,
          knockoutDefisHeaderContainer, knockoutDefisNextDealBtn, knockoutDefisNextDealFirstLabel,
          knockoutDefisNextDealSecondaryLabel, knockoutDefisReplayBtn, knockoutDefisRv,
          knockoutDefisScrollView, knockoutDefisSubHeaderContainer, knockoutDefisSubHeaderFinalTv,
          knockoutDefisSubHeaderStartTimeTv, knockoutDefisSubHeaderStepTv,
          knockoutDefisSubHeaderTimerTv, knockoutDefisTimeBackground, knockoutDefisTimeGroup,
          knockoutDefisTimeIv, knockoutDefisTimeSeparator, knockoutDefisTimeTv);
    }
    // Turns the numeric id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial binding, means no instance ever exists with a
    // null @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
