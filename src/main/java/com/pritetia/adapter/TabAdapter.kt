/*
 * Builds pager tab fragments chosen by a one-letter type code: position 0 gets a request-side
 * fragment and position 1 a response-side one. "S" gives service fragments built from tag and
 * name, "T" gives rail then flight fragments, and any other code gives complaint fragments.
 */
package com.pritetia.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pritetia.activity.FlightResponseFragment
import com.pritetia.activity.RailResponseFragment
import com.pritetia.activity.RaiseComplaintRequestFragment
import com.pritetia.activity.RaiseComplaintResponseFragment
import com.pritetia.activity.ServiceRequestFragment
import com.pritetia.activity.ServiceResponseFragment

/**
 * totalTabs is mutable and getCount returns it, so it sets how many positions getItem is asked
 * for.
 */
class TabAdapter(private val myContext: Context, fm: FragmentManager, internal var totalTabs: Int,
                 private val tag: String,private val name:String, private val type: String) : FragmentPagerAdapter(fm) {
    var data: Fragment? = null

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                // The match is exact and case-sensitive, so "s" falls to the complaint branch.
                return if (type =="S"){
                    ServiceRequestFragment.newInstance(tag,name)
                }else if (type =="T"){
                    RailResponseFragment()
                }else{
                    RaiseComplaintRequestFragment()
                }
            }
            1 -> {
                return if (type =="S"){
                    ServiceResponseFragment.newInstance(tag,name)
                }else if (type =="T"){
                    FlightResponseFragment()
                }else{
                    RaiseComplaintResponseFragment()
                }
            }
            else ->{
                return if (type =="S"){
                    ServiceRequestFragment.newInstance(tag,name)
                }else if (type =="T"){
                    RailResponseFragment()
                }else{
                    RaiseComplaintRequestFragment()
                }
            }
        }
    }

    override fun getCount(): Int {
        return totalTabs
    }

}
