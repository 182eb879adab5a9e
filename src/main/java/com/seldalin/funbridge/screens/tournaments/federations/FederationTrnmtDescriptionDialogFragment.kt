/*
 * Shows an HTML description string in a transparent dialog and makes its links open in an external
 * app. newInstance puts the text into the arguments bundle, onCreate reads it back, and
 * onViewCreated renders it after onCreateView has inflated the layout into global. Both the close
 * icon and the underlined close text dismiss the dialog.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.text.HtmlCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.viewutils.text.NexaBold

import me.saket.bettermovementmethod.BetterLinkMovementMethod

class FederationTrnmtDescriptionDialogFragment: FunBridgeDialogFragment(){

    private var description : String? = null;


    companion object {
        const val TAG = "FederationTrnmtDescriptionDialogFragment"

        @JvmStatic
        fun newInstance(description : String): FederationTrnmtDescriptionDialogFragment {
            val f = FederationTrnmtDescriptionDialogFragment()
            val args = Bundle()
            args.putString("description", description)
            f.arguments = args
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            description = it.getString("description")
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // global comes from the parent class, and onViewCreated finds every view through it, so
        // this inflate must run first.
        global = inflater.inflate(R.layout.dialog_fragment_description, container, false)


        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val closeDialog = global.findViewById<ImageView>(R.id.description_close)
        closeDialog.setOnClickListener {
            dismiss()
        }

        val tvDescription = global.findViewById<NexaBold>(R.id.description_info_tv)
        // When there is no description, the view keeps its layout text and no link handling is set
        // up.
        description?.let {
            tvDescription.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            //CHange le color des liens http
            tvDescription.post {
                // Here it is the raw description string: text that already has anchor tags keeps
                // them through linkifyHtml; plain text has web, email, phone and map links
                // detected with Linkify.ALL.
                val betterMovement: BetterLinkMovementMethod? = if (it.contains("<a href")) {
                    BetterLinkMovementMethod.linkifyHtml(tvDescription)
                } else {
                    BetterLinkMovementMethod.linkify(Linkify.ALL, tvDescription)
                }
                betterMovement?.setOnLinkClickListener { _, url ->
                    // Strip typographic quotes from the url.
                    val urlFix = url.replace("”","").replace("“","")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlFix))
                    // The activity starts only when some app can handle the URL, so an unknown
                    // scheme does nothing instead of throwing.
                    if (intent.resolveActivity(tvDescription.context.packageManager) != null) {
                        tvDescription.context.startActivity(intent)
                    }
                    // Returning true marks the click as handled, so the default link handling does
                    // not open it a second time.
                    true
                }
            }
        }
        val tvClose = global.findViewById<NexaBold>(R.id.description_info_close_tv)
        // OR-ing the flag adds underlining and keeps the paint flags that were already set.
        tvClose.paintFlags = tvClose.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvClose.setOnClickListener {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()

        //Change la couleur du background
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    private fun setBackgroundDrawable(drawable : Drawable){
        // dialog is force-unwrapped; this is called only from onStart, where the fragment's dialog
        // exists.
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * The parent class requires this method; this dialog has no parent state to refresh.
     */
    override fun refreshParentState() {

    }
}
