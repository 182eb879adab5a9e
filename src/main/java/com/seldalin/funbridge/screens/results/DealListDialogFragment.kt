/*
 * Shows the deals of one tournament result as a vertical list and hands the deal the user picks to
 * the parent fragment. newInstance puts the ResultDealTournament into the fragment arguments,
 * onCreate reads it back into mResult, and onViewCreated builds the list adapter from its
 * listResultDeal, so mResult must be set before the view is created. onAttach requires the parent
 * fragment to implement OnDealSelectedListener. A click on a deal closes the dialog and then
 * passes that deal to the parent.
 */
package com.seldalin.funbridge.screens.results

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.DialogFragmentDealListBinding
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.results.adapter.DealListAdapter
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.ResultDealTournament

class DealListDialogFragment : FunBridgeDialogFragment(), DealListAdapter.OnDealClickListener {
    private val binding: DialogFragmentDealListBinding by FragmentViewBindingDelegate(DialogFragmentDealListBinding::class.java, this)

    /**
     * Set only in onCreate, and only when arguments exist; if it is never set, reading it in
     * onViewCreated throws.
     */
    private lateinit var mResult: ResultDealTournament
    private lateinit var mOnDealSelectedListener: OnDealSelectedListener

    interface OnDealSelectedListener {
        fun onDealSelected(resultDeal: ResultDeal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_deal_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var legend = getString(R.string.tricksmin)
        // Capitalizes the first character of the legend, for example "tricks" becomes "Tricks";
        // the check keeps substring from running past the end of an empty string.
        if (legend.isNotEmpty())
            legend = legend.substring(0,1).uppercase() + legend.substring(1)
        binding.dealListTrickLegend.text = legend

        binding.dealListClose.setOnClickListener{
            dismiss()
        }

        binding.dealListRecycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        val resultListAdapter = DealListAdapter(this,mResult.listResultDeal,0)
        binding.dealListRecycler.adapter = resultListAdapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // From API 33 on, the typed getSerializable overload is used, and older versions use
            // the untyped call with a safe cast; in both cases a missing or wrongly typed value
            // fails at the !! check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                mResult = args.getSerializable(ARG_RESULTDEAL, ResultDealTournament::class.java)!!
            else
                mResult = (args.getSerializable(ARG_RESULTDEAL) as? ResultDealTournament)!!
        }
    }

    override fun onStart() {
        super.onStart()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // Called from onStart, where the dialog already exists; only its window may be null.
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun refreshParentState() {
        // nothing to refresh
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is taken from the parent fragment, not from the host activity.
            mOnDealSelectedListener = parentFragment as OnDealSelectedListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement DealListDialogFragment"
            )
        }
    }

    override fun onDealClick(resultDeal: ResultDeal) {
        // The dialog closes before the listener is called, so the parent handles the selection
        // after the dismiss has been requested.
        dismiss()
        mOnDealSelectedListener.onDealSelected(resultDeal)
    }

    companion object {
        private const val ARG_RESULTDEAL = "resultDeal"

        @JvmStatic
        fun newInstance(result: ResultDealTournament): DealListDialogFragment {
            val fragment = DealListDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_RESULTDEAL, result)
            fragment.arguments = args
            return fragment
        }
    }
}
