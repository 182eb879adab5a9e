/*
 * Shows one attached file as a card with its name, a loader and an error area, and lets the owner
 * remove it through a callback. The owner must call setRemoveListener before the trash icon can be
 * tapped, because mListener is lateinit and reading it unset throws. setData stores two ints that
 * are handed back unchanged to the listener on removal.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.seldalin.funbridge.databinding.ViewFileAddedBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show

class FileAddedView @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context,  attrs, defStyleAttr) {
    val binding: ViewFileAddedBinding = ViewFileAddedBinding.inflate(LayoutInflater.from(context), this, true)
    private var dealsId: Int = 0  // associated with dealCount
    var dealCount: Int = 0  // associated with dealsId
    private lateinit var mListener: RemoveView

    fun initView(fileName: String) {
        binding.viewFileAddedTv.text = fileName
        binding.viewFileTrashIv.setOnClickListener {
            // The listener runs before the children are cleared, so it still gets the filled card.
            // removeAllViews empties the card but does not detach it from its parent.
            mListener.onRemoveView(dealCount, dealsId, this)
            removeAllViews()
        }
    }

    fun stopLoader() {
        binding.viewFileLoaderIv.hide()
    }

    fun showError(error: String) {
        binding.viewFileErrorTv.text = error
        // The loader is hidden before the error container is shown, so the two never appear
        // together.
        stopLoader()
        binding.viewFileErrorContainerLl.show()
    }

    fun setData(_dealsId: Int, _dealCount: Int) {
        dealsId = _dealsId
        dealCount = _dealCount
    }

    fun setRemoveListener(listener: RemoveView) {
        mListener = listener
    }

    interface RemoveView {
        fun onRemoveView(dealCount: Int, dealsId: Int, fileAddedView: FileAddedView)
    }
}
