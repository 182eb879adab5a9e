/*
 * Shows one server-sent message passed in through the fragment arguments. onViewCreated fills the
 * title, colours, icon and body from the message, marks it read on the server and tags it as
 * displayed. The action button dismisses the dialog, follows the message's redirection and tags a
 * click. The close button and a cancel both tag the popup as closed. onClick and onCloseClick
 * repeat the same steps as the two listeners.
 */
package com.seldalin.funbridge.screens.popups;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetMessageReadResponse;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;
import com.seldalin.funbridge.webservices.Message;

import java.util.ArrayList;

public class CommuniqueDialogFragment extends FunBridgeDialogFragment
{
    ImageView mClose;
    ImageView mTitleIcon;
    NexaXBold mTitle;
    NexaRegular mText;
    NexaXButton mButton;
    RelativeLayout mTitleLayout;
    /**
     * Set only in onViewCreated from the arguments. The cancel and click handlers read it, so it
     * is null if they run before that.
     */
    private Message mMessage;

    @Override
    public void onCancel(DialogInterface dialog) {
        // The close event is tagged before the base class handles the cancel.
        ClevertapManager.Companion.tagPopupClosed(requireContext(), mMessage);
        super.onCancel(dialog);
    }

    /**
     * The message is stored as a Serializable under "message". Without these arguments,
     * onViewCreated dismisses the dialog at once.
     */
    public static CommuniqueDialogFragment newInstance(Message aMessage)
    {
        CommuniqueDialogFragment frag = new CommuniqueDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("message", aMessage);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Runs before inflation and calls getDialog() without a null check, so the fragment must
        // be shown as a dialog.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        global = inflater.inflate(R.layout.communique_dialog_fragment, container, false);
        return global;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        mClose = global.findViewById(R.id.communique_dialog_close);
        mTitleIcon = global.findViewById(R.id.communique_dialog_top_icon);
        mTitle = global.findViewById(R.id.communique_dialog_title);
        mText = global.findViewById(R.id.communique_dialog_main_text);
        mButton = global.findViewById(R.id.communique_dialog_button);
        mTitleLayout = global.findViewById(R.id.communique_dialog_title_layout);

        // Order on click: dismiss first, then redirect, then the AppsFlyer and CleverTap click
        // tags.
        mButton.setOnClickListener(view1 -> {
            dismiss();
            CommuniqueDialogFragment.this.onActionButtonClicked();
            AppsFlyerManager.Companion.tagPopupClick(mMessage.campaignId,
                    CurrentSession.getPlayerInfo().playerID, mMessage.origin);
            ClevertapManager.Companion.tagPopupClicked(requireContext(), mMessage);
        });

        mClose.setOnClickListener(view12 -> {
            ClevertapManager.Companion.tagPopupClosed(requireContext(), mMessage);
            dismiss();
        });

        // With no arguments the dialog just dismisses: no read mark and no display tracking.
        if(getArguments() != null)
        {
            mMessage = (Message)getArguments().getSerializable("message");

            // Buton
            if(mMessage.actionButtonText != null)
            {
                mButton.setText(TextUtils.fromHtml(mMessage.actionButtonText));
            }

            // Title
            if( mMessage.title != null )
            {
                mTitle.setText(TextUtils.fromHtml(mMessage.title));
            }

            // A title colour that fails to parse is only logged, and the layout's default colour
            // stays.
            if(mMessage.titleColor!= null)
            {
                try
                {
                    mTitle.setTextColor(Utils.parseColorFromServer(mMessage.titleColor));
                } catch (Exception e)
                {
                    Log.e(this.getClass().getName(), e.getMessage());
                }

            }

            if( mMessage.titleIcon != null )
            {

                // titleIcon is first looked up as a drawable name in the app package;
                // getIdentifier returns 0 when none exists. A found drawable is tinted white, and
                // otherwise Utils builds the icon from the same name.
                int teste = view.getContext().getResources().getIdentifier(mMessage.titleIcon, "drawable", view.getContext().getPackageName());
                if(teste > 0){
                    mTitleIcon.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.White), PorterDuff.Mode.SRC_IN);
                    mTitleIcon.setImageResource(teste);
                }else{
                    mTitleIcon.setImageDrawable(Utils.setCommuniquePopupIcon(getContext(), mMessage.titleIcon));
                }
            }
            else
            {
                Utils.setIconMessageFromCategory(mMessage, mTitleIcon, view.getContext());
            }

            // Title background precedence: the category colour when no explicit colour is given;
            // otherwise the explicit colour, where a parse failure leaves the background untinted.
            // Finally, a "tips" or "news" icon overrides both with dark blue. Example: titleIcon
            // "News" with titleBackgroundColor "#FF0000" ends up dark blue, since the comparison
            // ignores case.
            if (mMessage.titleBackgroundColor == null)
            {
                DrawableCompat.setTint(mTitleLayout.getBackground(), ContextCompat.getColor(view.getContext(),Utils.setBackgroundMessageFromCategory(mMessage.category, getContext())));
            }

            if(mMessage.titleBackgroundColor != null)
            {
                 try
                 {
                     DrawableCompat.setTint(mTitleLayout.getBackground(), Color.parseColor(mMessage.titleBackgroundColor));
                 }
                 catch (Exception e)
                 {
                     Log.e(this.getClass().getName(), e.getMessage());
                 }
            }

            if(mMessage.titleIcon != null && (mMessage.titleIcon.equalsIgnoreCase("tips") || mMessage.titleIcon.equalsIgnoreCase("news")))
            {
                DrawableCompat.setTint(mTitleLayout.getBackground(), ContextCompat.getColor(view.getContext(), R.color.FunBridgeBleuFonce));
            }

            // Body
            if( mMessage.richBody != null )
            {
                // Raw newlines are converted to <br> because HTML parsing would otherwise collapse
                // them into spaces.
                mText.setText(TextUtils.fromHtml(mMessage.richBody.replaceAll("\n", "<br>")));
            }

            // Runs on every view creation, so a recreated dialog sends the read mark again.
            sendMessageRead();

            AppsFlyerManager.Companion.tagPopup(mMessage.campaignId,
                    CurrentSession.getPlayerInfo().playerID, mMessage.origin);
            ClevertapManager.Companion.tagPopupDisplayed(requireContext(), mMessage);
        }
        else
        {
            this.dismiss();
        }
    }

    private void sendMessageRead()
    {
        // On stocke le message en read
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        ArrayList<String> aMessages = new ArrayList<String>();
        aMessages.add(mMessage.ID);
        bundle.putSerializable("listID", aMessages);
        // A one-element id list is sent. The reply goes to the parent activity's handler under
        // GET_LIVE_EVENTS_AND_MATCHES rather than to this fragment.
        new Communicator<SetMessageReadResponse>
                (true, bundle, getParent().getHandler(), URL.Url.SETMESSAGEREAD, INTERNAL_MESSAGES.GET_LIVE_EVENTS_AND_MATCHES, getActivity(),
                        new TypeReference<FbResponse<SetMessageReadResponse>>() {}).start();
    }

    private void setBackgroundDrawable(Drawable aDrawable)
    {
        if( getDialog().getWindow() != null )
            getDialog().getWindow().setBackgroundDrawable(aDrawable);
    }

    //------------------------
    // Action onClickListeners
    //------------------------
    public void onActionButtonClicked()
    {
        // Delegates navigation to Utils, based on the message's redirection data, with null as the
        // third argument.
        Utils.setCommuniqueRedirection(getParent(), mMessage, null);
    }

    // The same actions as the listeners set in onViewCreated (see CommuniqueDialogFragment_ViewBinding).
    void onClick()
    {
        dismiss();
        onActionButtonClicked();
        AppsFlyerManager.Companion.tagPopupClick(mMessage.campaignId,
                CurrentSession.getPlayerInfo().playerID, mMessage.origin);
        ClevertapManager.Companion.tagPopupClicked(requireContext(), mMessage);
    }

    /**
     * Same sequence as the close button listener: tag the close, then dismiss.
     */
    void onCloseClick()
    {
        ClevertapManager.Companion.tagPopupClosed(requireContext(), mMessage);
        dismiss();
    }

    @Override
    public void refreshParentState() {

    }
}
