package com.dramevik.cl.araf.reprint.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.c4_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.h_2
import androidx.fragment.app.r_2
import androidx.navigation.fragment.NavHostFragment

import base.BaseActivity
import base.SecurityCheckTask

import c1.a0_2
import c1.c0_2
import c1.w_2
import c1.x_2
import c1.y_2

import com.araf.srcei.reimpresion.R
import com.google.android.gms.internal.measurement.o3_2
import com.scottyab.rootbeer.RootBeerNative

import databinding.ActivityMainBinding

import dialog.DialogResultListener

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Arrays
import java.util.NoSuchElementException
import java.util.Scanner
import java.util.Timer
import java.util.regex.Pattern

import m7.f_2

import qd.z_2

import t5.e_2

import vc.g_2
import vc.j_2

import wc.v_2

class MainActivity : BaseActivity(0), DialogResultListener {

    val actionHome = "ACTION_HOME"

    init {
        // The library loads when the activity is constructed, so isReverseTools is bound before
        // any call. A load failure throws UnsatisfiedLinkError and the activity cannot be created.
        System.loadLibrary("native-lib")
    }

    /**
     * 10 * 60 * 1000 = 600,000 ms, i.e. ten minutes.
     */
    val rootCheckInterval: Long = 10 * 60 * 1000L

    lateinit var binding: ActivityMainBinding
    lateinit var backButton: ImageButton
    lateinit var titleView : TextView
    lateinit var navController : c0_2

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun checkReverseTools(activity: MainActivity): Boolean {
            return activity.isReverseTools()
        }
    }

    private external fun isReverseTools(): Boolean

    @SuppressLint("InflateParams", "UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(this)
        val root = inflater.inflate(R.layout.activity_main, null, false)
        val fcvMainFlow = j_2.R(root, R.id.fcv_main_flow) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.fcv_main_flow)
            )
        binding = ActivityMainBinding(root as ConstraintLayout, fcvMainFlow)
        setContentView(binding.rootView as ConstraintLayout)

        val fragmentManager = (q_2.a as androidx.fragment.app.a0_2).d
        val hostFragment: androidx.fragment.app.y_2 =
            fragmentManager.D((binding.fcvMainFlow as FragmentContainerView).id) as NavHostFragment

        // Walk up the fragment hierarchy looking for the owning NavController
        var current: androidx.fragment.app.y_2? = hostFragment
        val controller: c0_2
        // Each fragment is tried as a NavHostFragment, then its manager's primary navigation
        // fragment, and then the walk moves to its parent. When the parents run out, the
        // controller comes from the host's view or its dialog window, and throws if neither
        // exists.
        while (true) {
            if (current == null) {
                var view: View? = hostFragment.V
                if (view == null) {
                    view = (hostFragment as? r_2)?.x0?.window?.decorView
                    if (view == null) {
                        throw IllegalStateException("Fragment $hostFragment does not have a NavController set")
                    }
                }
                controller = v_2.u(view)
                break
            }
            if (current is NavHostFragment) {
                controller = current.m0
                    ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                break
            }
            val primaryNavigationFragment = current.q().x
            if (primaryNavigationFragment !is NavHostFragment) {
                current = current.L
                continue
            }
            controller = primaryNavigationFragment.m0
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
            break
        }
        navController = controller

        val inflaterActionBar = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewCustomActionBar = inflaterActionBar.inflate(R.layout.custom_action_bar, null)
        (A()!!.p as c4_2).b(16)
        val toolbar = A()!!.p as c4_2
        // Sets bit 0x10 and keeps every other bit. For example, b = 0x0B gives 0x1B.
        toolbar.b(0x10 or (toolbar.b and 0x10.inv()))
        (A()!!.p as c4_2).a(viewCustomActionBar)

        titleView = viewCustomActionBar.findViewById(R.id.tv_cab_title)
        backButton = viewCustomActionBar.findViewById(R.id.ib_cab_back)

        backButton.setOnClickListener {
            if (navController.g() == DEFAULT_FLAG)
                h.b()
            else
                navController.m()
        }

        //RootCheck
        if (checkRoot(applicationContext)) {
            finish()
        }

        val rootCheckTimer = Timer()
        val rootCheckTask = SecurityCheckTask(this)

        // The first check runs immediately (delay 0), then every rootCheckInterval.
        rootCheckTimer.scheduleAtFixedRate(rootCheckTask, 0L, rootCheckInterval)
        //RootCheck

        val instances = e0.b_2.b
        // The shared map is locked so this activity gets exactly one e0.b_2, even with concurrent
        // callers.
        val displayManagerCompat = synchronized(instances) {
            var instance = instances.get(this) as e0.b_2?
            if (instance == null) {
                instance = e0.b_2(this)
                instances.put(this, instance)
            }
            instance
        }
        val display = e0.a_2.a(
            displayManagerCompat.a.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?, 0
        )!!
        val displayContext = createDisplayContext(display)
        val widthPixels = displayContext.resources.displayMetrics.widthPixels
        val heightPixels = displayContext.resources.displayMetrics.heightPixels
        val density = displayContext.resources.displayMetrics.density
        val densityDpi = displayContext.resources.displayMetrics.densityDpi
        val xdpi = displayContext.resources.displayMetrics.xdpi
        val ydpi = displayContext.resources.displayMetrics.ydpi
        p7.b_2.u = o7.c_2(widthPixels, heightPixels, density, densityDpi, xdpi, ydpi)
    }

    /**
     * Checks run in order and return on the first hit. Later checks, including the ones that spawn
     * processes, run only when all earlier ones pass.
     */
    private fun checkRoot(context: Context): Boolean {
        val rootBeer = q2.a_2(context)

        // Root management apps
        if (rootBeer.b(ArrayList(Arrays.asList(*z2.h_2.e))))
            return true
        // Potentially dangerous apps
        val dangerousApps = ArrayList<String>()
        dangerousApps.addAll(Arrays.asList(*z2.h_2.f))
        if (rootBeer.b(dangerousApps))
            return true
        if (q2.a_2.a("su"))
            return true

        // Dangerous system properties
        val dangerousProps = HashMap<String, String>()
        dangerousProps["ro.debuggable"] = "1"
        dangerousProps["ro.secure"] = "0"
        var propLines: Array<String>? = null
        try {
            val inputStream: InputStream? = Runtime.getRuntime().exec("getprop").inputStream
            if (inputStream != null) {
                // The "\\A" delimiter makes the Scanner return the whole output as one token.
                // Empty output throws NoSuchElementException, which is caught, leaves the lines
                // null and skips this check.
                propLines = Pattern.compile("\n").split(Scanner(inputStream).useDelimiter("\\A").next())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
        var dangerousPropFound = false
        if (propLines != null) {
            for (line in propLines) {
                for (key in dangerousProps.keys) {
                    if (line.contains(key)) {
                        // getprop prints lines like "[ro.secure]: [0]". Matching the bracketed
                        // value "[0]" needs the exact value, not a value that merely contains that
                        // digit.
                        val badValue = "[" + dangerousProps[key] + "]"
                        if (line.contains(badValue)) {
                            s4.b_2.l("$key = $badValue detected!")
                            // The flag is set instead of returning, so every matching property is
                            // logged before the check reports.
                            dangerousPropFound = true
                        }
                    }
                }
            }
        }
        if (dangerousPropFound)
            return true

        // System paths mounted read-write
        var mountLines: Array<String>? = null
        try {
            val inputStream: InputStream? = Runtime.getRuntime().exec("mount").inputStream
            if (inputStream != null) {
                mountLines = Pattern.compile("\n").split(Scanner(inputStream).useDelimiter("\\A").next())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
        var rwPathFound = false
        if (mountLines != null) {
            val sdkVersion = Build.VERSION.SDK_INT
            for (line in mountLines) {
                val args = Pattern.compile(" ").split(line)
                // Mount lines are split on single spaces. Up to SDK 23 the mount point and options
                // are fields 1 and 3. Later releases print "device on path type fs (options)", so
                // they are fields 2 and 5 and need at least six fields. Shorter lines are logged
                // and skipped.
                if (sdkVersion <= 23 && args.size < 4 || sdkVersion > 23 && args.size < 6) {
                    s4.b_2.e("Error formatting mount line: $line")
                } else {
                    val mountPoint: String
                    var mountOptions: String
                    if (sdkVersion > 23) {
                        mountPoint = args[2]
                        mountOptions = args[5]
                    } else {
                        mountPoint = args[1]
                        mountOptions = args[3]
                    }
                    val pathsToCheck = z2.h_2.h
                    // Only the first seven entries of z2.h_2.h are checked. The array must hold at
                    // least seven, or this throws ArrayIndexOutOfBoundsException.
                    for (index in 0 until 7) {
                        val path = pathsToCheck[index]
                        if (mountPoint.equals(path, ignoreCase = true)) {
                            if (Build.VERSION.SDK_INT > 23) {
                                // Later mount output wraps options in parentheses. "(rw,relatime)"
                                // becomes "rw,relatime" so the comma split below yields a bare
                                // "rw".
                                mountOptions = mountOptions.replace("(", "").replace(")", "")
                            }
                            for (option in Pattern.compile(",").split(mountOptions)) {
                                if (option.equals("rw", ignoreCase = true)) {
                                    s4.b_2.l("$path path is mounted with rw permissions! $line")
                                    rwPathFound = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        if (rwPathFound)
            return true

        // Build signed with test keys
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys"))
            return true

        // su reachable through PATH
        var process: Process? = null
        val suExists = try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            // `which` prints a path only when su is on PATH, so any first line counts as found.
            // Any Throwable counts as not found. The finally block destroys the process either
            // way.
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (e: Throwable) {
            false
        } finally {
            process?.destroy()
        }
        if (suExists)
            return true

        // Native su lookup
        val nativeRootFound: Boolean
        if (!RootBeerNative.a) {
            s4.b_2.e("We could not load the native library to test for root")
            nativeRootFound = false
        } else {
            val paths = z2.h_2.n()
            val suPaths = arrayOfNulls<String>(paths.size)
            for (index in paths.indices) {
                // "su" is appended with no separator, so each entry from z2.h_2.n() must already
                // end with a path separator.
                suPaths[index] = paths[index] + "su"
            }
            val rootBeerNative = RootBeerNative()
            nativeRootFound = try {
                rootBeerNative.setLogDebugMessages(rootBeer.b)
                // Any positive count from the native lookup means root. UnsatisfiedLinkError at
                // call time is treated as no root.
                rootBeerNative.checkForRoot(suPaths) > 0
            } catch (e: UnsatisfiedLinkError) {
                false
            }
        }
        if (nativeRootFound)
            return true

        return q2.a_2.a("magisk")
    }

    override fun C(): Boolean {
        val controller = navController
        val navigatedUp = if (controller.g() == 1) {
            // Only one destination on the back stack: rebuild the parent or deep link task
            run upFromSingleDestination@{
                val activity: Activity? = controller.b
                val extras = activity?.intent?.extras
                // Without deep link ids, walk up while the parent's l equals the child's id, so up
                // skips graphs that start at the current destination. With no parent, nothing
                // happens.
                if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                    var destination: y_2 = controller.f()!!
                    do {
                        val childId = destination.h
                        val parent: a0_2 = destination.b ?: return@upFromSingleDestination false
                        destination = parent
                    } while (parent.l == childId)
                    val args = Bundle()
                    if (activity != null && activity.intent != null && activity.intent.data != null) {
                        args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                        val graph: a0_2 = controller.c!!
                        val input: Intent = activity.intent
                        val match: x_2? = graph.q(r4.a_2(input))
                        if (match != null) {
                            args.putAll(match.a.c(match.b))
                        }
                    }
                    // The task is rebuilt with just the chosen destination and this activity
                    // finishes, so back does not return here.
                    val builder = h_2(controller)
                    val destinations = builder.e as MutableList<Any?>
                    destinations.clear()
                    destinations.add(w_2(destination.h, null))
                    if ((builder.d as a0_2?) != null) {
                        builder.f()
                    }
                    builder.f = args
                    (builder.c as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                    builder.d().c()
                    activity?.finish()
                    return@upFromSingleDestination true
                }
                if (controller.f) {
                    val originalIntent = activity!!.intent
                    val originalExtras = originalIntent.extras!!
                    val deepLinkIds = originalExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                    val ids = ArrayList<Int>(deepLinkIds.size)
                    for (id in deepLinkIds) {
                        ids.add(id)
                    }
                    val deepLinkArgs = originalExtras.getParcelableArrayList<Bundle>(
                        "android-support-nav:controller:deepLinkArgs"
                    )
                    // The last id is the current leaf. Dropping it and its args leaves only the
                    // destinations above it. With nothing left above, the method returns false. An
                    // empty id array throws here.
                    var leafDestinationId = ids.removeLast()
                    deepLinkArgs?.removeLast()
                    if (ids.isNotEmpty()) {
                        val leafDestination = c0_2.d(controller.h(), leafDestinationId)
                        if (leafDestination is a0_2) {
                            // For a graph, the id compared is that of the destination e_2.o
                            // returns for it, not the graph's own id.
                            leafDestinationId = e_2.o(leafDestination).h
                        }
                        val currentDestination = controller.f()
                        // The stack is rebuilt only when the current destination is still the deep
                        // link leaf. Otherwise up is not handled here.
                        if (currentDestination != null && leafDestinationId == currentDestination.h) {
                            val builder = h_2(controller)
                            val args = z_2.h(g_2("android-support-nav:controller:deepLinkIntent", originalIntent))
                            val deepLinkExtras = originalExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (deepLinkExtras != null) {
                                args.putAll(deepLinkExtras)
                            }
                            builder.f = args
                            (builder.c as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                            ids.forEachIndexed { index, destinationId ->
                                val arguments = deepLinkArgs?.get(index)
                                (builder.e as MutableList<Any?>).add(w_2(destinationId, arguments))
                                if ((builder.d as a0_2?) != null) {
                                    builder.f()
                                }
                            }
                            builder.d().c()
                            activity.finish()
                            return@upFromSingleDestination true
                        }
                    }
                }
                false
            }
        } else {
            controller.m()
        }
        // If navigating up did nothing, the superclass handling decides.
        return navigatedUp || super.C()
    }

    override fun onBackPressed() {
        // welcomeFragment calls h.b(), voucherFragment ignores back, and every other destination
        // asks for confirmation before returning home.
        when (navController.f()?.h) {
            R.id.welcomeFragment -> {
                h.b()
            }
            R.id.voucherFragment -> {
                //NO_OP
            }
            else -> {
                showGoHomeConfirmation()
            }
        }
    }

    fun showGoHomeConfirmation() {
        val title = getString(R.string.str_dialog_confirmation_go_home_title)
        val description = getString(R.string.str_dialog_confirmation_go_home_description)

        o3_2.d.G(this, title, description, actionHome, this)
    }

    @Suppress("ParamsOrder")
    override fun onDialogResult(which: Int, tag: String?) {
        // Only result 1 for the go-home dialog tag navigates. Other results and tags are ignored.
        if ((which == 1) && tag == actionHome)
            navController.n(R.id.welcomeFragment, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        f_2.b(this)
    }
}
