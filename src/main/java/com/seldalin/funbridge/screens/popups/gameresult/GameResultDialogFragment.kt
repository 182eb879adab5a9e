/*
 * Shows a non-cancelable dialog with the player's deal result and the most played contracts,
 * counts down the time between the result's start and end dates, and then goes on to the next
 * deal. onCreate reads the arguments that newInstance packed, and onAttach takes the host activity
 * as the listener. onViewCreated wires the buttons, the optional criteria picker and the list,
 * then starts the timer. Both the next-deal button and the end of the countdown call
 * onNextDealClick, while the underlined decline button calls onLeave.
 */
package com.seldalin.funbridge.screens.popups.gameresult

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.FragmentDialogGameResultBinding
import com.seldalin.funbridge.game.gamekt.model.SubCriteria
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.ResultDealEvent
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class GameResultDialogFragment : FunBridgeDialogFragment() {

    interface OnGameResultListener {
        fun onNextDealClick(subCriteria : SubCriteria?)
        fun onLeave()
    }

    /**
     * Set only in onCreate from the "gameResult" argument. The !! makes a missing or wrongly typed
     * argument throw there.
     */
    private lateinit var mResultEvent : ResultDealEvent

    private val binding: FragmentDialogGameResultBinding by FragmentViewBindingDelegate(FragmentDialogGameResultBinding::class.java, this)

    /**
     * Assigned in onAttach from the host context, so the host must implement the interface.
     */
    lateinit var mOnGameResultListener : OnGameResultListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable is used. Older versions use the deprecated
            // untyped call with a safe cast.
            mResultEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("gameResult", ResultDealEvent::class.java)!!
            } else {
                @Suppress("DEPRECATION") (it.getSerializable("gameResult") as? ResultDealEvent)!!
            }
            // newInstance writes "criteria" only when the criteria are non-null. A missing key
            // leaves subCriteria null, and the picker stays hidden.
            if (it.containsKey("criteria")) {
                subCriteria = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("criteria", SubCriteria::class.java)
                } else {
                    @Suppress("DEPRECATION") (it.getSerializable("criteria") as? SubCriteria)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dialog_game_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gameResultDialogDeclineButton.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                mOnGameResultListener.onLeave()
                dismiss()
            }
        }

        binding.gameResultDialogButton.setOnClickListener {
            // The timer is cancelled first so that its onFinish cannot report the deal a second
            // time.
            mCountDownTimer?.cancel()
            dismiss()
            // The criteria are read back from the picker, so any change made there is passed on.
            // The value is null when no criteria were given.
            mOnGameResultListener.onNextDealClick(subCriteria = if(subCriteria == null) null else binding.gameResultDialogMultiCriteriaView.criteria)
        }

        binding.gameResultDialogMultiCriteriaView.apply {
            setData(requireActivity().supportFragmentManager, true)
            if (subCriteria != null) {
                show()
                subCriteria?.let {
                    criteria = it
                }
            } else hide()
        }

        // Rows are a header string, the player's result, a second header, then each most played
        // contract in order.
        val dataList = ArrayList<Any>()
        dataList.add(getString(R.string.yourResult))
        dataList.add(mResultEvent.playerResult)
        dataList.add(getString(R.string.mostPlayedContracts))
        for (deal in mResultEvent.mostPlayedContracts) {
            dataList.add(deal)
        }
        binding.gameResultDialogRecycler.adapter = GameResultAdapter(dataList, false)

        binding.gameResultDialogProgressLayout.show()
        startTimer()
    }

    var mCountDownTimer : CountDownTimer? = null
    private fun startTimer() {
        val endTimeInMilliseconds: Long = mResultEvent.endDate
        val startTimeInMilliseconds: Long = mResultEvent.startDate
        // The duration is endDate minus startDate. For example, 30000 ms gives a 30 s countdown
        // that ticks every 100 ms.
        val timeInMilliseconds: Long = endTimeInMilliseconds - startTimeInMilliseconds
        binding.gameResultDialogProgress.secondaryProgress = (timeInMilliseconds / 1000).toInt()
        mCountDownTimer = object : CountDownTimer(timeInMilliseconds, 100) {
            override fun onTick(leftTimeInMilliseconds: Long) {
                // This guard skips view updates once the fragment is no longer added while the
                // timer still runs.
                if (isAdded) {
                    // max is the whole duration and progress is the time left in ms, so the bar
                    // shrinks. With 30000 total and 12400 left, it sits at about 41%.
                    binding.gameResultDialogProgress.max = timeInMilliseconds.toInt()
                    binding.gameResultDialogProgress.progress = leftTimeInMilliseconds.toInt()
                    binding.gameResultDialogProgressTime.apply {
                        // Integer division truncates, so 12400 ms shows as "12".
                        text = String.format("%01d", leftTimeInMilliseconds / 1000)
                    }
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    binding.gameResultDialogProgressTime.text = "0"
                    mCountDownTimer?.cancel()
                    dismiss()
                    // The same callback as the next-deal button runs when time is up.
                    mOnGameResultListener.onNextDealClick(subCriteria = if(subCriteria == null) null else binding.gameResultDialogMultiCriteriaView.criteria)
                }
            }
        }.start()
    }

    override fun onStart() {
        super.onStart()
        // The user cannot dismiss the dialog with back or an outside tap. Only the buttons or the
        // timer close it.
        isCancelable = false
        // A fully transparent colour lets only the layout's own background show.
        setBackgroundDrawable(ColorDrawable(0X00000000))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mOnGameResultListener = try {
            context as OnGameResultListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement GameResultDialogFragment")
        }
    }

    /**
     * startTimer is only called from onViewCreated.
     */
    override fun onPause() {
        mCountDownTimer?.cancel()
        super.onPause()
    }

    override fun refreshParentState() {

    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // This is only called from onStart, after the dialog has been created.
        if (dialog!!.window != null) (dialog!!.window)!!.setBackgroundDrawable(drawable)
    }

    companion object {
        @JvmStatic
        fun newInstance(result: ResultDealEvent, criteria: SubCriteria?): GameResultDialogFragment {
            val frag = GameResultDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("gameResult", result)
            if (criteria != null) bundle.putSerializable("criteria", criteria)
            frag.arguments = bundle
            return frag
        }
    }
    /**
     * Null hides the criteria picker. A non-null value shows the picker seeded with it.
     */
    var subCriteria : SubCriteria? = null
}
