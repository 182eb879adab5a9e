/*
 * Shows a product's name/value arguments in a RecyclerView, collapsed to the first three until
 * switchSize toggles to the full list. The row count comes from whichever list is active, while
 * binding always reads the full arguments list, which works because the short list is its prefix.
 */
package com.seldalin.funbridge.screens.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.StoreProductArgument

class ProductArgAdapter(val arguments: List<StoreProductArgument>) : RecyclerView.Adapter<ProductArgAdapter.ProductArgViewHolder>() {

    /**
     * With five arguments this holds the first three; with three or fewer it is the whole list, so
     * toggling changes no rows.
     */
    private var argListMin = if (arguments.size > 3) arguments.subList(0,3) else arguments
    private var argListMax = arguments
    var mShowAll = false

    class ProductArgViewHolder(view: View): RecyclerView.ViewHolder(view){
        var name: TextView = view.findViewById(R.id.holder_arg_name)
        var value: TextView = view.findViewById(R.id.holder_arg_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductArgViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =inflater.inflate(R.layout.holder_sub_arg,parent,false)
        return ProductArgViewHolder(view)
    }


    override fun onBindViewHolder(holder: ProductArgViewHolder, position: Int) {
        val arg = arguments[position]
        holder.name.text = arg.name
        holder.value.text = arg.value
    }

    override fun getItemCount(): Int {
        return if(mShowAll) argListMax.size else argListMin.size
    }

    fun switchSize(){
        mShowAll = !mShowAll
        if(mShowAll){
            // Rows from index 3 onward are added or removed; five arguments give a range of 2,
            // three or fewer give 0.
            notifyItemRangeInserted(3,argListMax.size-argListMin.size)
        } else {
            notifyItemRangeRemoved(3,argListMax.size-argListMin.size)
        }
    }


}
