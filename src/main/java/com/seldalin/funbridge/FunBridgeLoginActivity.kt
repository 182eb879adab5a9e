/*
 * Hosts the login-related and end-of-deal fragments in one container, turning a SCREEN value into
 * a fragment plus a back-button style. onCreate reads the start screen and facebookError flag from
 * the intent and hands them to switchContent. getFBfragment picks the fragment and also sets the
 * isBack, isBackTextVisible and isBackBlue flags, which updateBackBtn renders. Screens with no
 * fragment here are sent on to MenusActivity. Back presses walk the create-account steps first,
 * then the back stack, and results from child activities either close this activity with the same
 * code or open a new screen here.
 */
package com.seldalin.funbridge

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.seldalin.funbridge.accounts.FunBridgeLoginManager
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.login.CreateAccountStepEnum
import com.seldalin.funbridge.screens.login.FirstLaunchCreateAccountScreenFragment
import com.seldalin.funbridge.screens.login.FirstLaunchLoginScreenFragment
import com.seldalin.funbridge.screens.login.FirstLaunchLoginScreenWithoutPassword
import com.seldalin.funbridge.screens.login.FirstLaunchScreenFragment
import com.seldalin.funbridge.screens.login.ForgotPasswordFragment
import com.seldalin.funbridge.screens.results.EndOfDealAllContractsFragment
import com.seldalin.funbridge.screens.results.EndOfDealFragment
import com.seldalin.funbridge.tracking.DataDogManager
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton

class FunBridgeLoginActivity : FunBridgeActivity() {
    /**
     * Bound in onCreate before the first switchContent, which calls updateBackBtn through
     * getFBfragment, so they must be set before any screen is shown.
     */
    private lateinit var backIconLayout: LinearLayoutButton
    private lateinit var backIcon: ImageView
    private lateinit var backText: TextView

    /**
     * Written by getFBfragment and onBackPressed and read by updateBackBtn and the back click
     * handler; handle() re-renders them.
     */
    var isBack = false
    var isBackTextVisible = false
    var isBackBlue = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super .onCreate(savedInstanceState)
        setContentView(R.layout.funbridge_login_activity_layout)
        backIconLayout = findViewById(R.id.menu_back)
        backIcon = findViewById(R.id.menu_back_icon)
        backText = findViewById(R.id.menu_back_text)


        // Defaults to the home screen when no "screen" extra is present; the extra is cast to
        // SCREEN, so a value of another type throws ClassCastException.
        var startScreen = SCREEN.FIRST_LAUNCH_HOME
        var error = false
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("screen")) {
                startScreen = extras.get("screen") as SCREEN
            }
            if(extras.containsKey("facebookError")) {
                error = extras.getBoolean("facebookError")
            }
        }
        // Only the facebookError flag is passed on to the first screen; other intent extras are
        // not forwarded.
        val args = Bundle()
        args.putBoolean("facebookError", error)
        initMainContent(startScreen, args)

        backIconLayout.setOnClickListener {
            if (isBack) {
                // Clicks are ignored while isBack is false; when allowed, the back handling is
                // posted so it runs after the click callback returns.
                backIcon.post {
                    onBackPressed()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches remote config on every resume; DataDog is switched only when the fetch
        // succeeds, so a failed fetch leaves the previous state.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    DataDogManager.enableDataDog(FirebaseRemoteConfig.getInstance().getBoolean("enable_datadog"))
                }
            }
    }

    /*
    On active ou cache le bouton retour selon la SCREEN
     */
    private fun updateBackBtn() {
        // Runs through runOnUiThread so it can be called from any thread; isBackBlue picks blue800
        // over White for both the icon tint and the text colour.
        this.runOnUiThread {
            if (isBack) {
                backIcon.show()
                backIcon.setColorFilter(ContextCompat.getColor(this,if (isBackBlue) R.color.blue800 else R.color.White), PorterDuff.Mode.MULTIPLY)
            } else {
                backIcon.hide()
            }
            backText.visibility = if (isBackTextVisible) View.VISIBLE else View.GONE
            backText.setTextColor(ContextCompat.getColor(this, if (isBackBlue) R.color.blue800 else R.color.White))
        }
    }

    private fun goToLoginScreen() {
        // A saved, non-fake profile with Facebook or a password leads to FIRST_LAUNCH_LOGIN, a
        // saved non-fake profile with neither leads to FIRST_LAUNCH_LOGIN_WITHOUT_PWD, and no
        // profile or a fake pseudo leads to FIRST_LAUNCH_HOME.
        val savedLogin: String = FunBridgeLoginManager.getLoginFromSharedPreferences(this)
        val savedLoginProfile = FunBridgeLoginUtils.loadLocalUserProfileForPseudo(this, savedLogin)
        val screen = if (savedLoginProfile != null && !savedLoginProfile.isFakePseudo) {
            if (savedLoginProfile.isFacebookProfile() || savedLoginProfile.hasPassword()) {
                SCREEN.FIRST_LAUNCH_LOGIN
            } else {
                SCREEN.FIRST_LAUNCH_LOGIN_WITHOUT_PWD
            }
        } else {
            SCREEN.FIRST_LAUNCH_HOME
        }
        // Opens a new instance of this same activity for result instead of switching fragments in
        // place; its result codes come back through onActivityResult.
        val intent = Intent(applicationContext, FunBridgeLoginActivity::class.java)
        intent.putExtra("screen", screen)
        startActivityForResult(intent, 42)
    }

    private fun initMainContent(startScreen: SCREEN, args: Bundle) {
        switchContent(startScreen, args)
    }

    /*
    Liste des screens autorisés dans cette activité
     */
    private fun getFBfragment(newFragment: SCREEN): FunBridgeFragment? {
        // Returns null for any SCREEN not listed, and switchContent takes that null as the cue to
        // open MenusActivity.
        var tab: FunBridgeFragment? = null

        when (newFragment) {
            SCREEN.FIRST_LAUNCH_HOME -> {
                isBack = false
                isBackTextVisible = false
                isBackBlue = false
                updateBackBtn()
                tab = FirstLaunchScreenFragment()
            }
            SCREEN.FIRST_LAUNCH_LOGIN -> {
                isBack = true
                isBackTextVisible = true
                isBackBlue = true
                updateBackBtn()
                tab = FirstLaunchLoginScreenFragment()
            }
            SCREEN.FIRST_LAUNCH_CREATE_ACCOUNT -> {
                isBack = true
                isBackTextVisible = true
                isBackBlue = true
                updateBackBtn()
                tab = FirstLaunchCreateAccountScreenFragment()
             }
            SCREEN.OPEN_FORGOT_PASSWORD -> {
                isBack = true
                isBackTextVisible = true
                isBackBlue = true
                updateBackBtn()
                tab = ForgotPasswordFragment()
            }
            SCREEN.FIRST_LAUNCH_LOGIN_WITHOUT_PWD -> {
                // Leaves the three flags and the button as the previous screen set them.
                tab = FirstLaunchLoginScreenWithoutPassword()
            }
            SCREEN.END_OF_DEAL -> {
                isBack = true
                isBackTextVisible = true
                isBackBlue = false
                updateBackBtn()
                tab = EndOfDealFragment()
            }
            SCREEN.END_OF_DEAL_ALL_CONTRACTS -> {
                isBack = true
                isBackTextVisible = true
                isBackBlue = false
                updateBackBtn()
                tab = EndOfDealAllContractsFragment()
            }
            // à chaque nouveau fragment de login bien penser à rajouter ici le SCREEN associé
            else -> {
            }
        }
        return tab
    }

    private fun goToMenusActivity(tab: SCREEN, args: Bundle) {
        // fragmentTab carries the enum name as a string, the same key and form that
        // onActivityResult reads back with SCREEN.valueOf.
        val screenIntent = Intent(applicationContext, MenusActivity::class.java)
        screenIntent.putExtras(args)
        screenIntent.putExtra("hasToShowChooseConvention",false)
        screenIntent.putExtra("errorOnConventionState",false)
        screenIntent.putExtra("fragmentTab", tab.toString())
        startActivityForResult(screenIntent, 798)
    }

    /*
     * tab is the SCREEN for the fragment to go to
     */
    override fun switchContent(tab: SCREEN, args: Bundle, requestedOrientation: Int) {
        // Example: the back stack is empty and the tab is FIRST_LAUNCH_LOGIN. HOME is pushed
        // first, executePendingTransactions brings the count to 1, and the second call then takes
        // the else branch.
        when {
            // With an empty back stack the home screen is pushed first, under the login screen, so
            // back from login always has home to return to.
            tab == SCREEN.FIRST_LAUNCH_LOGIN && supportFragmentManager.backStackEntryCount == 0 -> {
                // cas ou on veut aller sur loginFragment (écran FirstLaunechHome) sans être déjà passé par l'écran d'accueil
                switchContent(SCREEN.FIRST_LAUNCH_HOME, Bundle(), requestedOrientation)
                // Commits are asynchronous, so without this the count would still read 0 and the
                // recursive call would take this branch again without end.
                supportFragmentManager.executePendingTransactions()
                switchContent(tab, args, requestedOrientation)
            }
            else -> {
                val fragment = getFBfragment(tab)

                if (fragment == null) {
                    goToMenusActivity(tab, args)
                    val msg = String.format("ERROR : SCREEN %s => no corresponding fragment found", tab.toString())
                    // The message is logged only after the navigation to MenusActivity has been
                    // started.
                    log(msg)
                } else {
                    fragment.arguments = args
                    supportFragmentManager.beginTransaction().apply {
                        // Each screen is a named back-stack entry, so onBackPressed can count
                        // entries; commitAllowingStateLoss also commits after state is saved, and
                        // the transaction is lost if the activity is restored.
                        replace(R.id.main_content, fragment)
                        addToBackStack(tab.toString())
                        commitAllowingStateLoss()
                    }

                }
            }
        }
    }

    /*
    Gestion du clic systeme retour
     */
    override fun onBackPressed() {
        val fm = supportFragmentManager
        val stackLength = fm.backStackEntryCount
        val currentFragment = fm.findFragmentById(R.id.main_content)

        when {
            currentFragment is FirstLaunchCreateAccountScreenFragment -> {
                // Create-account steps go back one at a time, for example from STEP3 to STEP2 and
                // from STEP1 to HOME; from any other step the fragment is popped and the back
                // button is hidden.
                when (currentFragment.createAccountStepEnum) {
                    CreateAccountStepEnum.STEP1 ->
                        currentFragment.changeStep(CreateAccountStepEnum.HOME)
                    CreateAccountStepEnum.STEP2 ->
                        currentFragment.changeStep(CreateAccountStepEnum.STEP1)
                    CreateAccountStepEnum.STEP3 ->
                        currentFragment.changeStep(CreateAccountStepEnum.STEP2)
                    CreateAccountStepEnum.STEP4 ->
                        currentFragment.changeStep(CreateAccountStepEnum.STEP3)
                    else -> {
                        isBack = false
                        isBackTextVisible = false
                        isBackBlue = false
                        updateBackBtn()
                        fm.popBackStack()
                    }
                }
            }
            // With more than two entries the stack is popped and the flags stay as they are. At
            // exactly two, popping returns to the bottom entry, so the button is hidden first. At
            // zero or one entry the activity closes.
            stackLength > 2 -> // cas du login ou il va falloir régler le bouton retour
            fm.popBackStack()
            stackLength == 2 -> {
                isBack = false
                isBackTextVisible = false
                isBackBlue = false
                updateBackBtn()
                fm.popBackStack()
            }
            else -> {
                // retour à partir de l'écran d'accueil : on ferme l'activité
                setResult(1804)
                finish()
            }
        }
    }

    override fun handle(msg: Message) {
        // Any message only refreshes the back button from the current flags.
        updateBackBtn()
    }

    override fun isLogin(): Boolean {
        return false
    }

    /*
    Gère le retour sur l'activité
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val msg = String.format("LoginActivity onResult resultCode:%s", resultCode)
        log(msg)

        // These three codes are passed on to this activity's caller before closing. finish() does
        // not leave the method, so the when below still runs on resultCode.
        if (resultCode == 1234 || resultCode == 1235 || resultCode == 1804) {
            setResult(resultCode)
            finish()
        }

        when(resultCode) {
            // Expects extras whose fragmentTab names a SCREEN; valueOf throws
            // IllegalArgumentException otherwise, and the whole extras bundle becomes the new
            // screen's arguments.
            798 -> {
                val extras = data!!.extras
                if (extras != null) {
                    val tab = extras.getString("fragmentTab")!!
                    switchContent(SCREEN.valueOf(tab), extras)
                } else {
                    finish()
                }
            }

            // Returns to login through goToLoginScreen, which chooses the screen from the saved
            // profile.
            1337 ->
                // connecte à un autre compte
                // go to login screen
                goToLoginScreen()
            else -> super .onActivityResult(requestCode, resultCode, data)
        }
    }
}
