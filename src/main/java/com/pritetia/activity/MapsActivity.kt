package com.pritetia.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pritetia.R

/**
 * Place picker, started for a result by AddAddress (flag "A") and CarBooking (flag "S" pickup,
 * "D" drop); the chosen place goes back under "flag" and "addr". For now it shows its title and
 * goes back without a result, which the callers ignore.
 */
class MapsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
    }
}
