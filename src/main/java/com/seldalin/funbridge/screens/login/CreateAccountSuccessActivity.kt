/*
 * Shows a popup that cannot be cancelled, half a second after the screen is created, then sends
 * the user on to MenusActivity. onCreate reads two booleans from the launching intent into fields,
 * and the popup's button passes them to goToHomeScreen. That method copies them into a new intent,
 * adds displayAccountCreatedDialog set to true, starts MenusActivity with request code 42, sets
 * result 1804 and finishes. A second link in the popup tries to open an email app. Both launches
 * go through companion helpers that log the call and skip a null intent.
 */
package com.seldalin.funbridge.screens.login

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.safedk.android.utils.Logger

class CreateAccountSuccessActivity : FunBridgeActivity() {

    /**
     * Assigned in onCreate before the delayed popup runs, and used only as the parent when
     * inflating the popup layout, with attachToRoot false.
     */
    private lateinit var container: ConstraintLayout
    /**
     * Both flags start true and stay true unless the launching intent holds an explicit false.
     */
    private var hasToShowChooseConvention = true
    private var errorOnConventionState = true

    companion object {

        @JvmStatic
        fun safedk_CreateAccountSuccessActivity_startActivityForResult_2153433be191945aeb8c4bd8d6c13655(activity: CreateAccountSuccessActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/login/CreateAccountSuccessActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent is dropped without starting anything or throwing, so the caller gets
            // no sign that nothing launched.
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun safedk_CreateAccountSuccessActivity_startActivity_77f78b3c0da9e3200e2e9acd50e6ce99(activity: CreateAccountSuccessActivity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/login/CreateAccountSuccessActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_account_success)

        // extras may be null, which the elvis fallback covers, while the getBoolean default covers
        // a missing key, so either case yields true.
        hasToShowChooseConvention = intent.extras?.getBoolean("hasToShowChooseConvention", true) ?: true
        errorOnConventionState = intent.extras?.getBoolean("errorOnConventionState", true) ?: true

        container = findViewById(R.id.create_account_success_main)

        // Posted to the main looper, so showPopupSuccess runs on the UI thread 500 ms after
        // onCreate, once the layout and container are in place.
        Handler(Looper.getMainLooper()).postDelayed({
            showPopupSuccess()
        }, 500)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Display a popup to welcome user
     * @return Unit : Nothing is returned but this dialog will be visible for user on UI
     */
    private fun showPopupSuccess() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.RoundedCornersDialog)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.popup_create_account_success, container, false)

        builder.setView(dialogView)
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()

        val btnOk: NexaBoldButton = dialogView.findViewById(R.id.popup_create_account_success_lets_go_btn)
        btnOk.setOnClickListener {
            // The convention choice and error state read from the intent are forwarded.
            goToHomeScreen(hasToShowChooseConvention, errorOnConventionState)
            dialog.dismiss()
        }

        val openMailInboxTv: NexaBold = dialogView.findViewById(R.id.popup_create_account_success_open_my_email_tv)
        openMailInboxTv.setOnClickListener { openMailInbox() }
        // The bitwise OR adds the underline flag and keeps every paint flag already set.
        openMailInboxTv.paintFlags = openMailInboxTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Together with setCanceledOnTouchOutside(false), neither back nor an outside tap closes
        // the dialog. The OK button is the only way out, since the email link leaves it open.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

    private fun openMailInbox() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL asks for an email app's main screen, and
            // NEW_TASK opens that app in its own task.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            safedk_CreateAccountSuccessActivity_startActivity_77f78b3c0da9e3200e2e9acd50e6ce99(this, intent)
        } catch (e: ActivityNotFoundException) {
            // No email app available: nothing to do
        }
    }

    /**
     * Empty, so messages sent to this screen are ignored.
     */
    override fun handle(msg: Message?) {

    }

    /**
     * Empty, so content switch requests have no effect on this screen.
     */
    override fun switchContent(tab: SCREEN?, args: Bundle?, requestedOrientation: Int) {

    }

    /**
     * Opens the menus screen with the given flags and closes this one
     * @return Unit : Nothing is returned but the menus screen will be displayed in a new activity
     */
    private fun goToHomeScreen(hasToShowChooseConvention: Boolean, errorOnConventionState: Boolean) {
        // The first two extra keys match those read in onCreate, so the flags pass through
        // unchanged, for example false stays false.
        val intent = Intent(this, MenusActivity::class.java)
        intent.putExtra("hasToShowChooseConvention", hasToShowChooseConvention)
        intent.putExtra("errorOnConventionState", errorOnConventionState)
        intent.putExtra("displayAccountCreatedDialog", true)

        // Launched through the null-checking helper with request code 42.
        safedk_CreateAccountSuccessActivity_startActivityForResult_2153433be191945aeb8c4bd8d6c13655(this, intent, 42)
        // Code 1804 goes to whichever activity started this one for a result. finish then removes
        // this screen, so going back does not return to it.
        setResult(1804)
        finish()
    }

}
