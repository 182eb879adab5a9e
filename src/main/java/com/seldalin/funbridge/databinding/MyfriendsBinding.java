/*
 * Binds the friends screen layout, rooted at a LinearLayout, with one field per id: the inflate
 * overloads build R.layout.myfriends, and bind fills the binding from its root. Seven children are
 * required: the empty-state layout and its text, the two tab views, the tab legend, the tab bar
 * and the title. If any of these is absent, binding ends with a NullPointerException naming it.
 * All other children are looked up without a check and stored as null when the tree lacks them, so
 * callers must test those @Nullable fields before use. The second tab's legend is searched for
 * only inside the second tab view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.CustomViewFlipper;
import com.seldalin.funbridge.viewutils.GridRecyclerViewWithAutoFit;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class MyfriendsBinding implements ViewBinding {
    /**
     * Root cast to LinearLayout in bind; also what getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @Nullable
    public final NexaRegular help;

    @Nullable
    public final NexaRegularButton myfriendsAdd;

    @NonNull
    public final LinearLayout myfriendsEmpty;

    @NonNull
    public final NexaRegular myfriendsEmptyText;

    @Nullable
    public final GridView myfriendsGridView1;

    @Nullable
    public final GridRecyclerViewWithAutoFit myfriendsRecyclerView;

    @Nullable
    public final NexaXBold myfriendsRequestTitle;

    @Nullable
    public final NexaRegular myfriendsRequestnotifs;

    @Nullable
    public final ListView myfriendsRequestresults;

    @Nullable
    public final LinearLayout myfriendsRequestresultsEmpty;

    @Nullable
    public final NexaRegularButton myfriendsRequests;

    @Nullable
    public final CustomViewFlipper myfriendsRequestzone;

    /**
     * The four search tab containers are looked up separately, so any subset of them may be null.
     */
    @Nullable
    public final LinearLayout myfriendsSearchTab0;

    @Nullable
    public final LinearLayout myfriendsSearchTab1;

    @Nullable
    public final LinearLayout myfriendsSearchTab2;

    @Nullable
    public final LinearLayout myfriendsSearchTab3;

    @Nullable
    public final ImageView myfriendsSearchbutton;

    @Nullable
    public final ListView myfriendsSearchresults;

    @Nullable
    public final EditText myfriendsSearchtext;

    @Nullable
    public final LinearLayout myfriendsSuggestionsEmpty;

    @Nullable
    public final GridView myfriendsSuggestionsGrid;

    /**
     * Typed as plain View, so any view class with this id is accepted; the second tab is also the
     * search scope for myfriendsTabLegend1.
     */
    @NonNull
    public final View myfriendsTab1;

    @NonNull
    public final View myfriendsTab2;

    @NonNull
    public final NexaRegular myfriendsTabLegend;

    /**
     * Null if myfriendsTab2 has no descendant with the legend id.
     */
    @Nullable
    public final NexaRegular myfriendsTabLegend1;

    @Nullable
    public final NexaRegular myfriendsTabLegend2;

    @NonNull
    public final LinearLayout myfriendsTabbar;

    @NonNull
    public final NexaRegular myfriendsTitle;

    @Nullable
    public final LinearLayout newmessageSearchTabbar;

    @Nullable
    public final NexaRegular view1;

    private MyfriendsBinding(@NonNull LinearLayout rootView, @Nullable NexaRegular help,
            @Nullable NexaRegularButton myfriendsAdd, @NonNull LinearLayout myfriendsEmpty,
            @NonNull NexaRegular myfriendsEmptyText, @Nullable GridView myfriendsGridView1,
            @Nullable GridRecyclerViewWithAutoFit myfriendsRecyclerView,
            @Nullable NexaXBold myfriendsRequestTitle, @Nullable NexaRegular myfriendsRequestnotifs,
            @Nullable ListView myfriendsRequestresults,
            @Nullable LinearLayout myfriendsRequestresultsEmpty,
            @Nullable NexaRegularButton myfriendsRequests,
            @Nullable CustomViewFlipper myfriendsRequestzone,
            @Nullable LinearLayout myfriendsSearchTab0, @Nullable LinearLayout myfriendsSearchTab1,
            @Nullable LinearLayout myfriendsSearchTab2, @Nullable LinearLayout myfriendsSearchTab3,
            @Nullable ImageView myfriendsSearchbutton, @Nullable ListView myfriendsSearchresults,
            @Nullable EditText myfriendsSearchtext,
            @Nullable LinearLayout myfriendsSuggestionsEmpty,
            @Nullable GridView myfriendsSuggestionsGrid, @NonNull View myfriendsTab1,
            @NonNull View myfriendsTab2, @NonNull NexaRegular myfriendsTabLegend,
            @Nullable NexaRegular myfriendsTabLegend1, @Nullable NexaRegular myfriendsTabLegend2,
            @NonNull LinearLayout myfriendsTabbar, @NonNull NexaRegular myfriendsTitle,
            @Nullable LinearLayout newmessageSearchTabbar, @Nullable NexaRegular view1) {
        this.rootView = rootView;
        this.help = help;
        this.myfriendsAdd = myfriendsAdd;
        this.myfriendsEmpty = myfriendsEmpty;
        this.myfriendsEmptyText = myfriendsEmptyText;
        this.myfriendsGridView1 = myfriendsGridView1;
        this.myfriendsRecyclerView = myfriendsRecyclerView;
        this.myfriendsRequestTitle = myfriendsRequestTitle;
        this.myfriendsRequestnotifs = myfriendsRequestnotifs;
        this.myfriendsRequestresults = myfriendsRequestresults;
        this.myfriendsRequestresultsEmpty = myfriendsRequestresultsEmpty;
        this.myfriendsRequests = myfriendsRequests;
        this.myfriendsRequestzone = myfriendsRequestzone;
        this.myfriendsSearchTab0 = myfriendsSearchTab0;
        this.myfriendsSearchTab1 = myfriendsSearchTab1;
        this.myfriendsSearchTab2 = myfriendsSearchTab2;
        this.myfriendsSearchTab3 = myfriendsSearchTab3;
        this.myfriendsSearchbutton = myfriendsSearchbutton;
        this.myfriendsSearchresults = myfriendsSearchresults;
        this.myfriendsSearchtext = myfriendsSearchtext;
        this.myfriendsSuggestionsEmpty = myfriendsSuggestionsEmpty;
        this.myfriendsSuggestionsGrid = myfriendsSuggestionsGrid;
        this.myfriendsTab1 = myfriendsTab1;
        this.myfriendsTab2 = myfriendsTab2;
        this.myfriendsTabLegend = myfriendsTabLegend;
        this.myfriendsTabLegend1 = myfriendsTabLegend1;
        this.myfriendsTabLegend2 = myfriendsTabLegend2;
        this.myfriendsTabbar = myfriendsTabbar;
        this.myfriendsTitle = myfriendsTitle;
        this.newmessageSearchTabbar = newmessageSearchTabbar;
        this.view1 = view1;
    }

    /**
     * Returns the stored root typed as LinearLayout, narrowing the interface's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyfriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyfriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields layout params fit for that parent while
        // leaving the view unattached until the branch below.
        View root = inflater.inflate(R.layout.myfriends, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, else a NullPointerException is
            // thrown.
            parent.addView(root);
        }
        // Binds the new root, not parent, so lookups cover only the inflated tree.
        return bind(root);
    }

    @NonNull
    public static MyfriendsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view;
        // views absent from some layout variants may stay null.
        int id;
        missingId: {
            // Optional lookups pass the id straight to findChildViewById and never assign id, so
            // id always names a required view when the block is left.
            NexaRegular help = ViewBindings.findChildViewById(rootView, R.id.help);

            NexaRegularButton myfriendsAdd = ViewBindings.findChildViewById(rootView, R.id.myfriends_add);

            // Required lookups set id, find the view and break on null; e.g. a tree with
            // myfriends_empty but no myfriends_empty_text breaks at the next check with id set to
            // the text's id.
            id = R.id.myfriends_empty;
            LinearLayout myfriendsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsEmpty == null) {
                break missingId;
            }

            id = R.id.myfriends_empty_text;
            NexaRegular myfriendsEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsEmptyText == null) {
                break missingId;
            }

            // An optional view whose class differs from its field type still throws a
            // ClassCastException on assignment, since only absence is tolerated.
            GridView myfriendsGridView1 = ViewBindings.findChildViewById(rootView, R.id.myfriends_gridView1);

            GridRecyclerViewWithAutoFit myfriendsRecyclerView = ViewBindings.findChildViewById(rootView,
                    R.id.myfriends_recycler_view);

            NexaXBold myfriendsRequestTitle = ViewBindings.findChildViewById(rootView, R.id.myfriends_request_title);

            NexaRegular myfriendsRequestnotifs = ViewBindings.findChildViewById(rootView,
                    R.id.myfriends_requestnotifs);

            ListView myfriendsRequestresults = ViewBindings.findChildViewById(rootView,
                    R.id.myfriends_requestresults);

            LinearLayout myfriendsRequestresultsEmpty = ViewBindings.findChildViewById(rootView,
                    R.id.myfriends_requestresults_empty);

            NexaRegularButton myfriendsRequests = ViewBindings.findChildViewById(rootView, R.id.myfriends_requests);

            CustomViewFlipper myfriendsRequestzone = ViewBindings.findChildViewById(rootView,
                    R.id.myfriends_requestzone);

            LinearLayout myfriendsSearchTab0 = ViewBindings.findChildViewById(rootView, R.id.myfriends_search_tab0);

            LinearLayout myfriendsSearchTab1 = ViewBindings.findChildViewById(rootView, R.id.myfriends_search_tab1);

            LinearLayout myfriendsSearchTab2 = ViewBindings.findChildViewById(rootView, R.id.myfriends_search_tab2);

            LinearLayout myfriendsSearchTab3 = ViewBindings.findChildViewById(rootView, R.id.myfriends_search_tab3);

            ImageView myfriendsSearchbutton = ViewBindings.findChildViewById(rootView, R.id.myfriends_searchbutton);

            ListView myfriendsSearchresults = ViewBindings.findChildViewById(rootView, R.id.myfriends_searchresults);

            EditText myfriendsSearchtext = ViewBindings.findChildViewById(rootView, R.id.myfriends_searchtext);

            LinearLayout myfriendsSuggestionsEmpty = ViewBindings.findChildViewById(rootView,
                    R.id.myfriends_suggestions_empty);

            GridView myfriendsSuggestionsGrid = ViewBindings.findChildViewById(rootView,
                    R.id.myfriends_suggestions_grid);

            id = R.id.myfriends_tab1;
            View myfriendsTab1 = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsTab1 == null) {
                break missingId;
            }

            // myfriendsTab2 must be checked non-null here because the legend lookup below searches
            // inside it.
            id = R.id.myfriends_tab2;
            View myfriendsTab2 = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsTab2 == null) {
                break missingId;
            }

            // Found by searching the whole tree; which legend is returned when both tabs carry
            // this id depends on the order of views in the tree.
            id = R.id.myfriends_tab_legend;
            NexaRegular myfriendsTabLegend = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsTabLegend == null) {
                break missingId;
            }

            // The second tab's legend shares the first one's id, so it is looked up inside
            // myfriendsTab2.
            NexaRegular myfriendsTabLegend1 = ViewBindings.findChildViewById(myfriendsTab2, R.id.myfriends_tab_legend);

            NexaRegular myfriendsTabLegend2 = ViewBindings.findChildViewById(rootView, R.id.myfriends_tab_legend2);

            id = R.id.myfriends_tabbar;
            LinearLayout myfriendsTabbar = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsTabbar == null) {
                break missingId;
            }

            // Last required check; once it passes every required view has been found, and only
            // optional lookups remain.
            id = R.id.myfriends_title;
            NexaRegular myfriendsTitle = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsTitle == null) {
                break missingId;
            }

            LinearLayout newmessageSearchTabbar = ViewBindings.findChildViewById(rootView,
                    R.id.newmessage_search_tabbar);

            NexaRegular view1 = ViewBindings.findChildViewById(rootView, R.id.view1);

            // The root cast comes last, so a tree missing a required child reports that child even
            // when its root is not a LinearLayout.
            return new MyfriendsBinding((LinearLayout) rootView, help, myfriendsAdd, myfriendsEmpty,
                    myfriendsEmptyText, myfriendsGridView1, myfriendsRecyclerView,
                    myfriendsRequestTitle, myfriendsRequestnotifs, myfriendsRequestresults,
                    myfriendsRequestresultsEmpty, myfriendsRequests, myfriendsRequestzone,
                    myfriendsSearchTab0, myfriendsSearchTab1, myfriendsSearchTab2,
                    myfriendsSearchTab3, myfriendsSearchbutton, myfriendsSearchresults,
                    myfriendsSearchtext, myfriendsSuggestionsEmpty, myfriendsSuggestionsGrid,
                    myfriendsTab1, myfriendsTab2, myfriendsTabLegend, myfriendsTabLegend1,
                    myfriendsTabLegend2, myfriendsTabbar, myfriendsTitle, newmessageSearchTabbar,
                    view1);
        }
        // getResourceName gives the package:type/entry form of the id; if the id is unknown to
        // these resources it throws Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
