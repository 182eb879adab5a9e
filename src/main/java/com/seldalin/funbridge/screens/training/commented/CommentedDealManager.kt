/*
 * Holds the commented-deal filter selection as process-wide state that is shared by the filter
 * screen and the home fragment. The toggle methods add or remove categories by key. The key
 * getters turn the selection into the lists sent with a play request. clearFilters resets the
 * categories, the levels and both switches.
 */
package com.seldalin.funbridge.screens.training.commented

import com.seldalin.funbridge.webservices.Category

object CommentedDealManager {

    var filterList = ArrayList<Category>()
    var levelListString = ArrayList<String>()
    var levelList = ArrayList<Category>()
    var notPlayed = false
    var notSucceeded = false

    fun getLevelListKey():ArrayList<Int>{
        val keyList: ArrayList<Int> = arrayListOf()
        levelList.forEach {
            // The key is parsed with toInt, so a non-numeric key throws NumberFormatException.
            keyList.add(it.key.toInt())
        }
       return keyList
    }

    fun getFilterListKey():ArrayList<String>{
        val keyList: ArrayList<String> = arrayListOf()
        filterList.forEach {
            keyList.add(it.key)
        }
        return keyList
    }

    fun addRemoveFilter(key: Category){
        // Matches on key, not identity, so a different Category instance with the same key removes
        // the stored one.
        val found = filterList.lastOrNull { it.key == key.key }
        if(found != null) filterList.remove(found)
        else filterList.add(key)
    }

    fun addRemoveLevelFilter(key: Category){
        val found = levelList.lastOrNull { it.key == key.key }
        if(found != null) levelList.remove(found)
        else levelList.add(key)
    }

    fun setSwitchFilter(notPlayed: Boolean, notSucceeded: Boolean){
        this.notPlayed = notPlayed
        this.notSucceeded = notSucceeded
    }

    fun clearFilters(){
        filterList.clear()
        getFilterListKey().clear()
        levelList.clear()
        getLevelListKey().clear()
        notPlayed = false
        notSucceeded = false
    }

    /**
     * Appends "1" through levels; calling it again appends duplicates, and levels below 1 adds
     * nothing.
     */
    fun createLevelList(levels: Int){
        for (i in 1..levels) {
           levelListString.add(i.toString())
       }
    }
}
