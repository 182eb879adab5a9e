/*
 * Shows a LIN chapter's introduction as a full-screen dialog. newInstance stores the chapter in
 * the arguments, and onViewCreated reads it back with an optional button name and dialog flag.
 * initView then fills the header and list. The list comes from parseFile, which reads key=value
 * pairs from an asset whose path getIntroPath builds from the chapter and the localized language
 * string. The adapter's introduction button sends a result to the target fragment and pops the
 * back stack.
 */
package com.seldalin.funbridge.screens.training.lin

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class LinIntroductionFragment : FunBridgeDialogFragment(), LinIntroductionAdapter.Listener {

    private lateinit var introductionRv: RecyclerView
    private lateinit var dialogBack: LinearLayoutButton
    private lateinit var subHeaderTv: NexaXBold
    /**
     * Chapter being introduced; while it stays null, initView binds no views.
     */
    private var donne: LINdonne? = null
    private var buttonName: String? = null // button name à selectionné
    /**
     * When true, the layout's back button is shown so the dialog can dismiss itself.
     */
    private var dialogMode: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(linDonne: LINdonne?): LinIntroductionFragment {
            val fragment = LinIntroductionFragment()
            val args = Bundle()
            args.putSerializable("linDonne", linDonne)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.lin_introduction, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        args?.let {
            // From API 33 the typed overload is used; older versions cast, yielding null if the
            // stored value is not a LINdonne.
            val donne = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("linDonne", LINdonne::class.java)
            } else {
                @Suppress("DEPRECATION") args.getSerializable("linDonne") as? LINdonne
            }
            // Fields are only replaced by non-null arguments, so a missing key keeps the current
            // value.
            if (donne != null) {
                this.donne = donne
            }
            val buttonName = arguments?.getString("args_lin_button")
            if (buttonName != null) {
                this.buttonName = buttonName
            }
            dialogMode = it.getBoolean("dialogMode", false)
        }

        initView()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun refreshParentState() {
        val activity = this.parent
        // The top bar is only adjusted when the host is MenusActivity; other parents are left
        // unchanged.
        if (activity != null) {
            if (activity is MenusActivity) {
                activity.setHome(true)
                activity.setBackTextVisible(true)
                activity.setHamburgerBlack(false)
                activity.setHamburgerVisible(true)
                activity.setBack(true)
                activity.set_currentTab(SCREEN.LIN_INTRODUCTION)
            }
        }
    }

    private fun initView() {
        donne?.let { donne ->
            dialogBack = global.findViewById(R.id.lin_intro_dialog_back)
            subHeaderTv = global.findViewById(R.id.lin_intro_sub_header_tv)
            introductionRv = global.findViewById(R.id.fragment_lin_intro_recycler)
            dialogBack.visibility = if (dialogMode) View.VISIBLE else View.GONE
            dialogBack.setOnClickListener {
                if (isAdded) {
                    dismiss()
                }
            }
            // For example, chapter number 3 and name "Openings" give "<lin_chapitre> 3 :
            // Openings".
            subHeaderTv.text = getString(R.string.lin_chapitre) + " " + donne.getChapterNumber() + " : " + donne.name
            val introduction = parseFile(getIntroPath(donne))
            introductionRv.adapter = LinIntroductionAdapter(this.requireContext(), this, introduction, buttonName)

            splashOFF()
        }
    }

    private fun parseFile(introPath : String): List<Pair<String, String>> {
        val introList = ArrayList<Pair<String, String>>()
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null

        try {
            inputStream = requireContext().assets.open(introPath)
            reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            var line = reader.readLine()
            while (line != null) {
                if (line.isNotEmpty()) {
                    // Splits on the first '=' only, so "Title=a=b" becomes ("Title", "a=b"); lines
                    // with no '=' are dropped.
                    val split = line.split("=".toRegex(), limit = 2)
                    if (split.size > 1) {
                        introList.add(Pair(split[0], split[1]))
                    }
                }
                line = reader.readLine()
            }
        } catch (ex: IOException) {
            // On a read failure the error is logged and the pairs read so far are returned,
            // possibly none.
            Log.e(LinIntroductionFragment::class.java.name, ex.message!!)
        } finally {
            try {
                reader?.close()
                inputStream?.close()
            } catch (ex: IOException) {
                Log.e(LinIntroductionFragment::class.java.name, ex.message!!)
            }
        }

        return introList
    }

    private fun getIntroPath(liNdonne: LINdonne): String {
        val lang: String
        // Falls back to "EN" when the fragment has no context, since requireContext would throw.
        if (context == null) {
            lang = "EN"
        } else {
            lang = requireContext().getString(R.string.lin_lang)
        }
        // With SBx "S1", language "FR" and file "intro.txt", the path is "lin/S1/S1-FR/intro.txt".
        return "lin/" + liNdonne.SBx + "/" + liNdonne.SBx + "-" + lang + "/" + liNdonne.introFileName
    }

    override fun onIntroductionBtnClicked() {
        val intent = Intent(context, LinDetailFragment::class.java)
        // Sends result code 124 to the target fragment with an Intent naming LinDetailFragment,
        // then removes this fragment from the back stack.
        targetFragment?.onActivityResult(targetRequestCode, 124, intent)
        fragmentManager?.popBackStack()
    }

}
