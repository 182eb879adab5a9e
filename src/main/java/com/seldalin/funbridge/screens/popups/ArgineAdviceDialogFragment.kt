/*
 * Shows an advice dialog whose text comes from the arguments, with a frame-animated loader running
 * until the host supplies a result. The host then calls setCardBidValue, which swaps the loader
 * for either a bid view or a face-up card and enables the validate button. Validate sends the
 * value back to the host activity and closes the dialog. The host activity must implement
 * OnCompleteListener, which onAttach checks. setCardBidValue works through the view binding, so it
 * only works after onViewCreated has run.
 */
package com.seldalin.funbridge.screens.popups

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.DialogFragmentArgineAdviceBinding
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.screens.FunBridgeDialogFragment

class ArgineAdviceDialogFragment : FunBridgeDialogFragment() {

    interface OnCompleteListener {
        fun onComplete(value: String?)
    }

    /**
     * Bound to this fragment's view, so it is usable only between view creation and view
     * destruction.
     */
    private val binding by FragmentViewBindingDelegate(DialogFragmentArgineAdviceBinding::class.java, this)

    /**
     * Taken from the host context in onAttach; validate uses it to return the chosen value.
     */
    private lateinit var mOnCompleteListener: OnCompleteListener

    companion object {
        fun newInstance(infoText: String) = ArgineAdviceDialogFragment().apply {
            arguments = Bundle().apply {
                // Stored under "bidInfo", the same key onViewCreated reads back into the info
                // text.
                putString("bidInfo", infoText)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A transparent window background leaves only the layout's own shape visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_fragment_argine_advice, container, false)
    }

    override fun refreshParentState() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogArgineAdviceLoader.setBackgroundResource(R.drawable.progress)
        // Starting the animation is posted to the view's queue so that it runs after the view is
        // laid out and attached.
        binding.dialogArgineAdviceLoader.post {
            val frameAnimation = binding.dialogArgineAdviceLoader.background as AnimationDrawable
            frameAnimation.start()
        }
        binding.dialogArgineAdviceCancel.setOnClickListener {
            dismiss()
        }
        binding.dialogArgineAdviceInfoText.text = arguments?.getString("bidInfo")
    }

    fun setCardBidValue(state: Int, value: String) {
        // State 1 means the value is a bid; any other state treats the value as a card string.
        if (state == 1) {
            binding.dialogArgineAdviceBidView.bid = Bid(value, 0)
            binding.dialogArgineAdviceBidView.updateImage(
                resources.getDimension(R.dimen.dp60).toInt()
            )
            binding.dialogArgineAdviceLoader.visibility = View.GONE
            binding.dialogArgineAdviceBidView.visibility = View.VISIBLE
        } else {
            binding.dialogArgineAdviceBidView.visibility = View.GONE
            val card = Card(true)
            // The card is built from the server string form of the value.
            card.initWithServerString(value)
            binding.dialogArgineAdviceCardView.card = card
            // The card is shown face-up at once, without a flip animation.
            binding.dialogArgineAdviceCardView.setFront(front = true, animate = false)
            binding.dialogArgineAdviceCardView.updateImage(frontState = true)
            binding.dialogArgineAdviceLoader.visibility = View.GONE
            binding.dialogArgineAdviceCardView.visibility = View.VISIBLE
        }
        // Validate becomes usable only after a result arrives, and it returns the same value
        // string that was displayed.
        binding.dialogArgineAdviceValidate.isClickable = true
        binding.dialogArgineAdviceValidate.setOnClickListener {
            mOnCompleteListener.onComplete(value)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time with a message naming
        // that context.
        mOnCompleteListener = try {
            context as OnCompleteListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ArgineAdviceDialogFragment")
        }
    }

}
