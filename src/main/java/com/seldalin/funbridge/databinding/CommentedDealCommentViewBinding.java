/*
 * Binds the layout R.layout.commented_deal_comment_view, whose root must be a ConstraintLayout, to
 * sixteen named view fields. bind checks nine children by id and fails on the first one missing,
 * while six others are looked up without a check and may be null, which the @Nullable fields mark.
 * The field commentedResultCommentSection is not looked up at all: it is the root itself, so it
 * and getRoot return the same object. The inflate methods create the tree and pass it to bind, the
 * same path callers take with an existing tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentedDealCommentViewBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final ImageView commentedResultAwaitedContract;

  @NotNull
  public final NexaBold commentedResultAwaitedContractDesc;

  @NotNull
  public final NexaBold commentedResultComment;

  @NotNull
  public final ConstraintLayout commentedResultCommentSection;

  @NotNull
  public final NexaXBold commentedResultCommentTitle;

  @Nullable
  public final ImageView commentedResultDealResultIcon;

  @Nullable
  public final NexaXBold commentedResultDealResultLabel;

  @NotNull
  public final Guideline commentedResultGuideline;

  @NotNull
  public final ImageView commentedResultPlayedContract;

  @NotNull
  public final NexaBold commentedResultPlayedContractDesc;

  @Nullable
  public final View commentedResultSeparator1;

  @NotNull
  public final View commentedResultSeparator2;

  @Nullable
  public final View commentedResultSeparator3;

  @NotNull
  public final View commentedResultSeparatorVertical;

  @Nullable
  public final CardView commentedResultTable;

  @Nullable
  public final View view2;

  /**
   * Accepts null only for the six unchecked views; every other argument has already passed a null
   * check in bind.
   */
  private CommentedDealCommentViewBinding(@NotNull ConstraintLayout rootView,
      @NotNull ImageView commentedResultAwaitedContract,
      @NotNull NexaBold commentedResultAwaitedContractDesc,
      @NotNull NexaBold commentedResultComment,
      @NotNull ConstraintLayout commentedResultCommentSection,
      @NotNull NexaXBold commentedResultCommentTitle,
      @Nullable ImageView commentedResultDealResultIcon,
      @Nullable NexaXBold commentedResultDealResultLabel, @NotNull Guideline commentedResultGuideline,
      @NotNull ImageView commentedResultPlayedContract,
      @NotNull NexaBold commentedResultPlayedContractDesc, @Nullable View commentedResultSeparator1,
      @NotNull View commentedResultSeparator2, @Nullable View commentedResultSeparator3,
      @NotNull View commentedResultSeparatorVertical, @Nullable CardView commentedResultTable,
      @Nullable View view2) {
    this.rootView = rootView;
    this.commentedResultAwaitedContract = commentedResultAwaitedContract;
    this.commentedResultAwaitedContractDesc = commentedResultAwaitedContractDesc;
    this.commentedResultComment = commentedResultComment;
    this.commentedResultCommentSection = commentedResultCommentSection;
    this.commentedResultCommentTitle = commentedResultCommentTitle;
    this.commentedResultDealResultIcon = commentedResultDealResultIcon;
    this.commentedResultDealResultLabel = commentedResultDealResultLabel;
    this.commentedResultGuideline = commentedResultGuideline;
    this.commentedResultPlayedContract = commentedResultPlayedContract;
    this.commentedResultPlayedContractDesc = commentedResultPlayedContractDesc;
    this.commentedResultSeparator1 = commentedResultSeparator1;
    this.commentedResultSeparator2 = commentedResultSeparator2;
    this.commentedResultSeparator3 = commentedResultSeparator3;
    this.commentedResultSeparatorVertical = commentedResultSeparatorVertical;
    this.commentedResultTable = commentedResultTable;
    this.view2 = view2;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static CommentedDealCommentViewBinding inflate(@NotNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static CommentedDealCommentViewBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view the layout root rather than parent,
    // while parent still supplies layout params; the manual addView needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.commented_deal_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static CommentedDealCommentViewBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each checked lookup writes id first, so breaking out leaves the id of the first required
    // view missing; for instance, with commented_result_comment absent, the two awaited-contract
    // views pass and the message names commented_result_comment.
    missingId: {
      id = R.id.commented_result_awaited_contract;
      ImageView commentedResultAwaitedContract = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultAwaitedContract == null) {
        break missingId;
      }

      id = R.id.commented_result_awaited_contract_desc;
      NexaBold commentedResultAwaitedContractDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultAwaitedContractDesc == null) {
        break missingId;
      }

      id = R.id.commented_result_comment;
      NexaBold commentedResultComment = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultComment == null) {
        break missingId;
      }

      // No lookup and no null check here: this cast can only fail with ClassCastException, and it
      // runs before the remaining children are searched.
      ConstraintLayout commentedResultCommentSection = (ConstraintLayout) rootView;

      id = R.id.commented_result_comment_title;
      NexaXBold commentedResultCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultCommentTitle == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ImageView commentedResultDealResultIcon = ViewBindings.findChildViewById(rootView,
          R.id.commented_result_deal_result_icon);

      // Unchecked like the icon above, and id is not updated here, so a missing label never
      // appears in the failure message and never stops binding.
      NexaXBold commentedResultDealResultLabel = ViewBindings.findChildViewById(rootView,
          R.id.commented_result_deal_result_label);

      id = R.id.commented_result_guideline;
      Guideline commentedResultGuideline = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultGuideline == null) {
        break missingId;
      }

      id = R.id.commented_result_played_contract;
      ImageView commentedResultPlayedContract = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultPlayedContract == null) {
        break missingId;
      }

      id = R.id.commented_result_played_contract_desc;
      NexaBold commentedResultPlayedContractDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultPlayedContractDesc == null) {
        break missingId;
      }

      // Unchecked: a null separator1 is stored as is, and only separator2 below is required.
      View commentedResultSeparator1 = ViewBindings.findChildViewById(rootView,
          R.id.commented_result_separator1);

      id = R.id.commented_result_separator2;
      View commentedResultSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultSeparator2 == null) {
        break missingId;
      }

      View commentedResultSeparator3 = ViewBindings.findChildViewById(rootView,
          R.id.commented_result_separator3);

      id = R.id.commented_result_separator_vertical;
      View commentedResultSeparatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultSeparatorVertical == null) {
        break missingId;
      }

      // Unchecked, like view2 below; both may be null in the returned binding.
      CardView commentedResultTable = ViewBindings.findChildViewById(rootView,
          R.id.commented_result_table);

      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);

      // Once here, the nine checked views are non-null; the root cast cannot fail at this point
      // because the same cast already succeeded above.
      return new CommentedDealCommentViewBinding((ConstraintLayout) rootView,
          commentedResultAwaitedContract, commentedResultAwaitedContractDesc,
          commentedResultComment, commentedResultCommentSection, commentedResultCommentTitle,
          commentedResultDealResultIcon, commentedResultDealResultLabel, commentedResultGuideline,
          commentedResultPlayedContract, commentedResultPlayedContractDesc,
          commentedResultSeparator1, commentedResultSeparator2, commentedResultSeparator3,
          commentedResultSeparatorVertical, commentedResultTable, view2);
    }
    // Only reached by a break, so id always names a checked view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
