/*
 * Row holding a friend-search field. Binding restores the stored keyword. Typing is debounced by
 * one second before the listener's searchFriend is called. Entries of one to three characters only
 * show a toast, and clearing the field searches with an empty string. The initializeInProgress
 * flag mutes the watcher while bindView writes text into the field.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendSearch
import com.seldalin.funbridge.utils.Utils

class DefisFriendSearchViewHolder(
    itemView: View,
    private val defisListener: DefisListener
): RecyclerView.ViewHolder(itemView) {
    /**
     * True only during bindView. On a rebind the watcher is already attached, so setText would
     * otherwise schedule a search.
     */
    private var initializeInProgress = false
    private lateinit var searchEt: AppCompatEditText

    init {
        searchEt = itemView.findViewById(R.id.cell_defis_friend_search_et)
    }

    /**
     * One watcher per holder. workRunnable is the pending search, and the main-looper handler runs
     * it on the UI thread.
     */
    private var searchTextWatcher: TextWatcher = object: TextWatcher {
        var workRunnable: Runnable? = null
        var handler: Handler = Handler(Looper.getMainLooper())

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Returns before touching workRunnable, so text restored by bindView neither schedules
            // nor cancels a search.
            if (initializeInProgress) { return }
            // Debounce: only the last change within one second triggers the search
            workRunnable?.let { handler.removeCallbacks(it) }
            workRunnable = Runnable {
                // Checked when the runnable fires: "bridge" (6) searches, "abc" (3) shows the
                // minimum-length toast, and an empty field searches with "".
                if (s.length >= 4) {
                    search(s.toString())
                } else if (s.isNotEmpty() && s.length <= 3) {
                    defisListener.showToast(itemView.context.getString(R.string.quatrecharacteresmini))
                } else if (s.isEmpty()) {
                    search()
                }
            }
            // A delay of 1000 ms, reset by every further change.
            handler.postDelayed(workRunnable!!, 1000)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun bindView(defisFriendSearch: DefisFriendSearch) {
        initializeInProgress = true

        searchEt.setText(defisFriendSearch.searchKeyword)
        // Puts the cursor after the restored text.
        searchEt.setSelection(searchEt.length())
        searchEt.addTextChangedListener(searchTextWatcher)
        // Done hides the keyboard and consumes the event. Other actions return false so default
        // handling runs, and neither path starts a search itself.
        searchEt.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(itemView.context, searchEt)
                    return true
                }
                return false
            }
        })

        initializeInProgress = false
    }

    /**
     * The empty default is what an emptied field sends to searchFriend.
     */
    private fun search(searchKeyword: String = "") {
        defisListener.searchFriend(searchKeyword)
    }
}
