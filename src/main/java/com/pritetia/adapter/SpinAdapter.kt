/*
 * Supplies rows to a spinner or other AdapterView from a list of string maps, each row showing an
 * operator logo and name. getView inflates a fresh operator_view_spinner view on every call
 * instead of reusing convertView. It parses the map's operator_image value as a URI for MyGlide
 * and puts the operatorname value in the title.
 */
package com.pritetia.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pritetia.R
import com.pritetia.helperclass.MyGlide

class SpinAdapter(private val context: Context, private val items: List<HashMap<String,String>>) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Item ids are simply the positions.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.operator_view_spinner, parent, false)
        // The unchecked cast holds because getItem returns an element of items, which are all
        // HashMap<String,String>.
        val item = getItem(position) as HashMap<String,String>
        val logoImageView = view.findViewById<ImageView>(R.id.logo)
        val titleTextView = view.findViewById<TextView>(R.id.title)
        var uri = Uri.parse(item.get("operator_image"))
        MyGlide.with(context,uri,logoImageView)
        titleTextView.text = item.get("operatorname")
        return view
    }
}
