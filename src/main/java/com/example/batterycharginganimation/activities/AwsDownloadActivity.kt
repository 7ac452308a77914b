package com.example.batterycharginganimation.activities

import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.PaginatedResult
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.Todo
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageListOptions
import com.bumptech.glide.Glide
import com.example.batterycharginganimation.R
import com.example.batterycharginganimation.databinding.ActivityAwsDownloadBinding
import com.example.batterycharginganimation.room_db.CatModels
import com.example.batterycharginganimation.room_db.Database1
import com.example.batterycharginganimation.room_db.Thumbnails
import com.example.batterycharginganimation.utils.CommVars
import com.example.batterycharginganimation.utils.PrefUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Fields here carry state between the asynchronous Amplify callbacks, so the order in which those
 * callbacks run decides what each method sees.
 */
class AwsDownloadActivity : AppCompatActivity() {
    lateinit var binding: ActivityAwsDownloadBinding
    private var prefUtils: PrefUtils? = null
    /**
     * Shared by getList and getCategory, so whichever Storage listing fails first takes the single
     * retry; once it is false, neither listing is retried again.
     */
    var againCallS3 = true
    lateinit var progressBar: ProgressBar
    var editor: SharedPreferences.Editor? = null
    private var prefs: SharedPreferences? = null
    var dbValue: String? = null
    /**
     * Holds the "v1" value read before the current query's id is written. Because that lookup
     * falls back to dbValue, a missing key makes it equal to the new id.
     */
    var checkVersion: String? = null
    var version: String? = null
    var filesname = ArrayList<String>()
    lateinit var circularProgress: CircularProgressIndicator
    var db: Database1? = null
    /**
     * Allows the first-time query one retry; it is cleared by the first failure.
     */
    var queryfail = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAwsDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        circularProgress = findViewById<CircularProgressIndicator>(R.id.circularProgress)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)

        Glide.with(applicationContext).asGif().load(R.raw.cartoon_e).into(binding.giff)

        prefUtils = PrefUtils(this)
        prefs = applicationContext.getSharedPreferences(applicationContext.packageName, 0)
        // allowMainThreadQueries lets the DAO calls below run without a background dispatcher;
        // insertAll in getList runs directly on the Storage callback's thread.
        db = Room.databaseBuilder(
            applicationContext, Database1::class.java, "mindSwirl-chargingAnimation"
        ).allowMainThreadQueries().build()
        Log.d("Abc", "onCreate: $db")
        // The button is only made visible by getList. A click swaps it for the loader, then opens
        // the category screen after 5000 ms.
        binding.next.setOnClickListener {
            binding.loader.visibility = View.VISIBLE
            binding.plasewait.visibility = View.VISIBLE
            binding.next.visibility = View.INVISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                // Not when the toolbar back has closed the screen meanwhile.
                if (isFinishing) return@postDelayed
                CommVars.analyticsEvent("AwsDownload_to_CategoryActivity", "true")
                val intent = Intent(application, CategoryAnimActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Starting an activity from the application context rather than from an activity
                // requires FLAG_ACTIVITY_NEW_TASK, which is why the flag is added above.
                application.startActivity(intent)
                finish()
            }, 5000)
        }
        // Any exception from the launch check is only printed, and the screen stays as it was.
        try {
            requestOnce()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.btnBackSelectAnim.setOnClickListener { finish() }

    }

    /**
     * Chooses between the first download, a refresh and skipping ahead. Without a network it shows
     * the no-internet views and the back button, and nothing is requested.
     */
    private fun requestOnce() {
        if (isNetworkConnected()) {
            val currentDate = Calendar.getInstance().time
            // Locale.ENGLISH keeps the month abbreviation the same as the one written in getList
            // and getAnimationFromS3, so the stored date parses back whatever the device language
            // is.
            val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            val formattedCurrentDate = dateFormat.format(currentDate)
            Log.d("Abc", "your current date is: $formattedCurrentDate")

            try {
                val lastRequestDateString = prefUtils!!.getString("last_request_date")
                Log.d("Abc", "last request date: $lastRequestDateString")

                // The text "null" is taken to mean that no download has ever completed on this
                // device.
                if (lastRequestDateString == "null") {
                    progressBar.visibility = View.VISIBLE
                    // First time request; the date is stored once the animation list has arrived
                    // (getList), so a failed first download is tried again on the next launch.
                    callingDynamodbForFirstTime()
                } else {
                    // Both dates are parsed from the same day-only pattern, so the difference is a
                    // whole number of days. For example, 01-Jan-2024 to 16-Jan-2024 gives 15 and
                    // triggers a refresh. A date that can't be read counts as the oldest one, so
                    // it triggers a refresh as well.
                    val lastRequestDate = try { dateFormat.parse(lastRequestDateString) } catch (e: ParseException) { Date(0) }
                    val currentDateFormatted = dateFormat.parse(formattedCurrentDate)

                    val diffInMillis = currentDateFormatted.time - lastRequestDate.time
                    // toDays truncates toward zero. A stored date later than today gives a
                    // negative count, which falls into the skip branch below.
                    val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()

                    if (diffInDays >= 15) {
                        // 15 days or more, make new request; as on first run, the date is
                        // updated only once the query has succeeded (getAnimationFromS3, getList).
                        progressBar.visibility = View.VISIBLE
                        binding.toolbar.visibility = View.INVISIBLE
                        circularProgress.visibility = View.INVISIBLE
                        callingDynamodb()
                        Log.d("Abc", "15 days completed. Making new request.")
                    } else {
                        // Fewer than 15 days, go straight to the categories
                        CommVars.analyticsEvent("no_need_to_request_aws_Old_user", "true")
                        Log.d("Abc", "No new request needed")
                    // For example, 10 days since the last request logs 5.
                    Log.d("Abc", "Days Remaining: ${15 - diffInDays}")
                    binding.imageNoInternet.visibility = View.GONE
                    binding.noInter.visibility = View.GONE
                    val intent = Intent(this, CategoryAnimActivity::class.java)
                    startActivity(intent)
                    finish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            circularProgress.visibility = View.GONE
            binding.imageNoInternet.visibility = View.VISIBLE
            binding.noInter.visibility = View.VISIBLE
            binding.btnBackSelectAnim.visibility = View.VISIBLE
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    private fun calculateDaysDifference(currentDate: Calendar, lastRequestDate: Calendar): Int {
        val diffInMillis = currentDate.timeInMillis - lastRequestDate.timeInMillis
        return (diffInMillis / (1000 * 60 * 60 * 24)).toInt()
    }

    private fun callingDynamodbForFirstTime() {
        if (isNetworkConnected()) {
            CommVars.analyticsEvent("DownloadingAnimations_for_fresh_user", "true")
            Amplify.API.query(
                ModelQuery.list(Todo::class.java),
                { response: GraphQLResponse<PaginatedResult<Todo>> ->
                    if (response.data != null) {
                        // With null data the loop is skipped and dbValue keeps its earlier value,
                        // which may be null.
                        val todos = response.data
                        for (todo in todos) {
                            try {
                                dbValue = todo.id
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    runOnUiThread {
                        circularProgress.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        circularProgress.progress = 20
                        binding.textProgress.text = "20%"
                        binding.filename.setText(R.string.download_animation)
                    }
                    // getString falls back to dbValue, so a missing "v1" key returns the new id.
                    // On this path checkVersion is only logged.
                    if (prefs!!.getString("v1", dbValue) != null) {
                        checkVersion = prefs!!.getString("v1", dbValue)
                        println("`previousVersion` $checkVersion")
                        Log.d("Abc", "previousVersion: $checkVersion")
                    }
                    // apply writes to disk in the background, but SharedPreferences updates its
                    // in-memory copy at once, so the getString just below already returns dbValue.
                    editor = prefs!!.edit().putString("v1", dbValue)
                    editor!!.putString("v1", dbValue)
                    editor!!.apply()
                    version = prefs!!.getString("v1", dbValue)
                    Log.d("Abc", "current version is" + version)
                    println("CurrentVersion $version")
                    Log.d("Abc", "CurrentVersion: $version")
                    println("App is running for the 1st time")
                    Log.d("Abc", "App is running for the 1st time:")
                    // Both listings run asynchronously and independently. Only getList stamps
                    // last_request_date and reveals the next button.
                    getCategory()
                    getList()
                },
                { error: ApiException ->
                    // One retry; a second failure shows the no-internet views and the way back.
                    if (queryfail) {
                        queryfail = false
                        callingDynamodbForFirstTime()
                    } else {
                        runOnUiThread {
                            progressBar.visibility = View.GONE
                            binding.imageNoInternet.visibility = View.VISIBLE
                            binding.btnBackSelectAnim.visibility = View.VISIBLE
                            binding.noInter.visibility = View.VISIBLE
                        }
                    }
                    Log.d("Abc", "Query failure", error)
                })
        } else {
            runOnUiThread {
                Toast.makeText(this, "No internet Connection", Toast.LENGTH_SHORT).show()
                circularProgress.visibility = View.GONE
                binding.imageNoInternet.visibility = View.VISIBLE
                binding.btnBackSelectAnim.visibility = View.VISIBLE
                binding.noInter.visibility = View.VISIBLE
            }
        }

    }


    /**
     * Lists every public key under "AnimationCategories/" and inserts each one as a Thumbnails
     * row. It then moves the progress to 80% and on to 100%, and saves today's date. A failure is
     * retried once, depending on the shared againCallS3 flag.
     */
    private fun getList() {
        val options = StorageListOptions.builder().accessLevel(StorageAccessLevel.PUBLIC).build()


        if (isNetworkConnected()) {
            Amplify.Storage.list("AnimationCategories/", options, { result ->
                for (storageItem in result.items) {
                    Log.d("Abc", "Item: " + storageItem.key)
                    val file = storageItem.key
                    val thumbnails = Thumbnails(null, file)
                    db!!.userDao().insertAll(thumbnails)
                }
                // Views must be updated on the UI thread
                ThreadUtils.runOnUiThread {
                    binding.next.visibility = View.VISIBLE
                    circularProgress.progress = 80
                    binding.textProgress.text = "80%"
                    binding.filename.setText(R.string.download_animation)
                    val date = Calendar.getInstance().time
                    println("Current time => $date")
                    val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
                    val formattedDate = dateFormat.format(date)
                    // db_key is formatted in the device locale, whereas last_request_date uses
                    // Locale.ENGLISH so that requestOnce can parse it back.
                    prefUtils!!.setString("db_key", formattedDate)
                    // The date is written only here and in getAnimationFromS3's unchanged branch,
                    // so a download that never reaches this point is attempted again on the next
                    // launch.
                    prefUtils!!.setString("last_request_date", SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date))
                    circularProgress.progress = 100
                    binding.textProgress.text = "100%"
                    binding.filename.setText(R.string.download)
                }

            }, { error -> Log.d("Abc", "List failure", error)
            // Runs only if getCategory has not already used the shared retry.
            if (againCallS3 == true) {
                againCallS3 = false
                getList()
            }
            })
        } else {
            runOnUiThread {
                Toast.makeText(this, "No Internet Connected", Toast.LENGTH_SHORT).show()
                binding.imageNoInternet.visibility = View.VISIBLE
                binding.btnBackSelectAnim.visibility = View.VISIBLE
                binding.noInter.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Lists public keys under "Category Image/" and stores each one as a CatModels row, then shows
     * 50% with the thumbnails label.
     */
    private fun getCategory() {
        val options = StorageListOptions.builder().accessLevel(StorageAccessLevel.PUBLIC).build()

        if (isNetworkConnected()) {
            Amplify.Storage.list("Category Image/", options, { result ->
                for (storageItem in result.items) {
                    // Each insert runs in its own GlobalScope coroutine, so the progress update
                    // below can run before all rows are written.
                    GlobalScope.launch {
                        Log.d("Abc", "Item: " + storageItem.key)
                        val catObj = CatModels(null, storageItem.key)
                        db!!.CatLinks().insertNames(catObj)
                    }
                }
                runOnUiThread {
                    circularProgress.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    circularProgress.progress = 50
                    binding.textProgress.text = "50%"
                    binding.filename.setText(R.string.thumbnails)
                }

            }, { error -> Log.d("Abc", "List failure", error)
            // The retry goes through getCategoryThumbnails, which lists the same prefix in the
            // same way but does not retry again if it fails.
            if (againCallS3 == true) {
                againCallS3 = false
                getCategoryThumbnails()
            }
            })
        } else {
            runOnUiThread {
                binding.imageNoInternet.visibility = View.VISIBLE
                binding.noInter.visibility = View.VISIBLE
                binding.btnBackSelectAnim.visibility = View.VISIBLE
                Toast.makeText(this, "No Internet Connected", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Lists "Category Image/" once more and inserts each key as a CatModels row, the same way
     * getCategory does, with the same 50% progress. A failure is only logged.
     */
    private fun getCategoryThumbnails() {
        val options = StorageListOptions.builder().accessLevel(StorageAccessLevel.PUBLIC).build()

        if (isNetworkConnected()) {
            Amplify.Storage.list("Category Image/", options, { result ->
                for (storageItem in result.items) {
                    GlobalScope.launch {
                        Log.d("Abc", "Item: " + storageItem.key)
                        val catObj = CatModels(null, storageItem.key)
                        db!!.CatLinks().insertNames(catObj)
                    }
                }
                runOnUiThread {
                    circularProgress.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    circularProgress.progress = 50
                    binding.textProgress.text = "50%"
                    binding.filename.setText(R.string.thumbnails)
                }

            }, { error -> Log.d("Abc", "List failure", error)
            })
        } else {
            runOnUiThread {
                binding.imageNoInternet.visibility = View.VISIBLE
                binding.noInter.visibility = View.VISIBLE
                binding.btnBackSelectAnim.visibility = View.VISIBLE
                Toast.makeText(this, "No Internet Connected", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Returns true only when a ConnectivityManager is available and its active network reports
     * itself connected; a missing service or no active network gives false.
     */
    private fun isNetworkConnected(): Boolean {
        val connectivityManager = application.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private fun callingDynamodb() {
        if (isNetworkConnected()) {
            Log.d("Abc", "after 15 days")
            Amplify.API.query(ModelQuery.list(Todo::class.java), { response ->
                if (response == null) {
                    Log.e("Abc", "Query response is null")
                    return@query
                }
                if (response.data == null) {
                    Log.e("Abc", "Query response data is null")
                    return@query
                }
                Log.d("Abc", response.data.toString())
                val todos = response.data
                todos.items.forEach { todo ->
                    dbValue = todo.id
                    Log.d("Abc", "db value is $dbValue")
                }

                // Because of the dbValue fallback, checkVersion differs from dbValue only when an
                // earlier "v1" holds another id. For example, a stored "a" and a new "b" trigger
                // the re-download.
                if (prefs!!.getString("v1", dbValue) != null) {
                    checkVersion = prefs!!.getString("v1", dbValue)
                    Log.d("Abc", "previousVersion is :" + checkVersion)
                }
                editor = prefs!!.edit()
                editor!!.putString("v1", dbValue)
                // Only this refresh path writes "check" as "1".
                editor!!.putString("check", "1")
                editor!!.apply()
                version = prefs!!.getString("v1", dbValue)
                Log.d("Abc", "CurrentVersion is :" + version)
                getAnimationFromS3()
            }, { error -> Log.e("Abc", "Query failure", error)
                // The stored catalogue is kept and opened; the old date brings the refresh back
                // on the next launch.
                runOnUiThread {
                    startActivity(Intent(this, CategoryAnimActivity::class.java))
                    finish()
                }
            })
        } else {
            runOnUiThread {
                Toast.makeText(this, "No internet Connection", Toast.LENGTH_SHORT).show()
                circularProgress.visibility = View.GONE
                binding.imageNoInternet.visibility = View.VISIBLE
                binding.noInter.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Decides whether the catalogue must be re-downloaded by comparing checkVersion with dbValue.
     * If they differ, every table is cleared and both listings run again, with getList later
     * stamping the date. If they are equal, only last_request_date is renewed, so the next check
     * falls 15 days from today, and the category screen opens.
     */
    private fun getAnimationFromS3() {
        Log.d("Abc", "called")
        if (checkVersion != dbValue) {
            runOnUiThread {
                progressBar.visibility = View.GONE
                circularProgress.visibility = View.VISIBLE
                binding.toolbar.visibility = View.VISIBLE
                circularProgress.visibility = View.VISIBLE
            }
            Log.d("Abc", "version is change")
            // Clearing runs before the listings start, so the new keys replace the old rows
            // instead of being added next to them.
            Database1.getDatabase(this).clearAllTables()
            getCategory()
            getList()
            Log.d("Abc", "String equals formatted date")
        } else {
            prefUtils!!.setString("last_request_date", SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().time))
            val intent = Intent(application, CategoryAnimActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
            finish()
        }
    }
    /**
     * System back has no effect here; btnBackSelectAnim is the only way out of this screen.
     */
    override fun onBackPressed() {
        // Do nothing to disable the back button
    }
}
