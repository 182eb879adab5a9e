/*
 * Shows a two-page learning menu in a ViewFlipper: page 0 is an expandable list with one group per
 * SB tag (the count comes from Utils.getLinSBCounts) whose children are chapters, and page 1 lists
 * the deals (LINdonne) of one chosen chapter. onResume rebuilds linChapters from the
 * FunBridgeLinPreferences file, and choosing a chapter copies that chapter's deals into
 * listDonnes, which both the deal adapter and mDealIndex index into. A direct-access button is
 * relabelled from chapter or deal statuses and, when clicked, parses its own text to decide what
 * to open. Deal clicks open an introduction screen, request a learning tournament whose reply
 * comes back through onHandle, or start GameActivityLIN, and each of these paths reports
 * progression to the server. Flags set in onActivityResult are read and cleared by the next
 * onResume.
 */
package com.seldalin.funbridge.screens.training;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.andenginebased.GameActivityLIN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetLearningProgression;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.lin.DescriptionParser;
import com.seldalin.funbridge.utils.lin.LINchapter;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.utils.lin.LinUtils;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for group expand and collapse, chapter clicks, deal row clicks and
 * handler messages that the parent activity forwards while this fragment is registered between
 * onResume and onPause.
 */
public class LinMenuFragment extends FunBridgeFragment implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener, FunBridgeActivity.OnHandleListener {

    private ExpandableListView expListView;
    private ListView listViewDonnes;
    private ViewFlipper flipper;
    private TextView subTitle;
    private TextView imageSubTitle;
    private ImageView bg;

    /**
     * Outer index is the SB number minus one and inner index is the chapter order from
     * DescriptionParser; the list is replaced on every onResume, so statuses read from preferences
     * stay current.
     */
    private List<List<LINchapter>> linChapters = new ArrayList<>();
    /**
     * Holds the deals of the chapter on page 1; updateListDonnes clears and refills this same list
     * object, because the deal adapter and mDealIndex both refer to it.
     */
    private List<LINdonne> listDonnes;

    /**
     * 1-based group number of the last chosen chapter, -1 until one is chosen; together with a
     * non-empty chapterSelected it makes onResume reopen the deal page.
     */
    private int sbSelected = -1;
    /**
     * Cleared to "" when back returns to the chapter page, which stops onResume from flipping to
     * the deals again.
     */
    private String chapterSelected = "";
    public int NB_SPELA_BRIDGE;
    /**
     * Group that the direct-access button refers to; set by onGroupExpand and handleChildClick and
     * used to pick the chapter list for button labels.
     */
    private int mGroupPosition = 0;
    /**
     * Position in listDonnes of the deal last passed to setLearningProgression; onHandle uses it
     * to choose the deal put into the game intent.
     */
    private int mDealIndex;

    private BaseExpandableListAdapter expListAdapter;
    private AdapterLinDonnes listDonnesAdapter ;
    private NexaXBold directAccessBtn;
    private SharedPreferences mLinPrefs;

    /**
     * Set by onActivityResult from the result or request code and consumed once by onResume to
     * decide which page and button state to restore.
     */
    private boolean mFromIntro;
    private boolean mFromIntroButton;
    private boolean mFromDonne;
    /**
     * True while the button shows a chapter label, so a click treats the digits in its text as a
     * chapter number rather than a deal.
     */
    private boolean mIsChapter;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // global is a field of FunBridgeFragment and is returned as this fragment's root view.
        global = inflater.inflate(R.layout.new_fichierslin, container, false);

        this.bg = global.findViewById(R.id.lin_bg);
        this.subTitle = global.findViewById(R.id.lin_launcher_subtitle);
        this.imageSubTitle = global.findViewById(R.id.lin_launcher_image_subtitle);

        // An existing list is kept when the view is recreated, so the new adapter below shows the
        // deals that were already loaded.
        if(listDonnes == null)
            listDonnes = new ArrayList<>();

        directAccessBtn = global.findViewById(R.id.lin_launcher_direct_access);

        expListView = global.findViewById(R.id.lin_launcher_list);
        // The default indicator is removed because getGroupView draws and animates its own arrow.
        expListView.setGroupIndicator(null);
        expListAdapter = new AdapterLin();
        expListView.setAdapter(expListAdapter);
        expListView.setOnChildClickListener(this);
        expListView.setOnGroupCollapseListener(this);
        expListView.setOnGroupExpandListener(this);

        listViewDonnes = global.findViewById(R.id.lin_launcher_list_donnes);
        listDonnesAdapter = new AdapterLinDonnes();
        listViewDonnes.setAdapter(listDonnesAdapter);
        listViewDonnes.setOnItemClickListener(this);

        flipper = global.findViewById(R.id.lin_launcher_viewflipper);

        // Writes newLIN = true into the FunBridgePreferences file whenever the view is created and
        // the preferences object is non-null.
        SharedPreferences sp = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if(sp!=null){
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("newLIN",true);
            edit.apply();
        }

        directAccessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the button's current text; all non-digit characters
                // are stripped, so a label such as "Resume chapter 12" yields "12".
                String sButtonString = ((TextView) v).getText().toString();
                String iDisplayChapter = sButtonString.replaceAll("[^0-9]", "");
                // Chapter mode: chapter number N is opened as child index N-1 of the current
                // group, so chapters must be stored in numeric order starting at 1.
                if (mIsChapter && iDisplayChapter != null && !iDisplayChapter.isEmpty()) {
                    handleChildClick(mGroupPosition, Integer.parseInt(iDisplayChapter) - 1);
                    mIsChapter = false;
                }
                else if(sButtonString.contains(getString(R.string.goToChapter).replaceAll("%s", ""))){
                    if (flipper.getDisplayedChild() != 0) {
                        flipper.setInAnimation(flipper.getContext(), R.anim.flipinnext);
                        flipper.setOutAnimation(flipper.getContext(), R.anim.flipoutnext);
                        flipper.showPrevious();
                        handleChildClick(mGroupPosition, Integer.parseInt(iDisplayChapter) - 1);
                    }
                } else {
                    // Deal mode: the text after the first ':' is trimmed and compared with deal
                    // names, e.g. "label: 4B" gives "4B"; only the deal whose name matches is
                    // acted on.
                    for (LINdonne lineDeFichierDone : listDonnes) {
                        String[] sStringParts = sButtonString.split(":");
                        if (sStringParts.length > 1 && sStringParts[1] != null && lineDeFichierDone.name.equals(sStringParts[1].trim())) {
                            // Keys are compared lower-cased with equals, so "Introduction" and
                            // "PracticeDeal" both match here.
                            if (lineDeFichierDone.key.toLowerCase().equals("introduction"))
                                launchIntroduction(lineDeFichierDone);
                            else if (lineDeFichierDone.key.toLowerCase().equals("practicedeal"))
                                requestPlayLearningTournament(lineDeFichierDone);
                            else {
                                if (iDisplayChapter != null && !iDisplayChapter.isEmpty()){
                                    // Other deals open only when the digits of the button text
                                    // equal the digits of the deal name, e.g. button digits "4"
                                    // and deal name "Deal 4" both give "4".
                                    if(iDisplayChapter.equals(lineDeFichierDone.name.replaceAll("[^0-9]", ""))) {
                                        manageClickOnDeal(lineDeFichierDone);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        return global;
    }

    /**
     * Marks the introduction done synchronously with commit, sets it FINISHED and reports it with
     * isIntro so status 2 is sent, then opens the LIN_INTRODUCTION screen with the deal and the
     * button label.
     */
    private void launchIntroduction(LINdonne lineDeFichierDone) {
        SharedPreferences sShP = getContext().getSharedPreferences("FunBridgeLinPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sShP.edit();
        edit.putBoolean(lineDeFichierDone.getPreferenceKey(), true);
        edit.commit();
        lineDeFichierDone.statut = LINdonne.LINstatut.FINISHED;
        setLearningProgression(lineDeFichierDone, true);
        // Runs after the status change so the label passed in args_lin_button already points past
        // this introduction to the next deal or chapter.
        directAccessBtnSetTextForDonne();
        Bundle arguments = new Bundle();
        arguments.putSerializable("linDonne", lineDeFichierDone);
        arguments.putString("args_lin_button", directAccessBtn.getText().toString());
        getParent().switchContent(SCREEN.LIN_INTRODUCTION, arguments);
    }

    /**
     * Picks the button label for the expanded group: the first ON_GOING chapter gives a resume
     * label, otherwise the first NONE chapter gives a start label, otherwise the button is hidden;
     * for statuses FINISHED, ON_GOING, NONE it shows resume with chapter 2's number.
     */
    private void directAccessBtnSetTextForChapter() {
        boolean bButtonResumeChapter = false;
        boolean bButtonStartChapter = false;
        directAccessBtn.setVisibility(View.VISIBLE);

        for (LINchapter lineDeFichierChapter : linChapters.get(mGroupPosition)) {
            // The flag keeps the first match, since the loop keeps iterating after a label is set.
            if (lineDeFichierChapter.getChapterStatut() == LINdonne.LINstatut.ON_GOING && !bButtonResumeChapter) {
                directAccessBtn.setText(getString(R.string.resumeChapter, lineDeFichierChapter.getChapterNumber()));
                bButtonResumeChapter = true;
            }
        }
        if(!bButtonResumeChapter) {
            for (LINchapter lineDeFichierChapter : linChapters.get(mGroupPosition)) {
                if (lineDeFichierChapter.getChapterStatut() == LINdonne.LINstatut.NONE && !bButtonStartChapter) {
                    directAccessBtn.setText(getString(R.string.startChapter, lineDeFichierChapter.getChapterNumber()));
                    bButtonStartChapter = true;
                }
            }
        }
        if(!bButtonStartChapter && !bButtonResumeChapter) {
            directAccessBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Same priority for deals: the first ON_GOING deal gives resume, else the first NONE deal
     * gives play; if neither exists it falls back to the first chapter of the group that is NONE
     * or ON_GOING and shows a go-to label, otherwise it hides the button.
     */
    private void directAccessBtnSetTextForDonne() {
        // Deal and go-to labels are handled by the non-chapter branches of the click listener, so
        // chapter mode is switched off here.
        mIsChapter = false;
        boolean bButtonResumeDonne = false;
        boolean bButtonPlayDonne = false;
        directAccessBtn.setVisibility(View.VISIBLE);

        for (LINdonne lineDeFichierdone : listDonnes) {
            if (lineDeFichierdone.statut == LINdonne.LINstatut.ON_GOING && !bButtonResumeDonne) {
                directAccessBtn.setText(getString(R.string.resumeLinDeal, lineDeFichierdone.name));
                bButtonResumeDonne = true;
            }
        }
        if(!bButtonResumeDonne) {
            for (LINdonne lineDeFichierdone : listDonnes) {
                if (lineDeFichierdone.statut == LINdonne.LINstatut.NONE && !bButtonPlayDonne) {
                    directAccessBtn.setText(getString(R.string.playLinDeal, lineDeFichierdone.name));
                    bButtonPlayDonne = true;
                }
            }
        }
        if(!bButtonPlayDonne && !bButtonResumeDonne) {
            // Each finished chapter hides the button, and the first unfinished one shows the go-to
            // label and returns, ending the scan.
            for (LINchapter lineDeFichierChapter : linChapters.get(mGroupPosition)) {
                if(lineDeFichierChapter.getChapterStatut() == LINdonne.LINstatut.NONE || lineDeFichierChapter.getChapterStatut() == LINdonne.LINstatut.ON_GOING) {
                    directAccessBtn.setText(getString(R.string.goToChapter, lineDeFichierChapter.getChapterNumber()));
                    directAccessBtn.setVisibility(View.VISIBLE);
                    return;
                }
                else{
                    directAccessBtn.setText("");
                    directAccessBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared by chapter-row clicks and the direct-access button: stores group and chapter, refills
     * listDonnes, flips forward with the "previous" animations and recomputes the button label for
     * the deals.
     */
    private void handleChildClick(int groupPosition, int childPosition){
        LINchapter child = linChapters.get(groupPosition).get(childPosition);
        mGroupPosition = groupPosition;
        // sbSelected is 1-based while groupPosition is 0-based, because updateListDonnes subtracts
        // one again.
        sbSelected = groupPosition+1;
        chapterSelected = child.name;
        updateListDonnes(sbSelected, chapterSelected);
        listDonnesAdapter.notifyDataSetChanged();
        flipper.setInAnimation(flipper.getContext(), R.anim.flipinprevious);
        flipper.setOutAnimation(flipper.getContext(), R.anim.flipoutprevious);
        flipper.showNext();
        directAccessBtnSetTextForDonne();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterHandleListener in onPause, so onHandle receives messages only
        // while the fragment is resumed.
        getParent().registerHandleListener(this);
        updateBGdrawable();
        mLinPrefs = this.getSharedPreferences("FunBridgeLinPreferences", Context.MODE_PRIVATE);
        // Reparsed on each resume so statuses changed by a game or introduction show in the
        // chapter list.
        linChapters = parseChapters(mLinPrefs, Utils.getLinSBCounts());
        expListAdapter.notifyDataSetChanged();
        // With a single SB group its header is a blank layout, so the group is expanded
        // automatically to make its chapters visible.
        if (linChapters.size() == 1 && flipper.getDisplayedChild() == 0 ) {
            expListView.expandGroup(0);
        }
        // A chapter was chosen before leaving the screen: its deals are reloaded and the page is
        // restored according to how control came back.
        if(sbSelected > 0 && !chapterSelected.equals("")) {
            updateListDonnes(sbSelected, chapterSelected);
            // After onActivityResult saw result code 123 the deal page is shown again and the
            // label recomputed.
            if(mFromIntro) {
                flipper.showNext();
                mFromIntro = false;
                directAccessBtnSetTextForDonne();
            }
            else if (mFromIntroButton){
                flipper.showNext();
                mFromIntroButton = false;
                directAccessBtn.performClick();
                directAccessBtnSetTextForDonne();
            }
            else if (mFromDonne){
                mFromDonne = false;
                directAccessBtnSetTextForDonne();
            }
            else {
                // Otherwise the deal page is made visible if the chapter page is showing.
                if (flipper.getDisplayedChild() == 0)
                    flipper.showNext();
                directAccessBtnSetTextForDonne();
            }
        }
        // Refreshes deal rows so statuses updated by the reload are drawn.
        listDonnesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are tested before the request code, so a request 42 that returns 123 or 124
        // sets the introduction flag and not mFromDonne.
        if(resultCode == 123){
            mFromIntro = true;
        }
        else if (resultCode == 124){
            mFromIntroButton = true;
        }
        else if (requestCode == 42){
            mFromDonne = true;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks the click as consumed by this listener.
        handleChildClick(groupPosition, childPosition);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId() == listViewDonnes.getId()) {
            // The splash is turned on before dispatch to one of three handlers.
            splashON();
            // Here the introduction test is a case-sensitive contains on "Introduction", while the
            // practice-deal test lower-cases the key first.
            if(listDonnes.get(position).key.contains("Introduction")) {
                launchIntroduction(listDonnes.get(position));
            }
            else if(listDonnes.get(position).key.toLowerCase().contains("practicedeal")){
                requestPlayLearningTournament(listDonnes.get(position));
            }
            else {
                manageClickOnDeal(listDonnes.get(position));
            }
        }
    }

    /**
     * Reports progression, then starts GameActivityLIN with request code 42; when a saved step
     * exists for a deal not yet marked done, a popup offers restarting from the beginning or
     * resuming at that step.
     */
    private void manageClickOnDeal(LINdonne pLineDeFichier) {
        setLearningProgression(pLineDeFichier, false);
        final Intent intent = new Intent(getContext(), GameActivityLIN.class);
        intent.putExtra("linDonne", pLineDeFichier);
        int pos = 0;
        if(mLinPrefs != null)
            pos = mLinPrefs.getInt(pLineDeFichier.getPreferenceKeyStep(), 0);
        // When mLinPrefs is null pos stays 0, so the condition stops before mLinPrefs is
        // dereferenced.
        if(pos != 0 && !mLinPrefs.getBoolean(pLineDeFichier.getPreferenceKey(), false)) {
            // A final copy is needed for use inside the anonymous click listener.
            final int finalPos = pos;
            Utils.nativePopupDialog(getActivity(), getString(R.string.restartDealMessage), null, getString(R.string.restartDeal), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restart: the intent carries no linDonneStep extra.
                    startActivityForResult(intent, 42);
                }
            }, getString(R.string.resumeInitiation), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("linDonneStep", finalPos);
                    startActivityForResult(intent, 42);
                }
            }, false);
        }
        else
            startActivityForResult(intent, 42);
    }

    /**
     * Marks the practice deal done in preferences, sends a PLAYLEARNINGTOURNAMENT request whose
     * reply arrives as PLAY_LEARNING_TOURNAMENT in onHandle, then reports progression.
     */
    private void requestPlayLearningTournament(LINdonne pLineDeFichierDone){
        SharedPreferences.Editor editor = mLinPrefs.edit();
        editor.putBoolean(pLineDeFichierDone.getPreferenceKey(), true);
        editor.apply();

        splashON();
        // The id is SBx, the chapter without leading zeros and the deal type joined by '-', e.g.
        // chapter "03" becomes the middle part "3".
        String chapterId = pLineDeFichierDone.SBx + "-" + pLineDeFichierDone.chapter.replaceFirst("^0+","") +  "-" + pLineDeFichierDone.donneType;
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("chapterID", chapterId);
        args.putInt("conventionProfil", 4);
        args.putInt("cardsConventionProfil", 1);
        Communicator<PlayTournamentResponse> com = new Communicator<>(false, args, getParent().getHandler(),URL.Url.PLAYLEARNINGTOURNAMENT, INTERNAL_MESSAGES.PLAY_LEARNING_TOURNAMENT, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {});
        com.start();
        // This call also sets mDealIndex, which onHandle reads when the tournament reply arrives
        // to pick the deal for the game intent.
        setLearningProgression(pLineDeFichierDone, false);
    }

    /*
*  Set learning progression
*/
    private void setLearningProgression(LINdonne pLineDeFichierDone, boolean isIntro) {
        // indexOf gives -1 when the deal is not in listDonnes, and that value is then sent as
        // dealID.
        mDealIndex = listDonnes.indexOf(pLineDeFichierDone);
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("sb_id", pLineDeFichierDone.SBx);
        // Leading '0' characters are removed from the chapter string, so a chapter written "03"
        // is sent as "3"; requestPlayLearningTournament builds its chapter id the same way.
        args.putString("chapterID", pLineDeFichierDone.chapter.replaceFirst("^0+",""));
        args.putInt("dealID", mDealIndex);
        // Sends 2 when the deal's status ordinal is 2 or when reporting an introduction, otherwise
        // 1.
        args.putInt("status_ordinal", (pLineDeFichierDone.statut.ordinal() == 2 || isIntro)?2:1);
        Communicator<SetLearningProgression> com = new Communicator<>(false, args, getParent().getHandler(),URL.Url.SETLEARNINGPROGRESSION, INTERNAL_MESSAGES.SET_LEARNING_PROGRESSION, getActivity(), new TypeReference<FbResponse<SetLearningProgression>>() {});
        com.start();
    }


    @Override
    public boolean onBackPressed() {
        // On the chapter page with several groups, back collapses groups and is consumed only if
        // at least one group was actually collapsed.
        if(flipper.getDisplayedChild()==0 && linChapters.size()>1){
            boolean b = false;
            // The bound is the number of child views currently laid out in the list, not the group
            // count.
            for(int i=0; i<expListView.getChildCount(); i++){
                // collapseGroup is the left operand, so it runs for every index even after b has
                // become true.
                if(expListView.collapseGroup(i) || b)
                    b = true;
            }
            return b;
        }
        else if (flipper.getDisplayedChild()!=0){
            flipper.setInAnimation(flipper.getContext(), R.anim.flipinnext);
            flipper.setOutAnimation(flipper.getContext(), R.anim.flipoutnext);
            flipper.showPrevious();
            subTitle.setVisibility(View.VISIBLE);
            imageSubTitle.setVisibility(View.GONE);
            chapterSelected = "";
            mIsChapter = true;
            directAccessBtnSetTextForChapter();
            return true;
        }
        // A single-group list on the chapter page returns false, leaving back to the caller.
        return false;
    }

    /**
     * Takes a 1-based SB number; all chapters FINISHED gives FINISHED, some finished gives
     * ON_GOING, none finished but one ON_GOING gives ON_GOING, otherwise NONE; e.g. FINISHED,
     * NONE, NONE gives ON_GOING, and an empty group gives NONE.
     */
    private LINdonne.LINstatut getSbStatut(int pSBnumber){
        int nbChaptersFinished = 0;
        LINdonne.LINstatut rSBstatut = LINdonne.LINstatut.NONE;
        List<LINchapter> sbChapters = linChapters.get(pSBnumber-1);
        //Check Chapters statut
        for (LINchapter lineDeFichierChapter : sbChapters){
            LINdonne.LINstatut status = lineDeFichierChapter.getChapterStatut();
            if( status == LINdonne.LINstatut.ON_GOING){
                rSBstatut = LINdonne.LINstatut.ON_GOING;
            }
            else if(status == LINdonne.LINstatut.FINISHED){
                nbChaptersFinished++;
            }
        }
        //SB statut
        if(nbChaptersFinished != 0) {
            if(nbChaptersFinished == sbChapters.size()){
                rSBstatut = LINdonne.LINstatut.FINISHED;
            }
            else {
                rSBstatut = LINdonne.LINstatut.ON_GOING;
            }
        }
        return rSBstatut;
    }

    /**
     * Builds one chapter list per tag "SB1" to "SBn"; null preferences give an empty outer list.
     */
    private List<List<LINchapter>> parseChapters(SharedPreferences pShP, int pNumberSB){
        List<List<LINchapter>> chapters = new ArrayList<>();
        if(pShP != null) {
            for (int i = 0; i < pNumberSB; i++) {
                String SBtag = "SB" + (i + 1);
                List<LINchapter> chapterList = parseSB(SBtag, pShP);
                chapters.add(chapterList);
            }
        }
        return chapters;
    }

    /**
     * Chapter names and themes come from DescriptionParser for the language in R.string.lin_lang,
     * and the deals of each chapter from LinUtils with the preferences passed along.
     */
    private List<LINchapter> parseSB(String SburlString, SharedPreferences pShP){
        List<LINchapter> chapters = new ArrayList<>();
        for(String s : DescriptionParser.getChapters(getContext(), getString(R.string.lin_lang), SburlString)){
            LINchapter nchapter = new LINchapter();
            nchapter.name =  s;
            nchapter.theme = DescriptionParser.getTheme(getContext(), getString(R.string.lin_lang), SburlString, nchapter.name);
            nchapter.listDonnes = parseListDonnes(SburlString,s, pShP);

            chapters.add(nchapter);
        }
        return chapters;
    }

    /**
     * Takes a 1-based SB number and clears listDonnes first; if no chapter name matches, the list
     * stays empty and the subtitles are left unchanged.
     */
    private void updateListDonnes(int pSB, String sChapter){
        listDonnes.clear();
        for (LINchapter lineDeFichierChapter : linChapters.get(pSB-1)) {
            if (lineDeFichierChapter.name.equals(sChapter)){
                subTitle.setVisibility(View.GONE);
                imageSubTitle.setText(getString(R.string.lin_chapitre)+" "+LINdonne.getNumChapter(lineDeFichierChapter.name)+" : "+Utils.formatStringLinChapterTheme(lineDeFichierChapter.theme));
                imageSubTitle.setVisibility(View.VISIBLE);
                // addAll adds the chapter's own LINdonne objects, so status changes made through
                // listDonnes are also seen by the chapter list.
                listDonnes.addAll(lineDeFichierChapter.listDonnes);
                return;
            }
        }
    }

    private List<LINdonne> parseListDonnes(String sSB, String sChapter, SharedPreferences pShP){
        return  LinUtils.parseListDonnes(getContext(), sSB, sChapter, pShP);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBGdrawable();
    }

    /**
     * Only tablets change the background, choosing the portrait or landscape image from the
     * current orientation; called from onResume and on configuration changes.
     */
    private void updateBGdrawable(){
        if(getResources().getBoolean(R.bool.isTablette)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                bg.setImageResource(R.drawable.bg_elites_portrait);
            else
                bg.setImageResource(R.drawable.bg_elites_paysage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshParentState() {
        // Configures the MenusActivity toolbar for this screen; the home control is disabled for
        // players with a fake pseudo.
        if(getParent() instanceof MenusActivity ) {
            MenusActivity parent = (MenusActivity) getParent();
            if(CurrentSession.getPlayerInfo().isFakePseudo()) {
                parent.setHome(false);
            }
            else {
                parent.setHome(true);
            }
            parent.setBackTextVisible(false);
            parent.setHamburgerBlack(true);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.set_currentTab(SCREEN.LIN);
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Records the expanded group so button labels and chapter-mode clicks refer to it.
        mGroupPosition = groupPosition;
        mIsChapter = true;
        directAccessBtnSetTextForChapter();
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Hides the button on any collapse, even while another group stays expanded.
        directAccessBtn.setVisibility(View.GONE);
    }

    /**
     * Exposes linChapters as groups and their chapters as children; ids are all 0 and declared
     * unstable.
     */
    public class AdapterLin extends BaseExpandableListAdapter{

        @Override
        public int getGroupCount() {
            return linChapters.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return linChapters.get(i).size();
        }

        @Override
        public Object getGroup(int i) {
            return linChapters.get(i);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return linChapters.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition_i, boolean isExpanded, View convertView_i, ViewGroup parent) {
            ViewHolderGroup vh = null;
            int nsb = groupPosition_i + 1;
            // With one SB group the header is a blank layout inflated on every call, so vh stays
            // null and the block below is skipped by the same size test.
            if(linChapters.size() == 1) {
                convertView_i = getLayoutInflater().inflate(R.layout.blank_layout, parent, false);
            }
            else {
                if(convertView_i == null) {
                    convertView_i = getLayoutInflater().inflate(R.layout.fichierslin_group, parent, false);
                    vh = new ViewHolderGroup();
                    vh.nameSB = convertView_i.findViewById(R.id.fichierslin_line_name);
                    vh.container = convertView_i.findViewById(R.id.fichierslin_line_container);
                    vh.arrow = convertView_i.findViewById(R.id.linlaucher_line_arrow);
                    vh.imgChecked = convertView_i.findViewById(R.id.lin_launcher_group_check);
                    convertView_i.setTag(vh);
                } else
                    vh = (ViewHolderGroup) convertView_i.getTag();
            }
            if (linChapters.size() != 1) {
                vh.nameSB.setText(getString(R.string.lin_spela_bridge) + " " + nsb);
                vh.container.setBackgroundColor(getResources().getColor(isExpanded ? R.color.FunBridgeGris : R.color.Transparent));
                if (isExpanded) {
                    // The arrow animation is restarted on every bind to match the expanded state.
                    vh.arrow.clearAnimation();
                    Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.expand_list_indicator);
                    vh.arrow.startAnimation(a);
                } else {
                    vh.arrow.clearAnimation();
                    Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.unexpand_list_indicator);
                    vh.arrow.startAnimation(a);
                }
                //Status Image
                vh.imgChecked.setVisibility(View.INVISIBLE);
                LINdonne.LINstatut status = getSbStatut(nsb);
                switch (status) {
                    case ON_GOING:
                        vh.imgChecked.setImageResource(R.drawable.not_finished);
                        vh.imgChecked.setVisibility(View.VISIBLE);
                        break;
                    case FINISHED:
                        vh.imgChecked.setImageResource(R.drawable.finished);
                        vh.imgChecked.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            return convertView_i;
        }

        @Override
        public View getChildView(int i, int childPosition_i, boolean isLastChild, View convertView_i, ViewGroup parent) {
            ViewHolderChild vh = null;
            if(convertView_i == null) {
                convertView_i = getLayoutInflater().inflate(R.layout.fichierslin_line, parent, false);
                vh = new ViewHolderChild();
                vh.nameChapter = convertView_i.findViewById(R.id.linlauncher_line_chapitre);
                vh.theme = convertView_i.findViewById(R.id.linlauncher_line_chap_descr);
                vh.imgChecked = convertView_i.findViewById(R.id.linlaucher_line_check);
                convertView_i.setTag(vh);
            } else
                vh = (ViewHolderChild) convertView_i.getTag();
            LINchapter child = linChapters.get(i).get(childPosition_i);
            vh.nameChapter.setText(getString(R.string.lin_chapitre) + " " + LINdonne.getNumChapter(child.name));
            vh.theme.setText(Utils.formatStringLinChapterTheme(child.theme));
            //Status Image
            vh.imgChecked.setVisibility(View.INVISIBLE);
            LINdonne.LINstatut status = child.getChapterStatut();
            switch (status) {
                case ON_GOING:
                    vh.imgChecked.setImageResource(R.drawable.not_finished);
                    vh.imgChecked.setVisibility(View.VISIBLE);
                    break;
                case FINISHED:
                    vh.imgChecked.setImageResource(R.drawable.finished);
                    vh.imgChecked.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return convertView_i;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


    /**
     * Caches the row's views in its tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolderGroup {
        private TextView nameSB;
        private View container;
        private View arrow;
        private ImageView imgChecked;
    }

    private class ViewHolderChild {
        private TextView nameChapter;
        private TextView theme;
        private ImageView imgChecked;
    }

    private class ViewHolderDonne {
        private TextView name;
        private ImageView imgChecked;
        private ImageView icon;
    }

    /**
     * Lists listDonnes, the deals of the chosen chapter, with ids all 0.
     */
    public class AdapterLinDonnes extends BaseAdapter {

        @Override
        public int getCount() {
            return listDonnes.size();
        }

        @Override
        public Object getItem(int position) {
            return listDonnes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderDonne vh;
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.fichierslin_line_donne, parent, false);
                vh = new ViewHolderDonne();
                vh.icon = convertView.findViewById(R.id.lin_launcher_introduction_icon);
                vh.name = convertView.findViewById(R.id.fichierslin_line_donne_name);
                vh.imgChecked = convertView.findViewById(R.id.lin_launcher_donne_check);
                convertView.setTag(vh);
            }
            else
                vh = (ViewHolderDonne) convertView.getTag();
            LINdonne child = listDonnes.get(position);

            // The introduction icon is shown when the key lower-cased equals "introduction", and
            // hidden otherwise because rows are recycled.
            if(listDonnes.get(position).key.toLowerCase().equals("introduction")) {
                vh.icon.setVisibility(View.VISIBLE);
            } else
                vh.icon.setVisibility(View.GONE);

            vh.name.setText(child.name);
            vh.imgChecked.setVisibility(View.INVISIBLE);
            LINdonne.LINstatut status = child.statut;
            switch (status) {
                case ON_GOING:
                    vh.imgChecked.setImageResource(R.drawable.not_finished);
                    vh.imgChecked.setVisibility(View.VISIBLE);
                    break;
                case FINISHED:
                    vh.imgChecked.setImageResource(R.drawable.finished);
                    vh.imgChecked.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * msg.what is an ordinal of INTERNAL_MESSAGES; messages without a case, such as
     * SET_LEARNING_PROGRESSION, fall through with no action.
     */
    @Override
    public void onHandle(Message msg) {
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case PLAY_LEARNING_TOURNAMENT: {
                // The splash is removed whether or not the reply holds a table.
                this.splashOFF();
                Intent intent;
                PlayTournamentResponse rsp =  (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if (rsp != null && rsp.tableTournament != null) {
                    intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("tableTournament", rsp.tableTournament);
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("isFromArchives", false);
                    intent.putExtra("dealIndex", mDealIndex);
                    // The game is started with request code 42, so on return onActivityResult sets
                    // mFromDonne unless the result code is 123 or 124.
                    intent.putExtra("linDonne", listDonnes.get(mDealIndex));
                    startActivityForResult(intent, 42);
                }
            }
            break;
        }
    }
}
