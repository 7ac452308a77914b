/*
 * Shows a grid of animation categories read from the Room database. A single-thread executor loads
 * all CatModels rows off the main thread, then posts to the main looper. There each row's link
 * becomes a display name, and the links and names are handed to ImageSliderAdapters as two
 * parallel lists. The grid has two columns, and items whose view type is 1 span both.
 */
package com.example.batterycharginganimation.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.example.batterycharginganimation.adapters.ImageSliderAdapters
import com.example.batterycharginganimation.databinding.ActivityCategoryAnimBinding
import com.example.batterycharginganimation.room_db.CatModels
import com.example.batterycharginganimation.room_db.Database1
import com.example.batterycharginganimation.room_db.ImgInformation
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.clickWithDebounce
import com.google.android.gms.ads.AdView
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class CategoryAnimActivity : AppCompatActivity() {
    var adView: AdView? = null
    lateinit var binding: ActivityCategoryAnimBinding
    var position = 0
    private val initialLayoutComplete = AtomicBoolean(false)
    var list = ArrayList<ImgInformation>()
    var imgLink = ArrayList<String>()
    var CategoryNames = ArrayList<String>()
    var Names = ArrayList<String>()
    var dblist = ArrayList<CatModels>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryAnimBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Logs an analytics event each time this screen is created.
        CommVars.analyticsEvent("Land_to_CategoryActivity", "true")
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            dblist =
                Database1.getDatabase(this@CategoryAnimActivity).CatLinks().all  as java.util.ArrayList<CatModels>
            Log.d("TAG", "dblist   : " + dblist)
            // List building and adapter setup touch views, so they run only after being posted to
            // the main looper.
            ThreadUtils.runOnUiThread(Runnable {
                Handler(Looper.getMainLooper()).post {
                    val strings = ArrayList<String>()
                    val links = ArrayList<String>()
                    for (i in dblist.indices) {
                        links.add("${dblist[i].link}")
                    }
                    for (i in dblist.indices) {
                        // The greedy pattern matches up to and including the last slash, so
                        // "anim/fire.png" matches "anim/". The first entry in links equal to that
                        // prefix is removed, which drops a folder entry such as "anim/".
                        val pattern = Pattern.compile("(.*)\\/")
                        val matcher = pattern.matcher("${dblist[i].link}")
                        if (matcher.find())
                        {
                            links.remove(matcher.group())
                        }
                    }
                    for (i in links.indices) {
                        // This needs at least one slash in the link: "anim/fire.png" gives
                        // "fire.png" as the second segment.
                        val split = links[i].split("/")
                        CategoryNames.add(split[1])
                        Log.d("TAG", "CategoryNames  : $CategoryNames")
                    }
                    for (i in links.indices) {
                        // The ".png" suffix is stripped, so "fire.png" becomes "fire"; names are
                        // added in the same order as links so the two lists stay index-aligned for
                        // the adapter.
                        strings.add(CategoryNames[i].replace(".png", ""))
                        Log.d("TAG", "Names are   : $strings")
                    }
                    // Both lists are cleared before filling, so the adapter receives only this
                    // load's entries.
                    Names.clear()
                    imgLink.clear()
                    Names.addAll(strings)
                    imgLink.addAll(links)
                    val manager = GridLayoutManager( this@CategoryAnimActivity, 2)
                    // View type 1 spans both columns and every other item takes one; before an
                    // adapter is attached, every position gets span 1.
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            var spanSize = 1
                            if(binding.ImgSlider != null && binding.ImgSlider.adapter != null){
                                spanSize = if (binding.ImgSlider.adapter!!.getItemViewType(position) == 1) 2 else 1
                            }
                            return spanSize
                        }
                    }
                    binding.ImgSlider.layoutManager = manager
                    binding.ImgSlider.adapter = ImageSliderAdapters(
                        this@CategoryAnimActivity,
                        this@CategoryAnimActivity,
                        Names,
                        imgLink
                    )
                }
            })
        }
        // The one read is queued; its thread ends once it has run.
        executor.shutdown()

        // Debounced so that repeated taps trigger only one back navigation.
        binding.btnBack.clickWithDebounce{
            onBackPressed()
        }
    }
}
