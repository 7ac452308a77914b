/*
 * Lists one category's GIFs in a two-column grid, drives a switch for a unique charging-animation
 * work, and downloads a tapped GIF before opening it. onCreate wires the back button and the
 * switch first. Only when online does it read storage keys from Database1 on a worker thread, then
 * fill GifList and pngList and create the adapter on the main thread. The adapter calls
 * onBtnClick, which maps the row past the ad slot back to a key, downloads to filesDir under that
 * key and starts ApplyAnimationActivity.
 */
package com.example.batterycharginganimation.activities

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.adapters.SelectionAnimationAdapter
import com.example.batterycharginganimation.databinding.ActivityDownloadedAnimationBinding
import com.example.batterycharginganimation.room_db.Database1
import com.example.batterycharginganimation.services.ForegroundWorker
import com.example.batterycharginganimation.utils.PrefUtils
import java.io.File

/**
 * The animations of one category (extra "category"), the charging-animation switch, and the GIF
 * download that leads to ApplyAnimationActivity.
 */
class AnimationSelectionActivity : AppCompatActivity(), SelectionAnimationAdapter.BtnClickListener {
    lateinit var binding: ActivityDownloadedAnimationBinding
    /**
     * Storage keys of this category's GIFs, in database order with duplicates removed; stays empty
     * when the device is offline at start.
     */
    var GifList = ArrayList<String>()
    var pngList = ArrayList<String>()
    /**
     * Null until the list is built on the main thread, and for good when offline, hence the safe
     * call in onBtnClick.
     */
    private var adapter: SelectionAnimationAdapter? = null

    companion object {
        /**
         * Serves as both the PrefUtils key for the switch and the unique WorkManager name, so the
         * saved flag and the work it starts stay tied to one string.
         */
        private const val CHARGING_ANIMATION_WORK = "charging_animation_service"
        private const val TAG = "AnimationSelection"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadedAnimationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBackSelectAnim.setOnClickListener { finish() }

        // The saved state is shown before the listener is attached, so opening the screen never
        // enqueues or cancels the work.
        binding.switch2animM.isChecked = PrefUtils(this).getBool(CHARGING_ANIMATION_WORK)
        binding.switch2animM.setOnCheckedChangeListener { _, isChecked ->
            PrefUtils(this).setBool(CHARGING_ANIMATION_WORK, isChecked)
            val workManager = WorkManager.getInstance(applicationContext)
            if (isChecked) {
                // KEEP leaves an already pending or running work of this name in place, so
                // switching on again never starts a second worker.
                workManager.enqueueUniqueWork(
                    CHARGING_ANIMATION_WORK,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.from(ForegroundWorker::class.java)
                )
                Toast.makeText(this, R.string.animation_service_enabled, Toast.LENGTH_SHORT).show()
            } else {
                workManager.cancelUniqueWork(CHARGING_ANIMATION_WORK)
                Toast.makeText(this, R.string.animation_service_disabled, Toast.LENGTH_SHORT).show()
            }
        }

        // Offline: the no-internet views appear and the list is never built, but the switch above
        // is already live.
        if (!isNetworkConnected()) {
            binding.imageNoInternet.visibility = View.VISIBLE
            binding.noInter.visibility = View.VISIBLE
            return
        }

        // E.g. category "Neon" gives "AnimationCategories/Neon/"; a missing extra gives
        // "AnimationCategories/null/".
        val prefix = "AnimationCategories/" + intent.getStringExtra("category") + "/"
        // The database read runs off the main thread; the lists are built and shown on the main
        // thread.
        Thread {
            // mapNotNull drops rows without a path, and distinct keeps the first of any repeated
            // key, so each GIF appears once.
            val keys = Database1.getDatabase(this).userDao().all
                .mapNotNull { it.path }
                .filter { it.startsWith(prefix) }
                .distinct()
            // endsWith is case-sensitive, so a key ending in ".GIF" is not listed.
            val gifs = keys.filter { it.endsWith(".gif") }
            runOnUiThread {
                GifList.clear()
                GifList.addAll(gifs)
                // Each GIF's thumbnail is the .png with the same name. pngList also holds the ad
                // row's slot at AD_POSITION, which GifList does not: the adapter maps rows after
                // the slot to GifList[position - 1].
                pngList.clear()
                // E.g. "AnimationCategories/Neon/a.gif" becomes "AnimationCategories/Neon/a.png".
                pngList.addAll(gifs.map { it.removeSuffix(".gif") + ".png" })
                // add(index) accepts an index up to size; with 5 GIFs and an AD_POSITION of 4 the
                // blank lands at 4, the fifth thumbnail shifts to 5 and pngList holds 6 entries.
                // With fewer GIFs no slot is added.
                if (pngList.size >= SelectionAnimationAdapter.AD_POSITION) {
                    pngList.add(SelectionAnimationAdapter.AD_POSITION, "")
                }
                val manager = GridLayoutManager(this, 2)
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The ad row spans both columns.
                    override fun getSpanSize(position: Int): Int {
                        return if (position == SelectionAnimationAdapter.AD_POSITION) 2 else 1
                    }
                }
                binding.recyclerViewAnim.layoutManager = manager
                adapter = SelectionAnimationAdapter(this, GifList, pngList, this, this)
                binding.recyclerViewAnim.adapter = adapter
            }
        }.start()
    }

    /**
     * Downloads the row's GIF to filesDir/<key>, the file SelectionAnimationAdapter checks, then
     * opens it in ApplyAnimationActivity.
     */
    override fun onBtnClick(position: String, pos: Int, gifList: List<String>) {
        // Rows after the ad slot sit one past their key: with an AD_POSITION of 4, row 6 reads
        // gifList[5] while row 3 reads gifList[3].
        val key = gifList[if (pos > SelectionAnimationAdapter.AD_POSITION) pos - 1 else pos]
        // The key's folders are recreated under filesDir, e.g.
        // filesDir/AnimationCategories/Neon/a.gif, so mkdirs must run before the download writes
        // the file.
        val file = File(applicationContext.filesDir, key)
        file.parentFile?.mkdirs()

        val downloadDialog = Dialog(this)
        downloadDialog.setContentView(R.layout.download_dialoge)
        downloadDialog.setCancelable(false)
        downloadDialog.show()

        val options = StorageDownloadFileOptions.builder().accessLevel(StorageAccessLevel.PUBLIC).build()
        Amplify.Storage.downloadFile(key, file, options,
            { result ->
                Log.d(TAG, "Downloaded " + result.file)
                runOnUiThread {
                    // If the activity was destroyed during the download, nothing is shown or
                    // started; the downloaded file stays on disk.
                    if (isDestroyed) return@runOnUiThread
                    downloadDialog.dismiss()
                    adapter?.notifyItemChanged(pos)
                    val intent = Intent(this, ApplyAnimationActivity::class.java)
                    intent.putExtra("name", file.absolutePath)
                    startActivity(intent)
                }
            },
            { error ->
                Log.e(TAG, "Download failure", error)
                // A partial file would pass the adapter's exists() check as downloaded.
                file.delete()
                runOnUiThread {
                    if (isDestroyed) return@runOnUiThread
                    downloadDialog.dismiss()
                    Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun isNetworkConnected(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
