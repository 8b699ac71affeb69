/*
 * Hosts the reprint flow's navigation: it inflates the layout and custom action bar by hand, finds
 * the NavController that owns the main fragment container, and stores the default display's
 * metrics in ConstantsKioskInfo. On creation it runs a chain of RootBeer-based root checks that
 * closes the activity on any hit, then schedules SecurityCheckTask on a Timer and releases it in
 * onDestroy. Back handling depends on the current destination and on a confirmation dialog whose
 * positive result pops back to the welcome screen. Picker screens report their choice through the
 * UiCallBack methods, which store the value and its display name in DeliverySelection and
 * SelectionState before popping back.
 */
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

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import base.BaseActivity
import base.SecurityCheckTask

import callback.UiCallBack
import catalog.LocationCatalog

import com.araf.srcei.reimpresion.R
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.RootBeerNative
import com.scottyab.rootbeer.util.QLog

import constants.ConstantsKioskInfo
import constants.ScreenSizeModel

import databinding.ActivityMainBinding

import dialog.ConfirmationDialog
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

import selection.DeliverySelection
import state.SelectionState

/**
 * The activity is both the listener for its own confirmation dialog and the UiCallBack target of
 * the picker screens, so both paths end on this activity's NavController.
 */
class MainActivity : BaseActivity(0), DialogResultListener, UiCallBack {

    /**
     * Tag given to ConfirmationDialog and compared in onDialogResult to recognise the go-home
     * dialog's answer.
     */
    val actionHome = "ACTION_HOME"

    /**
     * Runs once for each instance, before onCreate, so that the external isReverseTools is bound
     * to native code; if the library cannot be loaded, loadLibrary throws UnsatisfiedLinkError and
     * the activity is not created.
     */
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * Period between SecurityCheckTask runs in milliseconds: 10 * 60 * 1000 = 600000, which is ten
     * minutes.
     */
    val rootCheckInterval: Long = 10 * 60 * 1000L

    lateinit var binding: ActivityMainBinding
    lateinit var backButton: ImageButton
    lateinit var titleView : TextView
    /**
     * Set in onCreate and read by the back button, onBackPressed, onDialogResult and every
     * UiCallBack method; reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var navController : NavController

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun checkReverseTools(activity: MainActivity): Boolean {
            return activity.isReverseTools()
        }
    }

    /**
     * Its body is native code from the library loaded in init, so its result is known only by
     * calling it.
     */
    private external fun isReverseTools(): Boolean

    @SuppressLint("InflateParams", "UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(this)
        // Inflated with no parent, so the root's layout params are applied only once
        // setContentView attaches it.
        val root = inflater.inflate(R.layout.activity_main, null, false)
        // Builds the binding by hand; a layout without this container fails at once with the
        // missing resource's name instead of failing later.
        val fcvMainFlow = root.findViewById<View>(R.id.fcv_main_flow) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.fcv_main_flow)
            )
        binding = ActivityMainBinding(root as ConstraintLayout, fcvMainFlow)
        setContentView(binding.rootView as ConstraintLayout)

        val fragmentManager = supportFragmentManager
        // The cast throws if the container holds no fragment or a fragment of another type.
        val hostFragment: Fragment =
            fragmentManager.findFragmentById((binding.fcvMainFlow as FragmentContainerView).id) as NavHostFragment

        // Walk up the fragment hierarchy looking for the owning NavController
        var current: Fragment? = hostFragment
        val controller: NavController
        // The host is itself a NavHostFragment, so the first pass normally ends at the
        // NavHostFragment branch; the other branches cover nested hosts and fragments that have no
        // navigation host above them.
        while (true) {
            // Reached only after climbing past the top fragment with no host found, so the
            // controller is looked up from the fragment's view, or from a dialog fragment's window
            // decor.
            if (current == null) {
                var view: View? = hostFragment.view
                if (view == null) {
                    view = (hostFragment as? DialogFragment)?.dialog?.window?.decorView
                    if (view == null) {
                        throw IllegalStateException("Fragment $hostFragment does not have a NavController set")
                    }
                }
                controller = Navigation.findNavController(view)
                break
            }
            if (current is NavHostFragment) {
                controller = current.navController
                    ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                break
            }
            // A child's primary navigation host is tried before the search moves up to the parent
            // fragment.
            val primaryNavigationFragment = current.childFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment !is NavHostFragment) {
                current = current.parentFragment
                continue
            }
            controller = primaryNavigationFragment.navController
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
            break
        }
        navController = controller

        val inflaterActionBar = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewCustomActionBar = inflaterActionBar.inflate(R.layout.custom_action_bar, null)
        // Replaces every display option with DISPLAY_SHOW_CUSTOM alone, hiding the default title
        // and home views; the !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        val toolbar = supportActionBar!!
        // Sets DISPLAY_SHOW_CUSTOM and keeps every other option.
        toolbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or (toolbar.displayOptions and ActionBar.DISPLAY_SHOW_CUSTOM.inv()))
        supportActionBar!!.setCustomView(viewCustomActionBar)

        titleView = viewCustomActionBar.findViewById(R.id.tv_cab_title)
        backButton = viewCustomActionBar.findViewById(R.id.ib_cab_back)

        backButton.setOnClickListener {
            // Entries for NavGraph are not counted. Graph plus welcome gives 1, so back leaves
            // through the dispatcher; graph plus welcome plus one more screen gives 2, so the top
            // screen is popped.
            if (navController.backStack.count { it.destination !is NavGraph } <= 1)
                onBackPressedDispatcher.onBackPressed()
            else
                navController.popBackStack()
        }

        //RootCheck
        if (checkRoot(applicationContext)) {
            // finish() only asks for the activity to close, so the statements below still run in
            // this call.
            finish()
        }

        val rootCheckTimer = Timer()
        val rootCheckTask = SecurityCheckTask(this)

        // A delay of 0 runs the first check at once, then every 600000 ms on the Timer's own
        // thread, not on the main thread.
        rootCheckTimer.scheduleAtFixedRate(rootCheckTask, 0L, rootCheckInterval)
        //RootCheck

        val displayManagerCompat = DisplayManagerCompat.getInstance(this)
        // Display 0 is the default display; the !! throws if DisplayManagerCompat cannot return
        // it.
        val display = displayManagerCompat.getDisplay(0)!!
        // A display context gives resources for that display, so the metrics below describe it and
        // not the activity's window.
        val displayContext = createDisplayContext(display)
        val widthPixels = displayContext.resources.displayMetrics.widthPixels
        val heightPixels = displayContext.resources.displayMetrics.heightPixels
        val density = displayContext.resources.displayMetrics.density
        val densityDpi = displayContext.resources.displayMetrics.densityDpi
        val xdpi = displayContext.resources.displayMetrics.xdpi
        val ydpi = displayContext.resources.displayMetrics.ydpi
        // Shared through ConstantsKioskInfo so that other code can size views from these values.
        ConstantsKioskInfo.screenSizeModel = ScreenSizeModel(widthPixels, heightPixels, density, densityDpi, xdpi, ydpi)
    }

    /**
     * The checks run in a fixed order, and the first one that finds root returns true; false is
     * returned only when every check misses.
     */
    private fun checkRoot(context: Context): Boolean {
        val rootBeer = RootBeer(context)

        // Root management apps
        if (rootBeer.detectRootManagementApps())
            return true
        // Potentially dangerous apps
        if (rootBeer.detectPotentiallyDangerousApps())
            return true
        if (rootBeer.checkForBinary("su"))
            return true

        // Dangerous system properties
        val dangerousProps = HashMap<String, String>()
        dangerousProps["ro.debuggable"] = "1"
        dangerousProps["ro.secure"] = "0"
        var propLines: Array<String>? = null
        var propProcess: Process? = null
        try {
            propProcess = Runtime.getRuntime().exec("getprop")
            val inputStream: InputStream? = propProcess.inputStream
            if (inputStream != null) {
                // The delimiter \A matches only at the start of input, so next() returns the whole
                // output; empty output throws NoSuchElementException and the lines stay null,
                // which skips this check.
                propLines = Pattern.compile("\n").split(Scanner(inputStream).use { it.useDelimiter("\\A").next() })
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        } finally {
            propProcess?.destroy()
        }
        var dangerousPropFound = false
        if (propLines != null) {
            for (line in propLines) {
                for (key in dangerousProps.keys) {
                    if (line.contains(key)) {
                        // getprop prints lines like [ro.secure]: [0]; a line with key ro.secure
                        // and [0] matches, so the flag is set.
                        val badValue = "[" + dangerousProps[key] + "]"
                        if (line.contains(badValue)) {
                            QLog.v("$key = $badValue detected!")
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
        var mountProcess: Process? = null
        try {
            mountProcess = Runtime.getRuntime().exec("mount")
            val inputStream: InputStream? = mountProcess.inputStream
            if (inputStream != null) {
                // Same whole-stream read as for getprop; a failed or empty read leaves the lines
                // null and the check is skipped.
                mountLines = Pattern.compile("\n").split(Scanner(inputStream).use { it.useDelimiter("\\A").next() })
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        } finally {
            mountProcess?.destroy()
        }
        var rwPathFound = false
        if (mountLines != null) {
            val sdkVersion = Build.VERSION.SDK_INT
            for (line in mountLines) {
                val args = Pattern.compile(" ").split(line)
                // Above API 23 a line reads like "/dev/block/dm-0 on /system type ext4
                // (ro,seclabel)", six or more fields; older lines have the form "device mountpoint
                // type options", four fields. Shorter lines are logged and skipped.
                if (sdkVersion <= 23 && args.size < 4 || sdkVersion > 23 && args.size < 6) {
                    QLog.e("Error formatting mount line: $line")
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
                    val pathsToCheck = rootBeerConst("pathsThatShouldNotBeWritable") as Array<String>
                    // Only the first seven entries of the paths are checked. The array must hold at
                    // least seven, or this throws ArrayIndexOutOfBoundsException.
                    for (index in 0 until 7) {
                        val path = pathsToCheck[index]
                        if (mountPoint.equals(path, ignoreCase = true)) {
                            if (Build.VERSION.SDK_INT > 23) {
                                // Options such as (ro,seclabel) become ro,seclabel, which splits
                                // into ro and seclabel, so no rw is found.
                                mountOptions = mountOptions.replace("(", "").replace(")", "")
                            }
                            for (option in Pattern.compile(",").split(mountOptions)) {
                                if (option.equals("rw", ignoreCase = true)) {
                                    QLog.v("$path path is mounted with rw permissions! $line")
                                    rwPathFound = true
                                    // Leaves only the option loop; the remaining paths are still
                                    // checked against this line.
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
        // Build.TAGS can be null, so it is tested before contains.
        if (buildTags != null && buildTags.contains("test-keys"))
            return true

        // su reachable through PATH
        var process: Process? = null
        val suExists = try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            // Any output line from which counts as found; any Throwable, such as which not
            // existing, counts as not found.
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
        // Without RootBeer's native library this check counts as a miss instead of failing.
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            QLog.e("We could not load the native library to test for root")
            nativeRootFound = false
        } else {
            val paths = rootBeerConst("getPaths") as Array<String>
            val suPaths = arrayOfNulls<String>(paths.size)
            for (index in paths.indices) {
                // "su" is appended with no separator, so each entry of the paths must already
                // end with a path separator.
                suPaths[index] = paths[index] + "su"
            }
            val rootBeerNative = RootBeerNative()
            nativeRootFound = try {
                rootBeerNative.setLogDebugMessages(rootBeerLogging(rootBeer))
                // A count above zero from the native check means root; an UnsatisfiedLinkError
                // here counts as a miss.
                rootBeerNative.checkForRoot(suPaths) > 0
            } catch (e: UnsatisfiedLinkError) {
                false
            }
        }
        if (nativeRootFound)
            return true

        // The last check, so its result is the method's result.
        return rootBeer.checkForBinary("magisk")
    }

    /** RootBeer's own lists of paths (its Const class), which it keeps to its package. */
    private fun rootBeerConst(name: String): Any {
        // Reflection is needed because these members are private; both are static, so null is
        // passed as the receiver, and a renamed member in the library makes this throw.
        val const = Class.forName("com.scottyab.rootbeer.Const")
        if (name == "getPaths")
            return const.getDeclaredMethod(name).apply { isAccessible = true }.invoke(null)!!
        return const.getDeclaredField(name).apply { isAccessible = true }.get(null)!!
    }

    /** Whether RootBeer logs, which it keeps to itself. */
    private fun rootBeerLogging(rootBeer: RootBeer): Boolean =
        RootBeer::class.java.getDeclaredField("loggingEnabled").apply { isAccessible = true }.getBoolean(rootBeer)

    override fun onSupportNavigateUp(): Boolean {
        // NavController.navigateUp rebuilds the parent or deep link task when one destination is
        // left; if navigating up did nothing, the superclass handling decides.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // welcomeFragment leaves through the back dispatcher, voucherFragment ignores back, and every other destination
        // asks for confirmation before returning home.
        when (navController.currentDestination?.id) {
            R.id.welcomeFragment -> {
                // Hands back to the dispatcher, which lets any registered back callbacks act
                // before the default behaviour.
                onBackPressedDispatcher.onBackPressed()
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

        // Tagged with actionHome so that onDialogResult can tell this answer apart from those of
        // other dialogs.
        ConfirmationDialog.show(this, title, description, actionHome, this)
    }

    @Suppress("ParamsOrder")
    override fun onDialogResult(which: Int, tag: String?) {
        // Only a result of 1 with the go-home tag acts; every other value or tag is ignored.
        if ((which == 1) && tag == actionHome)
            // Pops every screen above welcomeFragment and keeps it; if welcomeFragment is not on
            // the stack, nothing changes.
            navController.popBackStack(R.id.welcomeFragment, false)
    }

    /** The picker's accepted code: kept with its name for the delivery screen, which it returns to. */
    override fun uiCallBackReason(reprintReason: String) {
        DeliverySelection.reason = reprintReason
        // The id and description arrays are parallel: with ids A and B, reason B gives index 1 and
        // so the second description. An unknown reason gives index -1, which throws
        // ArrayIndexOutOfBoundsException.
        SelectionState.reasonSaved = resources.getStringArray(R.array.reprint_reason_desc)[
            resources.getStringArray(R.array.reprint_reason_id).indexOf(reprintReason)]
        // Pops the picker, returning to the screen that opened it.
        navController.popBackStack()
    }

    override fun uiCallBackRegion(deliveryRegion: Int) {
        // A new region clears the commune and office chosen under the old one.
        if (deliveryRegion != DeliverySelection.REGION_DEFAULT_COMMUNE_OFFICE) {
            DeliverySelection.COMMUNE_DEFAULT_COMMUNE_OFFICE = 0
            SelectionState.communeSaved = ""
            DeliverySelection.office = ""
            SelectionState.officeSaved = ""
        }
        DeliverySelection.REGION_DEFAULT_COMMUNE_OFFICE = deliveryRegion
        // first throws NoSuchElementException if no catalog region has this id.
        SelectionState.regionSaved = LocationCatalog.getRegions().first { it.id.toInt() == deliveryRegion }.name
        navController.popBackStack()
    }

    override fun uiCallBackCommune(deliveryCommune: Int) {
        // A new commune clears the office chosen under the old one.
        if (deliveryCommune != DeliverySelection.COMMUNE_DEFAULT_COMMUNE_OFFICE) {
            DeliverySelection.office = ""
            SelectionState.officeSaved = ""
        }
        DeliverySelection.COMMUNE_DEFAULT_COMMUNE_OFFICE = deliveryCommune
        // first throws NoSuchElementException if no catalog commune has this id.
        SelectionState.communeSaved = LocationCatalog.getCommunes().first { it.id.toInt() == deliveryCommune }.name
        navController.popBackStack()
    }

    override fun uiCallBackOffice(deliveryOffice: UInt) {
        // The office is stored as its decimal string, while the lookup compares catalog ids as
        // UInt.
        DeliverySelection.office = deliveryOffice.toString()
        SelectionState.officeSaved = LocationCatalog.getOffices().first { it.id.toUInt() == deliveryOffice }.name
        navController.popBackStack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each onCreate schedules its own task with this instance, so each destroyed instance is
        // passed to release.
        SecurityCheckTask.release(this)
    }
}
