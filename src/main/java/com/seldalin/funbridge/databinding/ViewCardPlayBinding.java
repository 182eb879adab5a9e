/*
 * Holds typed references to five views of the view_card_play layout, including a
 * CardPlayDiagramView. inflate adds the layout's views into a required parent and binds against
 * that parent, so the parent becomes the root. bind stops at the first missing id in its lookup
 * order.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.result.CardPlayDiagramView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewCardPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardPlayDiagramView cardPlayDiagram;

  @NonNull
  public final NexaBold cardPlayDiagramInfo;

  @NonNull
  public final ImageView cardPlayImage;

  @NonNull
  public final View cardPlaySeparator;

  @NonNull
  public final NexaXBold cardPlayTitle;

  private ViewCardPlayBinding(@NonNull View rootView,
      @NonNull CardPlayDiagramView cardPlayDiagram, @NonNull NexaBold cardPlayDiagramInfo,
      @NonNull ImageView cardPlayImage, @NonNull View cardPlaySeparator,
      @NonNull NexaXBold cardPlayTitle) {
    this.rootView = rootView;
    this.cardPlayDiagram = cardPlayDiagram;
    this.cardPlayDiagramInfo = cardPlayDiagramInfo;
    this.cardPlayImage = cardPlayImage;
    this.cardPlaySeparator = cardPlaySeparator;
    this.cardPlayTitle = cardPlayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here, before inflating,
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This always attaches to parent. The returned view is not kept, because the lookups search
    // parent's descendants.
    inflater.inflate(R.layout.view_card_play, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCardPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block, and id is left holding that lookup's id. For
    // example, if card_play_image is missing, card_play_diagram and card_play_diagram_info pass
    // first and card_play_image is reported.
    missingId: {
      id = R.id.card_play_diagram;
      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // CardPlayDiagramView throws ClassCastException instead.
      CardPlayDiagramView cardPlayDiagram = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayDiagram == null) {
        break missingId;
      }

      id = R.id.card_play_diagram_info;
      NexaBold cardPlayDiagramInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayDiagramInfo == null) {
        break missingId;
      }

      id = R.id.card_play_image;
      ImageView cardPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayImage == null) {
        break missingId;
      }

      id = R.id.card_play_separator;
      View cardPlaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardPlaySeparator == null) {
        break missingId;
      }

      id = R.id.card_play_title;
      NexaXBold cardPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayTitle == null) {
        break missingId;
      }

      // This runs only after all five views were found, which keeps every field non-null.
      return new ViewCardPlayBinding(rootView, cardPlayDiagram, cardPlayDiagramInfo, cardPlayImage,
          cardPlaySeparator, cardPlayTitle);
    }
    // The id is turned into its full resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
