/*
 * Keeps one process-wide list of mini bridge stages and their deals, and answers lookups on it.
 * updateStageDealList replaces the whole list, and the finders walk the stages in list order.
 */
package com.seldalin.funbridge.cache

import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealStatusEnum
import com.seldalin.funbridge.webservices.minibridge.StageDeal
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

class CacheMiniBridge {

    companion object {
        private val stageDealList = arrayListOf<StageDeal>()

        fun updateStageDealList(stageDealList: List<StageDeal>) {
            clear()
            CacheMiniBridge.stageDealList.addAll(stageDealList)
        }

        fun getStageDealList(): ArrayList<StageDeal> {
            // Returns the cached list itself, so changes made by callers change the cache.
            return stageDealList
        }

        fun clear() {
            stageDealList.clear()
        }

        fun getFirstChapterNotRead(): StageDealDetail? {
            var select: StageDealDetail? = null
            run loop@{
                stageDealList.forEach {
                    // Takes the first lesson whose status is not SUCCESS; null means every lesson
                    // is done.
                    select = it.deals.filter { deal -> deal.isLesson }
                        .firstOrNull { itDeal -> itDeal.status != MiniBridgeDealStatusEnum.SUCCESS.status }
                    if (select != null)
                        return@loop
                }
            }
            return select
        }

        fun getStageDealDetail(chapterType: String, dealId: Int): StageDealDetail? {
            // first throws if no stage has this chapterType.
            return stageDealList.first { it.chapterType == chapterType }.deals.firstOrNull { it.dealId == dealId }
        }

        // Last matching deal of the first stage that contains the id
        fun getStageDealDetail(dealId: Int): StageDealDetail? {
            var detail: StageDealDetail? = null
            stageDealList.forEach { stageDeal ->
                if (detail == null) {
                    stageDeal.deals.forEach { if (it.dealId == dealId) detail = it }
                }
            }
            return detail
        }

        fun getNextDeal(chapterType: String): Int {
            // first throws when the chapter or a non-lesson deal is missing.
            val deal = stageDealList.first { it.chapterType == chapterType }.deals.first { !it.isLesson }
            return deal.dealId
        }

        fun getNextChapter(chapterType: String): Int {
            var find = -1
            stageDealList.forEachIndexed { index, stageDeal ->
                if (find == -1 && stageDeal.chapterType == chapterType) {
                    // Reads the stage after the match; -1 means no stage matched.
                    find = stageDealList[index + 1].deals.first { it.isLesson }.dealId
                }
            }
            return find
        }
    }
}
