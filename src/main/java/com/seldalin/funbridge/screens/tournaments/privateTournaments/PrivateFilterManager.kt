/*
 * Keeps process-wide filter state for private tournaments: a search string and a map from filter
 * family to selected values. addRemoveFilter toggles single values and drops a family once it is
 * empty, so entries it builds never stay empty. getFilterForServer turns the map into a filter
 * model with one JSON array per family.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments

import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse
import com.seldalin.funbridge.screens.tournaments.privateTournaments.model.PrivateTournamentFilterModel
import org.json.JSONArray

object PrivateFilterManager {
    var summary: GetPrivateTournamentsSummaryResponse? = null
    var search: String = ""
    var filterMap = mutableMapOf<String, ArrayList<String>>() // - Str family filter : String Value filterName

    fun addRemoveFilter(familyKey: String, key: String) {
        //Family
        if (filterMap.containsKey(familyKey)) {
            filterMap[familyKey]?.let {
                // For example, with family LEVEL holding [A], toggling A removes it, the list
                // empties and LEVEL is dropped. Toggling B instead gives [A, B].
                if(it.contains(key))
                    filterMap[familyKey]?.remove(key)
                else
                    filterMap[familyKey]?.add(key)
                if(filterMap[familyKey]?.isEmpty() == true)
                    filterMap.remove(familyKey)
            }
        } else {
            filterMap[familyKey] = arrayListOf(key)
        }
    }

    fun removeCountryFilter(){
        if(filterMap.containsKey("COUNTRY")){
            filterMap.remove("COUNTRY")
        }
    }

    fun removeSearchFilter(){
        search = ""
    }

    fun clearFilters() {
        filterMap.clear()
    }

    fun clearManager() {
        clearFilters()
        removeSearchFilter()
    }

    fun getCountryFilter() : String?{
        // Returns only the first COUNTRY value, even when several are selected.
        return if(filterMap["COUNTRY"] != null) filterMap["COUNTRY"]?.get(0) else null
    }

    fun containsGroupFilter(familyKey: String) : Boolean{
        return filterMap[familyKey] != null
    }

    fun containsFilter(familyKey: String, key: String): Boolean {
        return if (filterMap[familyKey] != null)
            filterMap[familyKey]?.contains(key) == true
        else
            false
    }

    fun countFilter(): Int {
        // Counts values, not families: {A: [x, y], B: [z]} gives 3.
        return filterMap.values.sumOf { it.count() }
    }

    fun getFilterForServer(): PrivateTournamentFilterModel {
        val filterRequest = PrivateTournamentFilterModel()
        for (entry: MutableMap.MutableEntry<String, ArrayList<String>> in filterMap) {
            val jArray = JSONArray()
            for (label in entry.value) {
                jArray.put(label)
            }
            filterRequest.put(entry.key, jArray)
        }
        return filterRequest
    }
}
