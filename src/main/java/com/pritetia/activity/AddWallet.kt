package com.pritetia.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pritetia.R

/**
 * Wallet top-up screen, opened from Home's "add money" and from AllWallet's "add". For now it
 * shows its title and goes back; the amount form and the gateways come later.
 */
class AddWallet : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_wallet)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
    }
}
