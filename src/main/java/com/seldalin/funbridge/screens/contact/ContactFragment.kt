package com.seldalin.funbridge.screens.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.ContactFragmentBinding
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity

/**
 * Contact the support: reply address (the account's mail, editable after a tap on the pencil),
 * subject and message. The server has no contact request, so the message goes out to the support
 * address through the device's mail application; without one, the support web site (the app's
 * other contact channel) opens instead. Premium players see the priority-support banner.
 */
class ContactFragment : FunBridgeFragment() {

    private val binding: ContactFragmentBinding by FragmentViewBindingDelegate(ContactFragmentBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.contact_fragment, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playerInfo = CurrentSession.getPlayerInfo()
        binding.run {
            contactHeader.setTitle(getString(R.string.ContactUs))
            contactBannerPremiumCv.visibility =
                if (playerInfo != null && playerInfo.isPremiumOrPremiumPlus) View.VISIBLE else View.GONE

            // A fake (generated) address is not offered as the reply address.
            contactMailTiet.setText(if (playerInfo != null && !playerInfo.isFakeEMail) playerInfo.mail else "")
            contactMailTiet.isEnabled = contactMailTiet.text.isNullOrEmpty()
            contactMailEditIv.setOnClickListener {
                contactMailTiet.isEnabled = true
                contactMailTiet.requestFocus()
            }
            contactSendBtn.setOnClickListener { send() }
        }
    }

    override fun refreshParentState() {
        val parent = parent
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.CONTACT)
        }
    }

    private fun send() {
        val mail = binding.contactMailTiet.text?.toString()?.trim().orEmpty()
        val subject = binding.contactSubjectTiet.text?.toString()?.trim().orEmpty()
        val description = binding.contactDescriptionTiet.text?.toString()?.trim().orEmpty()
        // Every field is needed: the support answers to the given address.
        if (mail.isEmpty() || subject.isEmpty() || description.isEmpty()) {
            toast(getString(R.string.errorHasOccured))
            return
        }
        closeKeyboard(binding.contactMailTiet, binding.contactSubjectTiet, binding.contactDescriptionTiet)
        val playerInfo = CurrentSession.getPlayerInfo()
        val body = StringBuilder(description).append("\n\n").append(mail)
        playerInfo?.let { body.append("\n").append(it.pseudo).append(" (").append(it.playerID).append(")") }

        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@support.example"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body.toString())
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
            toast(getString(R.string.messageSent))
            cancel()
        } else {
            parent?.openSupportWebSite(false)
        }
    }
}
