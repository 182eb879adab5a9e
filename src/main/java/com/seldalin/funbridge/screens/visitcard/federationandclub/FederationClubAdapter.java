/*
 * Lists either federations or clubs in one RecyclerView, never both: when the federation list is
 * non-null and non-empty every row is a federation, otherwise every row comes from the club list.
 * getItemCount and onBindViewHolder make that same choice, so a position always indexes the list
 * being shown. Each row reuses one layout, with a flag, a title, a subtitle and a button. Tapping
 * a row's button hands its Federation or Club to the Listener given to the constructor.
 */
package com.seldalin.funbridge.screens.visitcard.federationandclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.webservices.Club;
import com.seldalin.funbridge.webservices.Federation;

import java.util.List;

public class FederationClubAdapter extends RecyclerView.Adapter  {
    private final Context mContext;

    public void setClubSize(int mClubSize) {
        this.mClubSize = mClubSize;
    }

    private int mClubSize;

    public interface Listener {
        void onFederationClicked(Federation fede);
        void onClubClicked(Club club);
    }

    private final List<Federation> mFederationList;
    private final List<Club> mClubList;
    /**
     * Called from the button click listeners set during binding, so it must be non-null by the
     * time a row is tapped.
     */
    Listener mListener;

    /**
     * The lists are stored by reference rather than copied, so later changes to them appear once
     * the adapter is notified.
     */
    public FederationClubAdapter(Context context, Listener listener, List<Federation> federationList, List<Club> clubList, int clubSize) {
        mContext = context;
        mListener = listener;
        mFederationList = federationList;
        mClubList = clubList;
        mClubSize = clubSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.federation_club_view_holder, parent, false);
        return new FederationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FederationViewHolder federationViewHolder = (FederationViewHolder)holder;
        // This is the same test as in getItemCount, so position is always within the list being
        // displayed.
        if (mFederationList != null && !mFederationList.isEmpty()) {
            final Federation fede = mFederationList.get(position);

            // The flag is made visible on every bind because the club branch hides it and holders
            // are recycled.
            federationViewHolder.mFlag.setVisibility(View.VISIBLE);
            // For example, short name "ABC" and name "Example" give the subtitle "ABC", then the
            // FBtiret string, then "Example", separated by spaces.
            if (fede.getCountryCode() != null && !fede.getCountryCode().isEmpty()) {
                federationViewHolder.mTitle.setText(fede.getCountry());
                federationViewHolder.mSubtitle.setText(String.format("%s %s %s", fede.getShortName(), mContext.getString(R.string.FBtiret), fede.getName()));
                CacheDrapeau.loadBitmap(mContext, fede.countryCode, ((FederationViewHolder) holder).mFlag);
            }
            else{
                // Without a country code, the flag comes from a resource looked up by the
                // federation's short name instead of from the flag cache.
                federationViewHolder.mFlag.setImageResource(FEDERATION.getFlagForFederationList(fede.getShortName()));
                federationViewHolder.mTitle.setText(fede.getShortName());
                federationViewHolder.mSubtitle.setText(fede.getName());
            }
            // A new listener replaces the previous row's listener on each bind and captures this
            // row's federation.
            federationViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFederationClicked(fede);
                }
            });
        }
        else{
            // The club list must be non-null here, since this branch runs whenever the federation
            // list is null or empty.
            final Club club = mClubList.get(position);
            federationViewHolder.mFlag.setVisibility(View.GONE);
            federationViewHolder.mTitle.setText(club.getName());
            // Parts are appended in the order address, city, zip code, country, with no separator,
            // and null parts are skipped; address "A" and city "B" give "AB".
            StringBuilder builder = new StringBuilder();
            if(club.getAddress()!=null){
                builder.append(club.getAddress());
            }
            if(club.getCity()!=null){
                builder.append(club.getCity());
            }
            if(club.getZipCode()!=null){
                builder.append(club.getZipCode());
            }
            if(club.getCountry()!=null){
                builder.append(club.getCountry());
            }
            federationViewHolder.mSubtitle.setText(builder);
            federationViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClubClicked(club);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mFederationList != null && !mFederationList.isEmpty())
            return mFederationList.size();
        else
            return mClubList.size();
    }

    static class FederationViewHolder extends RecyclerView.ViewHolder {
        ImageView mFlag;
        NexaXBold mTitle;
        NexaRegular mSubtitle;
        NexaRegularButton mButton;

        FederationViewHolder(View view) {
            super(view);
            mFlag = view.findViewById(R.id.vh_federation_club_flag);
            mTitle = view.findViewById(R.id.vh_federation_club_title);
            mSubtitle = view.findViewById(R.id.vh_federation_club_subtitle);
            mButton = view.findViewById(R.id.vh_federation_club_button);
        }
    }
}
