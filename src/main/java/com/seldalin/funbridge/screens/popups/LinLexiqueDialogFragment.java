/*
 * Shows a dialog with a title and a description, both given as HTML strings, plus a button that
 * closes it. newInstance packs the title, description and an int code into the fragment's argument
 * bundle. onCreateView inflates the layout, wires the button to dismiss(), and renders whichever
 * of the two strings are present.
 */
package com.seldalin.funbridge.screens.popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public class LinLexiqueDialogFragment extends DialogFragment
{

    NexaXBold mTitle;
    NexaRegular mDesc;
    private NexaXBold okBtn;

    public LinLexiqueDialogFragment() {
    }

    /**
     * Values go into the argument bundle rather than fields, because Android restores that bundle
     * when it recreates the fragment.
     */
    public static DialogFragment newInstance(int code, String title, String desc)
    {
        DialogFragment frag = new LinLexiqueDialogFragment();

        Bundle args = new Bundle();
        args.putString( "args_lin_title", title );
        args.putString( "args_lin_desc", desc );
        args.putInt ( "args_lin_code", code );

        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_lin_lexique, container, false);

        mTitle = (NexaXBold)view.findViewById(R.id.dialog_lin_lexique_title);
        mDesc = (NexaRegular)view.findViewById(R.id.dialog_lin_lexique_desc);


        okBtn = (NexaXBold)view.findViewById(R.id.dialog_lin_lexique_ok);
        okBtn.setOnClickListener(v ->
        {
            dismiss();

        });

        // If the bundle or the title is missing, the title view keeps whatever text the layout
        // gives it.
        if (getArguments() != null && getArguments().getString("args_lin_title") != null) {
            mTitle.setText(TextUtils.fromHtml(getArguments().getString("args_lin_title")));
        }

        if (getArguments() != null && getArguments().getString("args_lin_desc") != null) {
            // The regex "\\\\" matches one literal backslash, and every match is removed before
            // HTML parsing. For example, a description of It\'s shows as It's.
            mDesc.setText(TextUtils.fromHtml(getArguments().getString("args_lin_desc").replaceAll("\\\\", "")));
        }


        return view;
    }

    /** The OK button's action (see LinLexiqueDialogFragment_ViewBinding). */
    void onClick() {
        dismiss();
    }
}
