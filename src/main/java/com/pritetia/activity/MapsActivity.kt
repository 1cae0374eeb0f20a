/*
 * Each edit of the search field calls findPlaces, which requests autocomplete predictions for the
 * current text and, when the answer comes back, refills the shared places list that PlacesAdapter
 * reads for its rows. A row tap calls pick, which returns that row's text and closes the screen.
 * Retrofit delivers enqueue callbacks on the main thread on Android, so the list changes only
 * there. search must be set in onCreate before the watcher is added, because every response
 * compares its request text with it.
 */
package com.pritetia.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.databinding.LayoutItemPlacesBinding
import com.pritetia.helperclass.GoogleMapsAPI
import com.pritetia.helperclass.IGoogleAPI
import com.pritetia.utility.PlaceDataModel
import com.pritetia.utility.Util

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Place picker, started for a result by AddAddress (flag "A") and CarBooking (flag "S" pickup,
 * "D" drop). The typed text is sent to the Places autocomplete service and its predictions are
 * listed; tapping one returns it under "addr" with the same "flag", then the screen closes. Back
 * returns no result, which the callers ignore. No map is drawn.
 */
class MapsActivity : AppCompatActivity() {
    /**
     * The only copy of the predictions: findPlaces clears and refills it, and the adapter reads
     * its size and items directly.
     */
    private val places = ArrayList<PlaceDataModel>()
    private val adapter = PlacesAdapter()
    /**
     * lateinit: assigned in onCreate before any text can change, and read later by each response
     * to drop stale answers.
     */
    private lateinit var search: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        search = findViewById(R.id.placeLocation)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = findPlaces(s.toString())
        })
    }

    private fun findPlaces(text: String) {
        // Blank text clears the rows without a request; e.g. deleting the last letter of "a"
        // empties the list, and a reply for "a" still in flight is then dropped because "a" no
        // longer matches the empty field.
        if (text.isBlank()) {
            places.clear()
            adapter.notifyDataSetChanged()
            return
        }
        // Uri.encode escapes the typed text, e.g. "Main St & 5th" becomes "Main%20St%20%26%205th",
        // so spaces or an ampersand cannot break the query string.
        val url = (Constant.googleMaps_URL + "maps/api/place/autocomplete/json?input=" + Uri.encode(text)
                + "&key=" + resources.getString(R.string.google_direction_api))
        // Either !! throws a NullPointerException if the client or the call comes back null.
        GoogleMapsAPI().getClient(Constant.googleMaps_URL)!!.create(IGoogleAPI::class.java).getPath(url)!!
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // An answer to text that has since changed is dropped: a newer one follows.
                    if (text != search.text.toString()) return
                    // Clearing before parsing means a malformed reply leaves an empty list rather
                    // than the previous results.
                    places.clear()
                    try {
                        // A null body turns into the text "null", which JSONObject rejects with a
                        // JSONException, so the catch leaves the list empty.
                        val predictions = JSONObject(response.body().toString()).getJSONArray("predictions")
                        for (i in 0 until predictions.length()) {
                            val prediction = predictions.getJSONObject(i)
                            // A missing place_id becomes an empty string, but a missing
                            // description throws, ending the loop with the predictions read before
                            // it kept.
                            places.add(PlaceDataModel(prediction.optString("place_id"), prediction.getString("description")))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Called even after a parse error, so rows from the previous search disappear.
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    // On failure the list keeps the rows of the last successful search.
                    Util().showToast(this@MapsActivity, resources.getString(R.string.request_failed))
                }
            })
    }

    private fun pick(place: PlaceDataModel) {
        // The caller's flag is returned unchanged so it knows which field to fill; without one,
        // the extra is null.
        setResult(RESULT_OK, Intent().putExtra("flag", intent.getStringExtra("flag")).putExtra("addr", place.fullText))
        finish()
    }

    private inner class PlacesAdapter : RecyclerView.Adapter<PlacesAdapter.Holder>() {
        inner class Holder(val row: LayoutItemPlacesBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutItemPlacesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = places.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val place = places[position]
            holder.row.searchFullText.text = place.fullText
            // The listener holds the place bound at this position, so a later refill of the list
            // does not change what this row returns.
            holder.row.root.setOnClickListener { pick(place) }
        }
    }
}
