/*
 * Supplies one ViewPager page per Data entry. Each page loads its image with Glide from
 * Constant.MainBase_URL plus the entry's image path, and when tapped opens the entry's slug as a
 * link. autoslide is called with the pager this adapter serves. It then moves that pager forward
 * one page every 4000 ms, goes back to the first page after the last, and reschedules itself until
 * the pager leaves its window.
 */
package com.pritetia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.models.Ssliders.Data

class AutoImageSliderAdapter(private val context: Context, private var imageList: List<Data>) : PagerAdapter() {
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    /**
     * Index the auto-slide last moved to. Manual swipes do not change it, so the next tick moves
     * on from this value rather than from the page shown.
     */
    private var currentPage = 0

    override fun getCount(): Int {
        return imageList.size
    }

    fun autoslide(viewPager: ViewPager){
        handler = Handler()

        runnable = Runnable {
            // The cycle ends once the pager has left its window, as when its screen is destroyed.
            if (!viewPager.isAttachedToWindow) return@Runnable
            // Example: with 3 pages, currentPage 2 equals count-1, so it wraps to 0. With no
            // adapter set the comparison is false, and the index keeps rising.
            val isLastPage = viewPager.adapter?.count?.minus(1) == currentPage
            if (isLastPage) {
                currentPage = 0
            } else {
                currentPage+=1;
            }
            viewPager.setCurrentItem(currentPage, true)
            handler.postDelayed(runnable, 4000)
        }

        // The first tick goes through a separate Handler, and every later tick reposts itself
        // through handler.
        Handler().postDelayed(runnable, 4000)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.slider_item, null)
        val ivImages = view.findViewById<ImageView>(R.id.imageView)

        Glide.with(ivImages).load(Constant.MainBase_URL+imageList[position].image).into(ivImages)

        ivImages.setOnClickListener {
            if (imageList[position].slug!=null) {
                val uri = Uri.parse(imageList[position].slug)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // The flag lets the link open from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        // Add the view to the viewPager
        container.addView(view, 0)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }
}
