/*
 * Runs the first-launch screen, which asks whether the user already has an account. "Yes" switches
 * the parent to the login screen, and "no" shows a second panel offering a first deal or an
 * initiation. For a player without a fake pseudo, either choice starts a chain of asynchronous
 * requests whose replies come back through onHandle: create an anonymous account, log in with its
 * decrypted credentials, send the stored settings, accept the terms of use if needed, then start a
 * training tournament or open the initiation. The initiation flag, set at click time, carries the
 * user's choice across that chain. Click listeners and the message listener exist only between
 * onResume and onPause, so the screen reacts only while resumed.
 */
package com.seldalin.funbridge.screens.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.FBJsonUtils;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.responses.presence.CreateAnonymousAccountResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.tracking.AppsFlyerKey;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TableTournament;
import com.seldalin.funbridge.webservices.presence.PlayerAccount;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * FirstLaunchScreen
 * Ecran utiliser uniquement au premier lancement
 */
public class FirstLaunchScreen extends FunBridgeFragment implements View.OnClickListener, FunBridgeActivity.OnHandleListener {
    /**
     * Bound once in onCreateView and used both for click dispatch by id and for switching between
     * the yes/no panel and the first-play panel.
     */
    private View yesBtn, noBtn, playMyFirstDealBtn, learnBtn, cancel, funbridgeLogo;
    private View yesNoLayout, firstPlayLayout;

    /**
     * Records which first-play button started the flow, so that onPlayerInfosSettingsSetted can
     * choose between the initiation and a training tournament after the asynchronous steps.
     */
    private boolean initiation = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        global = inflater.inflate(R.layout.funbridge_login_home, container, false);
        yesBtn = global.findViewById(R.id.login_home_yes);
        noBtn = global.findViewById(R.id.login_home_no);
        yesNoLayout = global.findViewById(R.id.login_home_yes_no_layout);
        firstPlayLayout = global.findViewById(R.id.login_home_first_play_layout);
        funbridgeLogo = global.findViewById(R.id.funbridge_logo);
        playMyFirstDealBtn = global.findViewById(R.id.play_my_first_deal_btn);
        learnBtn = global.findViewById(R.id.learn_btn);
        cancel = global.findViewById(R.id.login_home_first_cancel);

        // On est en mode forçage Beta, on change directement d'url serveur
        if(Utils.USE_GAMESDEV_SERVER){
            // When the gamesdev flag is on, the server is switched and saved as a preference
            // before this screen sends any request, so the anonymous account and the login both go
            // to that server.
            URL.setURL(URL.URLroot.GAMESDEV, URL.URLws.GAMESDEV);
            Context context = container.getContext();
            FunBridgeLoginManager.setPreference(context, URL.URLroot.GAMESDEV);
        }

        return global;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with the unregister in onPause, so request replies only reach onHandle while this
        // fragment is resumed.
        getParent().registerHandleListener(this);
        registerListeners();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        getParent().unregisterHandleListener(this);
        unregisterListeners();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    private void registerListeners(){
        // The logo only opens the server chooser when server changes are allowed, and
        // unregisterListeners checks the same condition so the two stay symmetric.
        if( Utils.canChangeServer()){
            funbridgeLogo.setOnClickListener(this);
        }
        yesBtn.setOnClickListener(this);
        noBtn.setOnClickListener(this);
        playMyFirstDealBtn.setOnClickListener(this);
        learnBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void unregisterListeners(){
        if( Utils.canChangeServer()){
            funbridgeLogo.setOnClickListener(null);
        }
        yesBtn.setOnClickListener(null);
        noBtn.setOnClickListener(null);
        playMyFirstDealBtn.setOnClickListener(null);
        learnBtn.setOnClickListener(null);
        cancel.setOnClickListener(null);
    }

    @Override
    public void onClick(View view)
    {
        if (view == null)
            return;

        int id = view.getId();
        // Dispatch compares view ids. The logo branch can only be reached when its listener was
        // set in registerListeners.
        if(id == playMyFirstDealBtn.getId()){
            AppsFlyerManager.Companion.tagFirstDeal();
            onBtnPlayMyFirstDealClicked();
        }
        else if(id == learnBtn.getId()){
            AppsFlyerManager.Companion.tagInitiation();
            onBtnLearnClicked();
        }
        else if(id == funbridgeLogo.getId()){
            FunBridgeLoginManager.displayChooseServerPopUp(getContext());
        }
        else if(id == yesBtn.getId()){
            onBtnIAlreadyHaveAnAccountClicked();
            AppsFlyerManager.Companion.tagUserQualification(AppsFlyerKey.Companion.getAF_USER_TYPE_OK());
        }
        else if(id == noBtn.getId()){
            // "No" swaps the yes/no question for the first-play choices and shows cancel. Cancel
            // reverses this but makes itself INVISIBLE, which keeps its layout space, while
            // switchButtons uses GONE.
            yesNoLayout.setVisibility(View.GONE);
            firstPlayLayout.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            AppsFlyerManager.Companion.tagUserQualification(AppsFlyerKey.Companion.getAF_USER_TYPE_KO());
        }
        else if(id == cancel.getId()){
            cancel.setVisibility(View.INVISIBLE);
            yesNoLayout.setVisibility(View.VISIBLE);
            firstPlayLayout.setVisibility(View.GONE);
        }
    }

    /** PLAY MY FIRST DEAL BTN CLICKED
     * premier jeu en mode entrainement */
    private void onBtnPlayMyFirstDealClicked(){
        initiation = false;

        /** premier jeu : sans fake pseudo, creation du compte anonymous */
        if(isFakePseudo()){
            // With a fake pseudo, account creation and login are skipped and the flow goes
            // straight to the terms check and then the training tournament.
            onPlayerInfosSettingsSetted();
        }
        else{
            requestCreateAnonymousAccount();
        }
    }

    /** LEARN BTN CLICKED
     * suivre une initiation */
    private void onBtnLearnClicked(){
        initiation = true;

        /** premier jeu : sans fake pseudo, creation du compte anonymous */
        if(isFakePseudo()){
            // With a fake pseudo, the initiation opens directly, without the terms check.
            goToInitiationScreen();
        }
        else{
            requestCreateAnonymousAccount();
        }
    }

    /** I ALREADY HAVE AN ACCOUNT BTN CLICKED
     * clic sur le bouton poru se rendre au login */
    private void onBtnIAlreadyHaveAnAccountClicked(){
        goToLoginScreen();
    }

    private void goToChooseConventionScreen() {
        getParent().switchContent(SCREEN.FIRST_LAUNCH_CONVENTION_BASE, new Bundle());
    }

    /** aller au login */
    private void goToLoginScreen() {
        getParent().switchContent(SCREEN.FIRST_LAUNCH_LOGIN, new Bundle());
    }

    private boolean isFakePseudo(){
        return CurrentSession.getPlayerInfo().isFakePseudo();
    }

    private void onCreateAnonymousAccountResponseReceived(CreateAnonymousAccountResponse rsp){
        // The player field arrives encrypted. It is decrypted with the key from Utils and parsed
        // as JSON. If parsing fails, the stack trace is printed and the chain stops there, and the
        // splash has already been turned off in onHandle.
        String paramsDecrypted = SimpleCrypto.decrypt(rsp.player, Utils.getPASSWORD_DEAL());
        PlayerAccount account = null;
        try {
            account = FBJsonUtils.parse(paramsDecrypted, PlayerAccount.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if( account != null ) {
            log("ANONYMOUS ACCOUNT CREATED");
            requestClassicLogin(account);
        }
    }

    private void onLoginCompleted(LoginResponse rsp,  Message msgHandler) {
        Context context = getContext();
        boolean isFromLogoutAction = false;
        // The login manager handles the login response first, with isFromLogoutAction false. The
        // settings request is then sent as the next step of the chain.
        FunBridgeLoginManager.onLoginResponseReceived(context, getFBApplication(), rsp, msgHandler, getHandler(), isFromLogoutAction);

        // maj des settings (conventions)
        requestSetPlayerInfosSettings();
    }

    /** si la maj des conventions c'est bien passée :
     *  displayer le panel pour accepter les CGU
     */
    private void onPlayerInfosSettingsSetted(){
        // Reads the cached player info, which is refreshed from the settings reply just before
        // this runs. Both branches end in the same choice based on the initiation flag.
        if( CurrentSession.getPlayerInfo().termsOfUseAccepted){
            if(initiation){
                goToInitiationScreen();
            }
            else{
                requestPlayTrainingTournament(1);
            }
        }
        else
        {
            // Skips the popup while a child fragment tagged CGU exists, so a repeated settings
            // reply cannot stack a second one. Its callback runs the same choice as the accepted
            // case.
            if (getChildFragmentManager().findFragmentByTag("CGU") == null) {
                displayCGUPopup(() -> {
                    if(initiation){
                        goToInitiationScreen();
                    }
                    else{
                        requestPlayTrainingTournament(1);
                    }
                });
            }
        }
    }

    @Override
    public void onHandle(Message msg)
    {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES, so a value outside the enum's range
        // throws ArrayIndexOutOfBoundsException. Each handled case turns the splash off, reads the
        // response stored under "RSP", and stops that step when it is null.
        INTERNAL_MESSAGES rspType = INTERNAL_MESSAGES.values()[msg.what];
        switch (rspType)
        {
            case CREATE_ACCOUNT_ANONYMOUS:
                splashOFF();
                CreateAnonymousAccountResponse createAnonymousAccountResponse = (CreateAnonymousAccountResponse) msg.getData().getSerializable("RSP");
                if( createAnonymousAccountResponse != null ) {
                    onCreateAnonymousAccountResponseReceived(createAnonymousAccountResponse);
                }
                break;
            // Classic and Facebook logins share one path. The return on a null response ends the
            // step just as break would.
            case LOGIN:
            case LOGIN_FACEBOOK:
                splashOFF();
                LoginResponse loginResponse = (LoginResponse) msg.getData().getSerializable("RSP");
                if( loginResponse == null )
                    return;
                onLoginCompleted(loginResponse, msg);
                break;
            case SET_PLAYER_INFO_SETTINGS:
                splashOFF();
                SetPlayerInfoSettingsResponse setPlayerInfoSettingsResponse = (SetPlayerInfoSettingsResponse) msg.getData().getSerializable("RSP");
                if( setPlayerInfoSettingsResponse != null) {
                    // maj de la cache
                    CurrentSession.setPlayerInfo(setPlayerInfoSettingsResponse.playerInfo);
                    onPlayerInfosSettingsSetted();
                }
                break;
            case PLAY_TOURNAMENT_TRAINING:
                splashOFF();
                PlayTournamentResponse playTournamentResponse = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if( playTournamentResponse != null) {
                    goToGameScreen(playTournamentResponse.tableTournament);
                }
                break;
            default:break;
        }
    }

    private void requestCreateAnonymousAccount() {
        // Skipped when the fragment is detached, where getContext would have no context to give
        // the login manager.
        if( isAdded() ) {
            splashON();
            Context context = getContext();
            FunBridgeLoginManager.requestCreateAnonymousAccount(context, getHandler());
        }
    }

    private void requestClassicLogin(PlayerAccount account) {
        splashON();
        FunBridgeLoginParams loginParams = FunBridgeLoginParams.createClassicLoginParams(account.pseudo, account.password);
        FunBridgeLoginManager.doLogin(getParent(), loginParams, getHandler());
    }

    private void requestSetPlayerInfosSettings() {
        splashON();
        // The settings string is built from the FunBridgePreferences file and sent under the key
        // "SETTINGS". Its reply comes back as SET_PLAYER_INFO_SETTINGS.
        SharedPreferences preferences = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        String currentSettings = Utils.createStringSettings(preferences);
        FunBridgeLoginManager.requestSetPlayerInfoSettings(getContext(), getHandler(), "SETTINGS", currentSettings);
    }

    /**
     * The parameter is sent as "resultType". Both callers pass 1.
     */
    private void requestPlayTrainingTournament(int waitingForResultDelay) {
        splashON();
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        SharedPreferences prefs = getParent().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // Unset preferences default to profile 0 with an empty value, for both the bidding and the
        // card conventions.
        int profile = prefs.getInt("convention", 0);
        String conv = prefs.getString("conventionFreeProfile", "");
        params.putInt("conventionProfil", profile);
        params.putString("conventionValue", conv);

        int profileCards = prefs.getInt("cardsConventionProfile", 0);
        String convCards = prefs.getString("cardsConvValue", "");
        params.putInt("cardsConventionProfil", profileCards);
        params.putString("cardsConventionValue", convCards);

        params.putInt("resultType", waitingForResultDelay);
        // The reply is tagged PLAY_TOURNAMENT_TRAINING and sent to this fragment's handler.
        // onHandle then opens the game with the returned table.
        Communicator<PlayTournamentResponse> communicator = new Communicator<>(false, params, getHandler(), URL.Url.PLAYTOURNAMENTTRAINING, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>(){});
        communicator.start();
    }

    private void goToGameScreen(TableTournament tableTournament) {
        Activity activity = getActivity();
        Intent intent =  Utils.getIntentForGameActivity(activity);
        // Request code 42 marks the game activity, and 798 marks the initiation activity.
        intent.putExtra("isFromResults", false);
        intent.putExtra("tableTournament", tableTournament);
        safedk_FirstLaunchScreen_startActivityForResult_6ac59fc10a723058b437e212b35e691e(this, intent, 42);
    }

    @Override
    public void refreshParentState() {
        // le parent n'a pas besoin d'état
    }

    private void goToInitiationScreen() {
        Intent intent = new Intent(getContext(), MenusActivity.class);
        // Opens the menus on the SCREEN.LIN tab with the convention chooser and convention error
        // flags off.
        intent.putExtra("hasToShowChooseConvention", false);
        intent.putExtra("errorOnConventionState",false);
        intent.putExtra("fragmentTab", SCREEN.LIN.toString());
        safedk_FirstLaunchScreen_startActivityForResult_6ac59fc10a723058b437e212b35e691e(this, intent, 798);
    }

    /**
     * Resets the view to the yes/no question, as cancel does, but hides cancel with GONE.
     */
    public void switchButtons() {
        yesNoLayout.setVisibility(View.VISIBLE);
        firstPlayLayout.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }

    /** lance l'activité demandée, ignore un intent null */
    public static void safedk_FirstLaunchScreen_startActivityForResult_6ac59fc10a723058b437e212b35e691e(FirstLaunchScreen fragment,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/login/FirstLaunchScreen;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult with the given request code.
        fragment.startActivityForResult(intent, requestCode);
    }
}
