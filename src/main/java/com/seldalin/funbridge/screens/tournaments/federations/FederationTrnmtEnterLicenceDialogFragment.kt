/*
 * Lets the user enter or change a federation licence number, sends it to the server and closes
 * once the server accepts it. newInstance passes a category ID and the current licence; onCreate
 * maps the category to a FEDERATION and keeps the licence only if it is non-empty. The validate
 * button or the keyboard's Done action sends a SETFEDERATIONSETTINGS request through Communicator.
 * The reply comes back as a message on parent.handler and reaches onHandle, because the dialog is
 * registered as a listener from onResume until onStop. A splash is shown while the request runs
 * and is hidden when the reply is handled.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.ImageView

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.textfield.TextInputEditText
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.SetFederationSettings
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.viewutils.text.NexaXButton

class FederationTrnmtEnterLicenceDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {

    /**
     * Null when no licence or an empty one was passed. After a submit it holds the value sent,
     * even before the server has answered.
     */
    private var licenceNumber : String? = null;
    /**
     * Stays 0 when the argument is missing.
     */
    private var categoryID : Long = 0;

    private lateinit var currentFederation : FEDERATION;
    private lateinit var editLicence : TextInputEditText;


    companion object {
        const val TAG = "FederationTrnmtEnterLicenceDialogFragment"

        @JvmStatic
        fun newInstance(categoryID: Long, currentLicence: String): FederationTrnmtEnterLicenceDialogFragment {
            val f = FederationTrnmtEnterLicenceDialogFragment()
            val args = Bundle()
            args.putLong("categoryID", categoryID)
            args.putString("licence", currentLicence)
            f.arguments = args
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            categoryID = it.getLong("categoryID",0)
            if( it.containsKey("licence")){
                val licence =  it.getString("licence");
                if( !licence.isNullOrEmpty()) {
                    licenceNumber = licence;
                }
            }
        }
         // The federation chooses the logo shown and the federation name sent with the request.
         currentFederation = FEDERATION.parseFederationFromCategoryID(categoryID);
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.dialog_fragment_enter_licence, container, false)


        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val tvCancel = global.findViewById<NexaRegular>(R.id.enter_licence_cancel_tv)
        tvCancel.setOnClickListener {
            dismiss()
        }

        val iv = global.findViewById<ImageView>(R.id.enter_licence_logo_iv)
        iv.setImageResource(currentFederation.smallIcon)

        editLicence = global.findViewById<TextInputEditText>(R.id.enter_licence_tiet)
        val btnValidate = global.findViewById<NexaXButton>(R.id.enter_licence_btn_valid)
        btnValidate.setOnClickListener {
            modifyLicenceNumberIfValid()
        }
        val btnReset = global.findViewById<NexaXButton>(R.id.enter_licence_btn_resetLicence)
        // The reset button appears only when a licence exists, Utils.LOGD is on and
        // CurrentSession.serverChange is true. Otherwise it is hidden and gets no listener.
        if( !licenceNumber.isNullOrEmpty() && Utils.LOGD && CurrentSession.serverChange){
            btnReset.show()
            btnReset.setOnClickListener {
                resetLicenceNumber()
            }
        }else{
            btnReset.hide()
        }

        // For category 11 with a licence already set, the field is read-only and has no Done
        // listener. Pressing validate then finds the same text and only dismisses.
        if( categoryID == 11L && !licenceNumber.isNullOrEmpty()){
            editLicence.setText(licenceNumber)
            editLicence.isEnabled = false
            editLicence.inputType = InputType.TYPE_NULL
        }
        else{
            // N'existe pas dans les autres fédé, tout mode text.
            editLicence.isEnabled = true

            // Category 11 without a licence gets a numeric keyboard; other categories keep the
            // layout's input type.
            if( categoryID == 11L) {
                editLicence.inputType = InputType.TYPE_CLASS_NUMBER

            }
            editLicence.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == IME_ACTION_DONE) {
                    modifyLicenceNumberIfValid()
                    // Returning true consumes Done, so the keyboard's default action does not run
                    // as well.
                    return@setOnEditorActionListener true
                }
                false
            }
        }

    }

    override fun onStart() {
        super.onStart()

        //Change la couleur du background
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    override fun onResume() {
        super.onResume()
        // Paired with onStop, so onHandle gets messages only between resume and stop.
        parent.registerHandleListener(this)
    }

    override fun onStop() {
        super.onStop()
        parent.unregisterHandleListener(this)
    }

    private fun setBackgroundDrawable(drawable : Drawable){
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * Handles three cases. Empty text shows a warning and the dialog stays open. Unchanged text
     * closes the keyboard and dismisses with no request. New text is stored and sent. Example:
     * with "123" stored, typing "123" dismisses, while typing "456" stores "456" and sends it.
     */
    private fun modifyLicenceNumberIfValid(){

        val newLicence = editLicence.text.toString()
        if( newLicence.isEmpty() ){
            parent.info(getString(R.string.Warning),getString(R.string.licenceEmpty))
        }else if(  newLicence == licenceNumber)
        {
            fermerClavier();
            // Dismissal is posted, so it runs after the current click or editor event has
            // finished.
            global.post(Runnable { dismiss() })
        }else {
            // Stored before the reply arrives, so submitting the same text again just dismisses,
            // whatever the server answered.
            licenceNumber = newLicence;
            requestSetFederationSettings(currentFederation,newLicence)
        }
    }

    private fun  resetLicenceNumber() {
        // An empty licence is the reset request; onHandle shows the "deleted" message when the
        // reply's licence is empty.
        requestSetFederationSettings(currentFederation,"")

    }


    private fun fermerClavier(){
        val viewIds = listOf<View>(editLicence);
        closeKeyboard(*viewIds.toTypedArray())
    }

    private fun requestSetFederationSettings(federation : FEDERATION, licence : String) {

        // onHandle turns this splash off when the reply arrives, whether or not a response could
        // be read.
        parent.splashON()
        val bParams = Bundle()
        bParams.putString("sessionId", CurrentSession.getSessionID())
        bParams.putString("federation", federation.toString())
        bParams.putString("licence", licence)
        // The reply is posted to parent.handler with the SET_FEDERATION_SETTINGS code and parsed
        // as FbResponse<SetFederationSettings>.
        val cURL = Communicator(
            false,
            bParams,
            parent.handler,
            URL.Url.SETFEDERATIONSETTINGS,
            INTERNAL_MESSAGES.SET_FEDERATION_SETTINGS,
            activity,
            object : TypeReference<FbResponse<SetFederationSettings?>?>() {}
        )
        cURL.start()
    }

    override fun onHandle(msg: Message?) {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES, and any other message type is
        // ignored. A null msg throws here.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.SET_FEDERATION_SETTINGS -> {
                // The reply bundle carries the licence that was sent under "licence" and the
                // parsed response under "RSP".
                val licence = msg.data.getString("licence")
                // API 33 and later use the typed getSerializable; older versions use the untyped
                // call, where the safe cast gives null for any other type.
                val setFederationSettings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP",SetFederationSettings::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? SetFederationSettings
                }
                if (setFederationSettings != null) {
                    log("SetFederationSetting (licence = $licence)   results:" + setFederationSettings.result)

                    // When the result is false, the dialog stays open with no message and only the
                    // splash is hidden.
                    if( setFederationSettings.result) {
                        // A reset sends "" and shows licenceDeleted; "456" or a null licence shows
                        // licenceSaved.
                        if( licence != null && licence.isEmpty())
                            parent.info(getString(R.string.licenceDeleted))
                        else
                            parent.info(getString(R.string.licenceSaved))
                        fermerClavier()
                        global.post(Runnable { dismiss() })
                    }

                }
                parent.splashOFF()


            }
            else -> {}
        }
    }

    /**
     * The parent class requires this method; there is nothing to refresh here.
     */
    override fun refreshParentState() {

    }
}
