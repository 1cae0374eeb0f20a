/*
 * Shows a two-tab pager whose title, tabs and page content come from the launching intent's extras
 * "name", "type" and "tag". The type picks the tab labels: "Request" and "Report" for both S and
 * C, or "Rail" and "Flight" for T. TabAdapter gets the tab count and all three extras to build the
 * pages. Pager and tab bar are wired both ways, so swiping and tapping stay in step.
 */
package com.pritetia.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import com.pritetia.adapter.TabAdapter
import com.pritetia.databinding.ActivityTabLayoutBinding

class TabLayout : AppCompatActivity() {
    var ctx: Context? = null
    var binding: ActivityTabLayoutBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.title.setText(intent.getStringExtra("name"))
        binding!!.back.setOnClickListener { finish() }

        // Only S, C and T add tabs; any other or missing type leaves the bar empty, and the
        // adapter below then gets a count of zero.
        if (intent.getStringExtra("type")=="S"){
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText("Request"))
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText("Report"))
        }else if (intent.getStringExtra("type")=="C"){
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText("Request"))
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText("Report"))
        }
        else if (intent.getStringExtra("type")=="T") {
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText("Rail"))
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText("Flight"))
        }


        // The tab count is read here, so the tabs must be added before this line; toString() on a
        // missing extra passes the text "null" rather than null.
        val adapter = TabAdapter(this, supportFragmentManager, binding!!.tabLayout.tabCount,intent.getStringExtra("tag").toString(),intent.getStringExtra("name").toString(),intent.getStringExtra("type").toString())
        binding!!.pager.adapter = adapter
        // The pager's listener moves the tab indicator on swipe, and the tab listener below moves
        // the pager on tap.
        binding!!.pager.addOnPageChangeListener(TabLayoutOnPageChangeListener(binding!!.tabLayout))
        binding!!.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                binding!!.pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: Tab) {}
            override fun onTabReselected(tab: Tab) {}
        })
    }
}
