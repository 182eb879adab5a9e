/*
 * Tap callbacks that LinCardView passes from its list adapter to the host.
 */
package com.seldalin.funbridge.viewutils.lin

import com.seldalin.funbridge.utils.lin.LINdonne

interface LinCardListener {
    fun onClickDonne(liNdonne: LINdonne)
    fun onClickChapter(position: Int, fromChapterParent: Boolean = false)
}
