/*
 * Adapts a list of (key, content) pairs into RecyclerView rows, followed by one extra button row
 * at the end. getItemViewType picks each row's type from the key, onCreateViewHolder builds the
 * matching view in code, and onBindViewHolder fills it. Text goes through
 * TextUtils.formatIntroductionString, and image rows split their content into names that Glide
 * loads from a path that depends on screen density. The button shows mButtonName and reports
 * clicks to the Listener. When the name is null or empty, the button is hidden.
 */
package com.seldalin.funbridge.screens.training.linintroduction;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.UtilsKT;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

import java.util.List;

public class LinIntroductionAdapter extends RecyclerView.Adapter {

    /**
     * Row view types, returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int IMAGE_VIEW = 0;
    private final int MULTIPLE_IMAGE_VIEW = 1;
    private final int TITLE_VIEW = 2;
    private final int TEXT_VIEW = 3;
    private final int BOTTOM_BUTTON = 4;
    private final int TEXT_VIEW_CENTERED = 5;

    private final Context mContext;
    Listener mListener;
    private final List<Pair<String, String>> mInstructions;
    /**
     * Computed once from the display density. It becomes a segment of every image path.
     */
    private String mDensity;
    private final String mButtonName;

    /**
     * The instructions list is kept by reference, and the item count and types are read from it on
     * each call.
     */
    public LinIntroductionAdapter(Context context, Listener listener,
                                  List<Pair<String, String>> instructions, String buttonName) {
        this.mContext = context;
        this.mListener = listener;
        this.mInstructions = instructions;
        this.mButtonName = buttonName;
        this.mDensity = UtilsKT.Companion.getDensityString(mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. An unrecognised value returns null.
        switch (viewType) {
            case IMAGE_VIEW:
                ImageView view = new ImageView(parent.getContext());
                return new ImageViewHolder(view);
            case MULTIPLE_IMAGE_VIEW:
                // Starts as an empty, horizontal, centered row. The images are added at bind time.
                LinearLayout layout = new LinearLayout(parent.getContext());
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setGravity(Gravity.CENTER);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                return new MultipleImageViewHolder(layout);
            case TITLE_VIEW:
                NexaXBold text = new NexaXBold(parent.getContext());
                text.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                // Titles are drawn at 17sp, with dp9 of padding above and below.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                int paddingVertical = mContext.getResources().getDimensionPixelSize(R.dimen.dp9);
                text.setPadding(0, paddingVertical, 0, paddingVertical);

                return new TextViewHolder(text);
            case TEXT_VIEW_CENTERED:
                NexaRegular textView = new NexaRegular(parent.getContext());
                textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);

                return new TextViewHolder(textView);

            case TEXT_VIEW:
                NexaRegular view2 = new NexaRegular(parent.getContext());
                return new TextViewHolder(view2);
            case BOTTOM_BUTTON:
                // Inflating against the parent applies its layout params. Passing false leaves
                // attaching the view to the RecyclerView.
                View button = LayoutInflater.from(mContext).inflate(R.layout.green_button, parent, false);
                return new ButtonViewHolder(button);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again at bind time, and it must match the type used at creation for
        // the holder casts below to hold.
        if (getItemViewType(position) == TEXT_VIEW) {
            TextViewHolder text = (TextViewHolder) holder;
            text.mText.setText(TextUtils.formatIntroductionString(mContext, mInstructions.get(position).second, R.color.blue800));
        }
        else if (getItemViewType(position) == MULTIPLE_IMAGE_VIEW) {
            // For example, the content "two-clubs,heart" splits into "two-clubs" and "heart".
            // These become "two_clubs" and "heart", giving two ImageViews.
            String[] images = mInstructions.get(position).second.split(",");

            MultipleImageViewHolder imagesHolder = (MultipleImageViewHolder)holder;
            // Drop images left over from a previously bound item
            imagesHolder.mLinear.removeAllViews();
            for (String image1 : images) {
                String image = image1.replaceAll("-", "_");
                ImageView imageView = new ImageView(this.mContext);
                // A weight of 1.0 on each image makes them share the row's width equally.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

                int padding = mContext.getResources().getDimensionPixelSize(R.dimen.dp5);
                imageView.setPadding(padding, padding, padding, padding);

                // The image path is built from the density and the image name plus ".png". The
                // ObjectKey signature is part of Glide's cache key, and SIZE_ORIGINAL with
                // centerInside loads the full-size image, then scales it down to fit.
                Glide.with(mContext)
                        .load("https://res.cloudinary.com/goto-games/image/upload/lin/" + this.mDensity + "/" + image + ".png")
                        .signature(new ObjectKey("3"))
                        .centerInside()
                        .override(Target.SIZE_ORIGINAL)
                        .into(imageView);
                imagesHolder.mLinear.addView(imageView);
            }
        }
        else if (getItemViewType(position) == TITLE_VIEW) {
            TextViewHolder text = (TextViewHolder) holder;
            text.mText.setText(TextUtils.formatIntroductionString(mContext, mInstructions.get(position).second, R.color.blue800));
        }
        else if (getItemViewType(position) == TEXT_VIEW_CENTERED) {
            TextViewHolder text = (TextViewHolder) holder;
            // Gravity is applied again on every bind, in addition to when the view is created.
            text.mText.setGravity(Gravity.CENTER_HORIZONTAL);
            text.mText.setText(TextUtils.formatIntroductionString(mContext, mInstructions.get(position).second, R.color.blue800));
        }
        else if (getItemViewType(position) == BOTTOM_BUTTON) {
            // A null or empty name hides the button, but the row itself is still counted.
            if (mButtonName != null && !mButtonName.isEmpty()) {
                ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;

                buttonHolder.mButton.setVisibility(View.VISIBLE);
                buttonHolder.mButton.setText(mButtonName);
                // Each bind replaces the previous listener, so a recycled holder never keeps a
                // stale one.
                buttonHolder.mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onAdapterButtonClicked();
                    }
                });
            }
            else {
                ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
                buttonHolder.mButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters. The size check runs before get, so the extra last position never reaches the
     * list. "image" is tested before "title", so a key such as "title-image" gives a
     * multiple-image row. "centered-text" must match exactly, whereas the other keys only need to
     * contain their word.
     */
    @Override
    public int getItemViewType(int position) {

        // Last item is the bottom button
        if (position == mInstructions.size())
            return BOTTOM_BUTTON;

        // Check if we are in an image item (or multiple image)
        if (mInstructions.get(position).first.contains("image"))
            return MULTIPLE_IMAGE_VIEW;

        else if (mInstructions.get(position).first.contains("title"))
            return TITLE_VIEW;

        else if (mInstructions.get(position).first.equals("centered-text"))
            return TEXT_VIEW_CENTERED;

        else
            return TEXT_VIEW;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the button row, so an empty instruction list still shows one row, the
        // button.
        return mInstructions.size() + 1;
    }

    public interface Listener {

        void onAdapterButtonClicked();
    }

    /**
     * Wraps a bare ImageView created in code.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        protected ImageView mImage;

        public ImageViewHolder(ImageView view) {
            super(view);
            mImage = view;
        }
    }

    /**
     * Wraps the horizontal layout that image rows are filled into.
     */
    public static class MultipleImageViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout mLinear;

        public MultipleImageViewHolder(LinearLayout linearLayout) {
            super(linearLayout);
            mLinear = linearLayout;
        }
    }

    /**
     * Shared by the title, plain-text and centered-text rows.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        protected TextView mText;

        public TextViewHolder(TextView view) {
            super(view);
            mText = view;
        }
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.green_button)
        NexaXButton mButton;

        View mView;

        public ButtonViewHolder(View view) {
            super(view);
            // ButterKnife fills mButton through the generated binding. mView keeps the root view.
            ButterKnife.bind(this, view);
            mView = view;
        }
    }
}
