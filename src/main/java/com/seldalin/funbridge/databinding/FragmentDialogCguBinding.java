/*
 * Binds the fragment_dialog_cgu layout, whose root is a LinearLayout, to eight typed views.
 * inflate builds the tree and hands it to bind, which finds each view by id in a fixed order. It
 * then passes the views and the root to the private constructor. Any absent id stops binding with
 * a NullPointerException naming it, so callers get either a binding with every field set or none
 * at all.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FragmentDialogCguBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as LinearLayout, a type that bind enforces by
     * casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NexaXButton cguDialogButton;

    @NonNull
    public final CheckBox cguDialogCheckBox;

    @NonNull
    public final RelativeLayout cguDialogCheckBoxLayout;

    @NonNull
    public final NexaRegular cguDialogCheckBoxText;

    @NonNull
    public final NexaRegular cguDialogMainText;

    @NonNull
    public final NexaXBold cguDialogTitle;

    @NonNull
    public final RelativeLayout cguDialogTitleLayout;

    @NonNull
    public final ImageView cguDialogTopIcon;

    private FragmentDialogCguBinding(@NonNull LinearLayout rootView, @NonNull NexaXButton cguDialogButton,
            @NonNull CheckBox cguDialogCheckBox, @NonNull RelativeLayout cguDialogCheckBoxLayout,
            @NonNull NexaRegular cguDialogCheckBoxText, @NonNull NexaRegular cguDialogMainText,
            @NonNull NexaXBold cguDialogTitle, @NonNull RelativeLayout cguDialogTitleLayout,
            @NonNull ImageView cguDialogTopIcon) {
        this.rootView = rootView;
        this.cguDialogButton = cguDialogButton;
        this.cguDialogCheckBox = cguDialogCheckBox;
        this.cguDialogCheckBoxLayout = cguDialogCheckBoxLayout;
        this.cguDialogCheckBoxText = cguDialogCheckBoxText;
        this.cguDialogMainText = cguDialogMainText;
        this.cguDialogTitle = cguDialogTitle;
        this.cguDialogTitleLayout = cguDialogTitleLayout;
        this.cguDialogTopIcon = cguDialogTopIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogCguBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach, so the returned root has no parent
        // and no layout params taken from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogCguBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout's own root because attachToRoot is false; if attaching is asked for,
        // it is done next by hand.
        View root = inflater.inflate(R.layout.fragment_dialog_cgu, parent, false);
        // Requires parent to be non-null when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow a fixed order, so when several ids are absent only the earliest is reported.
     * For example, with both cgu_dialog_checkBox_text and cgu_dialog_top_icon missing, the error
     * names cgu_dialog_checkBox_text.
     */
    @NonNull
    public static FragmentDialogCguBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.cgu_dialog_button;
            NexaXButton cguDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogButton == null) {
                break missingId;
            }

            id = R.id.cgu_dialog_checkBox;
            CheckBox cguDialogCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogCheckBox == null) {
                break missingId;
            }

            id = R.id.cgu_dialog_checkBox_layout;
            RelativeLayout cguDialogCheckBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogCheckBoxLayout == null) {
                break missingId;
            }

            id = R.id.cgu_dialog_checkBox_text;
            NexaRegular cguDialogCheckBoxText = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogCheckBoxText == null) {
                break missingId;
            }

            id = R.id.cgu_dialog_main_text;
            NexaRegular cguDialogMainText = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogMainText == null) {
                break missingId;
            }

            id = R.id.cgu_dialog_title;
            NexaXBold cguDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogTitle == null) {
                break missingId;
            }

            id = R.id.cgu_dialog_title_layout;
            RelativeLayout cguDialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogTitleLayout == null) {
                break missingId;
            }

            id = R.id.cgu_dialog_top_icon;
            ImageView cguDialogTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (cguDialogTopIcon == null) {
                break missingId;
            }

            // The root cast comes last, after all eight lookups; a root that is not a LinearLayout
            // then throws ClassCastException rather than the missing-view error.
            return new FragmentDialogCguBinding((LinearLayout) rootView, cguDialogButton, cguDialogCheckBox,
                    cguDialogCheckBoxLayout, cguDialogCheckBoxText, cguDialogMainText, cguDialogTitle,
                    cguDialogTitleLayout, cguDialogTopIcon);
        }
        // id holds the id of the lookup that failed, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
