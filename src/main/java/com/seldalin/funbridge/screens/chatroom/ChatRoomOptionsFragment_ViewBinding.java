/*
 * Binds ChatRoomOptionsFragment's header, participant list, image area, name rows and option rows
 * from the layout under source, and routes eight clicks to the fragment's handler methods. Every
 * lookup is required. A layout that lacks any id, or holds a view of another type, fails
 * construction with an IllegalStateException naming the field. Each clickable view is saved in a
 * private field, because unbind() nulls the fragment's copies before it detaches listeners through
 * these saved references. unbind() must be called once; a second call throws.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public class ChatRoomOptionsFragment_ViewBinding implements Unbinder {
  private ChatRoomOptionsFragment target;

  /**
   * One saved view per listener. These are set in the constructor, and unbind() uses them as the
   * only handles for clearing the listeners.
   */
  private View addView;

  private View removeView;

  private View setAdminView;

  private View alertView;

  private View quitView;

  private View imageLayoutView;

  private View adminNameLayoutView;

  private View tabletCloseView;

  /**
   * Fields are filled in lookup order. If a lookup throws partway through, the fields and
   * listeners set before it stay in place, and no binding object exists to undo them.
   */
  public ChatRoomOptionsFragment_ViewBinding(final ChatRoomOptionsFragment target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_options_header, "field 'mHeader'", RelativeLayout.class);
    // The view is found once, cast-checked to LinearLayout for the mAddLayout field, and then
    // given the listener. A single lookup therefore serves both the field and the click.
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_option_add, "field 'mAddLayout' and method 'onAddParticipantClick'");
    target.mAddLayout = Utils.castView(view, R.id.fragment_chat_room_option_add, "field 'mAddLayout'", LinearLayout.class);
    addView = view;
    // The listener captures the final target, so this row keeps the fragment referenced until
    // unbind(). ButterKnife's debouncing base drops a click that arrives before the re-enable
    // posted after an earlier debounced click, and that state is shared across all its listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddParticipantClick();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_name, "field 'mName'", NexaRegular.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_name_layout, "field 'mNameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_option_remove, "field 'mRemoveLayout' and method 'onRemoveParticipantClick'");
    target.mRemoveLayout = Utils.castView(view, R.id.fragment_chat_room_option_remove, "field 'mRemoveLayout'", LinearLayout.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveParticipantClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_option_set_admin, "field 'mSetAdminLayout' and method 'onSetAdminClick'");
    target.mSetAdminLayout = Utils.castView(view, R.id.fragment_chat_room_option_set_admin, "field 'mSetAdminLayout'", LinearLayout.class);
    setAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAdminClick();
      }
    });
    // The alert row and its text are separate lookups; only the row is clickable.
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_option_alert, "field 'mAlertLayout' and method 'onHideShowAlertClick'");
    target.mAlertLayout = Utils.castView(view, R.id.fragment_chat_room_option_alert, "field 'mAlertLayout'", LinearLayout.class);
    alertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideShowAlertClick();
      }
    });
    target.mAlertText = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_alert_text, "field 'mAlertText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_option_quit, "field 'mQuitLayout' and method 'onQuitClick'");
    target.mQuitLayout = Utils.castView(view, R.id.fragment_chat_room_option_quit, "field 'mQuitLayout'", LinearLayout.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuitClick();
      }
    });
    // The quoted names in these description strings appear only in error messages. If one does not
    // match the real field name, binding still works, but a failure report names the wrong field.
    target.fragmentChatRoomOptionButtons = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_buttons, "field 'fragmentChatRoomOptionButtons'", LinearLayout.class);
    target.mCountParticipants = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_count, "field 'mCountParticipants'", NexaXBold.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_participants, "field 'mRecycler'", RecyclerView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_image, "field 'mImage'", ImageView.class);
    target.mTextAdd = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_image_text_add, "field 'mTextAdd'", LinearLayout.class);
    target.mTextAddIcon = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_image_text_add_icon, "field 'mTextAddIcon'", ImageView.class);
    target.mTextAddText = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_image_text_add_text, "field 'mTextAddText'", NexaRegular.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_option_image_layout, "field 'mImageLayout' and method 'onImageClick'");
    target.mImageLayout = Utils.castView(view, R.id.fragment_chat_room_option_image_layout, "field 'mImageLayout'", RelativeLayout.class);
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_option_admin_name_layout, "field 'mAdminNameLayout' and method 'onNameLayoutClick'");
    target.mAdminNameLayout = Utils.castView(view, R.id.fragment_chat_room_option_admin_name_layout, "field 'mAdminNameLayout'", RelativeLayout.class);
    adminNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike every other handler here, onNameLayoutClick receives the clicked view, which is
        // the admin-name layout itself.
        target.onNameLayoutClick(p0);
      }
    });
    target.mAdminName = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_option_admin_name, "field 'mAdminName'", NexaRegular.class);
    target.mHeaderTablet = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_options_header_tablet, "field 'mHeaderTablet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_options_header_tablet_close, "field 'mTabletClose' and method 'onCloseTabletOption'");
    // The close control is cast to NexaXBold, so the view with this id must be of that type or
    // construction throws.
    target.mTabletClose = Utils.castView(view, R.id.fragment_chat_room_options_header_tablet_close, "field 'mTabletClose'", NexaXBold.class);
    tabletCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTabletOption();
      }
    });
    // Kept as a plain View, so any view type with this id passes.
    target.mLastDivider = Utils.findRequiredView(source, R.id.fragment_chat_room_option_last_divider, "field 'mLastDivider'");
  }

  @Override
  public void unbind() {
    ChatRoomOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks this binding as spent, so the null check above rejects any later
    // unbind() call.
    this.target = null;

    // These assignments mirror the constructor's field assignments one for one. A field added to
    // the constructor must also be nulled here, or the fragment keeps that view after unbind().
    target.mHeader = null;
    target.mAddLayout = null;
    target.mName = null;
    target.mNameLayout = null;
    target.mRemoveLayout = null;
    target.mSetAdminLayout = null;
    target.mAlertLayout = null;
    target.mAlertText = null;
    target.mQuitLayout = null;
    target.fragmentChatRoomOptionButtons = null;
    target.mCountParticipants = null;
    target.mRecycler = null;
    target.mImage = null;
    target.mTextAdd = null;
    target.mTextAddIcon = null;
    target.mTextAddText = null;
    target.mImageLayout = null;
    target.mAdminNameLayout = null;
    target.mAdminName = null;
    target.mHeaderTablet = null;
    target.mTabletClose = null;
    target.mLastDivider = null;

    // Each removal drops the view's reference to the fragment held through the captured target.
    // The view is nulled only after its listener has been cleared.
    addView.setOnClickListener(null);
    addView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    setAdminView.setOnClickListener(null);
    setAdminView = null;
    alertView.setOnClickListener(null);
    alertView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
    adminNameLayoutView.setOnClickListener(null);
    adminNameLayoutView = null;
    tabletCloseView.setOnClickListener(null);
    tabletCloseView = null;
  }
}
