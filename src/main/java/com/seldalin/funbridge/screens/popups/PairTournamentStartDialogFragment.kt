/*
 * Shows a dialog inviting the user to join a partner in a pair tournament rotation, with accept,
 * decline and close actions. newInstance stores the Rotation in the arguments, onCreate reads it
 * back, and onViewCreated fills the views through initView. The listener is not taken from the
 * parent. setOnInvitationListener must be called before any button is pressed, or the lateinit
 * access throws.
 */
package com.seldalin.funbridge.screens.popups

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.FragmentDialogPairTourStartBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.webservices.PairTournament
import com.seldalin.funbridge.webservices.Rotation

class PairTournamentStartDialogFragment : FunBridgeDialogFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentDialogPairTourStartBinding::class.java, this)

    private lateinit var mRotation: Rotation

    /**
     * Set only through setOnInvitationListener.
     */
    private lateinit var mListener : InvitationDialogFragment.OnInvitationClickListener

    override fun refreshParentState() {
    }

    companion object {
        @JvmStatic
        fun newInstance(rotation: Rotation): PairTournamentStartDialogFragment {
            val fragment = PairTournamentStartDialogFragment()
            val args = Bundle()
            args.putSerializable("rotation", rotation)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // API 33 and above use the typed getSerializable overload; older levels cast the
            // untyped result, and either path throws if "rotation" is missing or of another type.
            mRotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("rotation", Rotation::class.java)!!
            else
                (it.getSerializable("rotation") as? Rotation)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_pair_tour_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    fun initView() {
        binding.pairDialogAvatar.setPlayerAvatar(mRotation.partner,false, false)
        binding.pairDialogDeclineButton.paintFlags =
            binding.pairDialogDeclineButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.pairDialogSubTitle.text = mRotation.name

        // Character.toChars turns a code point above 0xFFFF into a two-char surrogate pair, which
        // is joined into one String and appended after the localized join text.
        val emoji = String(Character.toChars(0x1F603))
        binding.pairDialogMainText.text = String.format("%s %s", getString(R.string.joinPartner,mRotation.partner.pseudo), emoji)

        // Only DIAMOND access puts the rotation's cost on the button; every other access type
        // hides the price view.
        if (mRotation.accessType == PairTournament.AccessType.DIAMOND) {
            binding.pairDialogButtonPrice.setPriceTag(mRotation.cost)
        } else
            binding.pairDialogButtonPrice.hide()

        binding.pairDialogButton.setOnClickListener {
            // Accept and decline both pass 0 as the first argument, followed by the rotation's
            // category and tournament ids.
            mListener.onAcceptInvitationClick(0, mRotation.categoryId, mRotation.tournamentId)
            dismiss()
        }
        binding.pairDialogDeclineButton.setOnClickListener {
            mListener.onDeclineClick(0, mRotation.categoryId, mRotation.tournamentId)
            dismiss()
        }
        // The close icon reports the same decline as the decline button before dismissing.
        binding.pairDialogClose.setOnClickListener {
            mListener.onDeclineClick(0, mRotation.categoryId, mRotation.tournamentId)
            dismiss()
        }
    }

    fun setOnInvitationListener(listener:InvitationDialogFragment.OnInvitationClickListener) {
        mListener = listener
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null)
            dialog!!.window!!.setBackgroundDrawable(drawable)
    }
}
