/*
 * Shows a bottom sheet where the user picks one training sub-criterion, either from a grouped list
 * or through a random-deal button, and passes the choice to a listener. onViewCreated flattens the
 * groups into one mixed list for MultiCriteriaAdapter. The adapter reports taps back through
 * onSelectCriteria, which forwards the choice to the listener given by setListener and then
 * dismisses the sheet. While resumed, the fragment registers itself as a handle listener on a
 * FunBridgeActivity host and unregisters on pause. If no listener has been set, a choice is not
 * reported, but the sheet still closes.
 */
package com.seldalin.funbridge.game.gamekt

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.DialogFragmentMultiCriteriaBinding
import com.seldalin.funbridge.game.gamekt.adapter.MultiCriteriaAdapter
import com.seldalin.funbridge.game.gamekt.model.Criteria
import com.seldalin.funbridge.game.gamekt.model.SubCriteria
import com.seldalin.funbridge.screens.FunBridgeActivity

class MultiCriteriaDialogFragment:
    BottomSheetDialogFragment(),
    FunBridgeActivity.OnHandleListener,
    MultiCriteriaAdapter.MultiCriteriaListener {

    interface MultiCriteriaDialogListener {
        fun onSelectCriteria(subCriteria: SubCriteria)
    }

    companion object {
        const val TAG = "MultiCriteriaDialogFragment"

        fun newInstance(): MultiCriteriaDialogFragment {
            return MultiCriteriaDialogFragment()
        }
    }

    /**
     * Read only from onViewCreated, after onCreateView has returned the inflated layout.
     */
    private val binding by FragmentViewBindingDelegate(DialogFragmentMultiCriteriaBinding::class.java, this)
    /**
     * Stays null until setListener is called; while null, a selection only dismisses the sheet.
     */
    private var listener: MultiCriteriaDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_multi_criteria, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dialogMultiCriteriaClose.setOnClickListener {
            dismiss()
        }
        binding.dialogMultiCriteriaRandomDealBtn.setOnClickListener {
            // The fixed random option takes the same path as a list tap, so it is reported and the
            // sheet closes.
            onSelectCriteria(MultiCriteriaView.getRandomCriteria())
        }
        // Each Criteria header is followed by its own SubCriteria, so the four groups of 2, 2, 3
        // and 7 give 4 + 14 = 18 rows of mixed types.
        val list = mutableListOf<Any>()
        getCriteriaList().forEach {
            list.add(it)
            list.addAll(it.criteriaList)
        }
        binding.dialogMultiCriteriaRv.adapter = MultiCriteriaAdapter(list, this@MultiCriteriaDialogFragment)

        // Open the bottom sheet fully expanded
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val container = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(container)
            // Making the peek height the full sheet height means even the collapsed state shows
            // the whole list.
            behavior.peekHeight = container.height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onResume() {
        super.onResume()
        // Added after super.onResume and removed in onPause, so messages reach this fragment only
        // while it is resumed.
        getParent()?.registerHandleListener(this)
    }

    override fun onPause() {
        getParent()?.unregisterHandleListener(this)
        super.onPause()
    }

    /**
     * Every message is ignored; registering only keeps this fragment in the host's listener set.
     */
    override fun onHandle(msg: Message) {
    }

    fun setListener(listener: MultiCriteriaDialogListener) {
        this.listener = listener
    }

    private fun getParent(): FunBridgeActivity? {
        // Returns null for any other host, which turns registration and unregistration into
        // no-ops.
        return if (activity is FunBridgeActivity) activity as FunBridgeActivity else null
    }

    /**
     * Builds a new list on each call; the group order and the order inside each group set the
     * order of rows on screen.
     */
    private fun getCriteriaList(): List<Criteria> {
        return listOf(
            Criteria(
                R.string.criteriaPlayNS, listOf(
                    SubCriteria("TrainingModePointsForNS", R.string.criteria23_Points),
                    SubCriteria("TrainingModeEncherireA2", R.string.criteriaEWPass)
                )
            ),
            Criteria(
                R.string.criteriaAnswers, listOf(
                    SubCriteria("TrainingThemeReponse1SA", R.string.criteria1SA2SAOpening),
                    SubCriteria("TrainingThemeReponseIntervention", R.string.criteriaIntervention)
                )
            ),
            Criteria(
                R.string.criteriaRedemandes, listOf(
                    SubCriteria("TrainingThemeRedemandeOuvertureUnicolore", R.string.criteriaUnicolore),
                    SubCriteria("TrainingThemeRedemandeOuvertureBicolore", R.string.criteriaBicolore),
                    SubCriteria("TrainingThemeRedemandeFit", R.string.criteriaFit)
                )
            ),
            Criteria(
                R.string.criteriaThemes, listOf(
                    SubCriteria("TrainingThemeChelem", R.string.criteriaChelem),
                    SubCriteria("TrainingThemeLandy", R.string.criteriaLandy),
                    SubCriteria("TrainingThemeRoudi", R.string.criteriaRoudi),
                    SubCriteria("TrainingThemeContreAppel", R.string.criteriaContreAppel),
                    SubCriteria("TrainingThemeInterventions", R.string.TrainingThemeInterventions),
                    SubCriteria("TrainingThemeFitMajeurs", R.string.criteriaFitMajor),
                    SubCriteria("TrainingThemeOuvertureBarrage", R.string.criteriaBarrage)
                )
            ),
        )
    }

    /**
     * Called by the adapter and the random button alike.
     */
    override fun onSelectCriteria(subCriteria: SubCriteria) {
        listener?.onSelectCriteria(subCriteria)
        dismiss()
    }
}
