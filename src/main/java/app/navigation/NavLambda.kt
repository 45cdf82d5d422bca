/*
 * Instances act as one-argument functions, and the integer variant fixed at construction selects
 * which branch of invoke runs. The branches cover several jobs: they configure navigation option,
 * animation and pop-up builders, walk destination, view and context parents, format map entries,
 * forward SQLite calls, and store banner views. The helpers resolveStartDestination and
 * unwrapContext dispatch on variant a second time. The only shared state is the BannerAds fields,
 * which storeAdView overwrites.
 */
package app.navigation

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.BannerAds
import com.google.android.gms.ads.AdView
import androidx.lifecycle.viewmodel.CreationExtras
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import la.ExtensionIcon
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import o2.DashboardViewModel
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import z1.EntryKey

// Single-argument lambda whose behaviour is selected by the variant number.
class NavLambda(val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Callers reuse these instances, and each holds nothing but its variant. Variants 16–21 have
     * no shared instance here, so they run only when NavLambda is built with that number.
     */
    companion object {
        @JvmField
        val EMPTY_FOR_CONTEXT = NavLambda(0)

        @JvmField
        val ENTRY_FORMATTER = NavLambda(1)

        @JvmField
        val BASE_CONTEXT = NavLambda(2)

        @JvmField
        val BASE_CONTEXT_ALT = NavLambda(3)

        @JvmField
        val SAVE_STATE_OPTIONS = NavLambda(4)

        @JvmField
        val START_PARENT_GRAPH = NavLambda(5)

        @JvmField
        val START_PARENT_GRAPH_ALT = NavLambda(6)

        @JvmField
        val NO_ANIMATION = NavLambda(7)

        @JvmField
        val INCLUSIVE_POP_UP_TO = NavLambda(8)

        @JvmField
        val PARENT_DESTINATION = NavLambda(9)

        @JvmField
        val START_DESTINATION_NODE = NavLambda(10)

        @JvmField
        val PARENT_VIEW = NavLambda(11)

        @JvmField
        val VIEW_NAV_CONTROLLER = NavLambda(12)

        @JvmField
        val RESTORE_STATE_OPTIONS = NavLambda(13)

        @JvmField
        val VIEW_MODEL_INITIALIZER = NavLambda(14)

        @JvmField
        val ICON_VALUE = NavLambda(15)

        @JvmField
        val CLONE_PHONE_AD_SETTER = NavLambda(22)

        @JvmField
        val CLONE_FILE_AD_SETTER = NavLambda(23)

        @JvmField
        val EXIT_AD_SETTER = NavLambda(24)

        @JvmField
        val SETTING_AD_SETTER = NavLambda(25)

        @JvmField
        val HISTORY_AD_SETTER = NavLambda(26)

        @JvmField
        val QUICK_SHARE_AD_SETTER = NavLambda(27)

        @JvmField
        val CHOSE_FILE_AD_SETTER = NavLambda(28)

        @JvmField
        val QR_VIEWER_AD_SETTER = NavLambda(29)
    }

    /**
     * Each branch casts p1 to the type its variant expects, so an argument of another type throws
     * ClassCastException. Branches with nothing to return give Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (variant) {
            // Variant 0 only checks that the argument is a Context and always returns an empty
            // list.
            0 -> {
                p1 as Context
                emptyList<Any?>()
            }
            1 -> {
                // The key must be an EntryKey. For example, a key named x with value 3 gives "  x
                // = 3", indented by two spaces.
                val entry = p1 as Map.Entry<*, *>
                "  ${(entry.key as EntryKey).name} = ${entry.value}"
            }
            // Variants 2 and 3 step one level down a ContextWrapper chain and return null for a
            // context that is not a wrapper.
            2 -> unwrapContext(p1 as Context)
            3 -> unwrapContext(p1 as Context)
            4 -> {
                val builder = p1 as NavOptionsBuilder
                // This inner when repeats the outer dispatch. Variant 4 gets saveState here, and
                // variant 13 reaches the else and sets restoreState.
                when (variant) {
                    4 -> builder.saveState = true
                    else -> builder.restoreState = true
                }
                unit
            }
            5 -> resolveStartDestination(p1 as NavDestination)
            6 -> resolveStartDestination(p1 as NavDestination)
            7 -> {
                val anim = p1 as AnimBuilder
                // Zero for both enter and exit means no animation resource is used for the
                // transition.
                anim.enter = 0
                anim.exit = 0
                unit
            }
            8 -> {
                val popUpTo = p1 as PopUpToBuilder
                // Inclusive pops the popUpTo destination itself as well as everything above it.
                popUpTo.inclusive = true
                unit
            }
            9 -> resolveStartDestination(p1 as NavDestination)
            10 -> resolveStartDestination(p1 as NavDestination)
            // The parent is returned only when it is a View. A non-View ViewParent gives null,
            // which ends an upward walk.
            11 -> {
                val view = p1 as View
                val parent = view.parent
                if (parent is View) parent else null
            }
            12 -> {
                val view = p1 as View
                // The tag may hold the controller directly or inside a WeakReference. A cleared
                // reference, a missing tag or any other tag type gives null.
                val tag = view.getTag(R.id.nav_controller_view_tag)
                if (tag is WeakReference<*>) {
                    tag.get() as NavController?
                } else if (tag is NavController) {
                    tag
                } else {
                    null
                }
            }
            13 -> {
                val builder = p1 as NavOptionsBuilder
                when (variant) {
                    4 -> builder.saveState = true
                    else -> builder.restoreState = true
                }
                unit
            }
            14 -> {
                p1 as CreationExtras
                DashboardViewModel()
            }
            // A non-String value throws ClassCastException, and a null value returns null.
            15 -> {
                val icon = p1 as ExtensionIcon
                icon.value as String?
            }
            // Variants 16–21 forward to one SupportSQLiteDatabase or SupportSQLiteStatement call
            // and return its result. Variant 19 only checks the type and returns null.
            16 -> {
                val obj = p1 as SupportSQLiteDatabase
                obj.attachedDbs
            }
            17 -> {
                val db = p1 as SupportSQLiteDatabase
                db.isDatabaseIntegrityOk
            }
            18 -> {
                val obj = p1 as SupportSQLiteDatabase
                obj.path
            }
            19 -> {
                p1 as SupportSQLiteDatabase
                null
            }
            20 -> {
                val obj = p1 as SupportSQLiteStatement
                obj.executeInsert()
            }
            21 -> {
                val obj = p1 as SupportSQLiteStatement
                obj.executeUpdateDelete()
            }
            // Variants 22–28 and the else branch all hand the view to storeAdView, which picks the
            // BannerAds field by the same variant.
            22 -> {
                storeAdView(p1 as AdView)
                unit
            }
            23 -> {
                storeAdView(p1 as AdView)
                unit
            }
            24 -> {
                storeAdView(p1 as AdView)
                unit
            }
            25 -> {
                storeAdView(p1 as AdView)
                unit
            }
            26 -> {
                storeAdView(p1 as AdView)
                unit
            }
            27 -> {
                storeAdView(p1 as AdView)
                unit
            }
            28 -> {
                storeAdView(p1 as AdView)
                unit
            }
            else -> {
                storeAdView(p1 as AdView)
                unit
            }
        }
    }

    /**
     * Variant 9 returns the parent graph. Variants 5 and 6 return the parent only when this
     * destination is that graph's start destination. Other variants descend from a NavGraph to its
     * start node, searching parents too, and give null for a destination that is not a graph. For
     * example, a graph whose startDestination is 7 returns node 7.
     */
    fun resolveStartDestination(destination: NavDestination): NavDestination? {
        return when (variant) {
            9 -> destination.parent
            // A null parent also gives null, because the comparison inside takeIf is then false.
            5 -> destination.parent.takeIf {
                it?.startDestination == destination.id
            }
            6 -> destination.parent.takeIf {
                it?.startDestination == destination.id
            }
            else -> if (destination is NavGraph) {
                destination.findNode(destination.startDestination, true)
            } else null
        }
    }

    /**
     * All branches act the same: a ContextWrapper yields its base context and any other context
     * yields null.
     */
    fun unwrapContext(context: Context): Context? {
        return when (variant) {
            2 -> if (context is ContextWrapper) context.baseContext else null
            3 -> if (context is ContextWrapper) context.baseContext else null
            else -> if (context is ContextWrapper) context.baseContext else null
        }
    }

    /**
     * Each variant overwrites one shared BannerAds slot, so a later call replaces the earlier
     * view; 29 and unlisted variants write zenveTraAdView.
     */
    fun storeAdView(adView: AdView) {
        when (variant) {
            22 -> BannerAds.clonePhoneAdView = adView
            23 -> BannerAds.cloneFileAdView = adView
            24 -> BannerAds.exitAdView = adView
            25 -> BannerAds.settingAdView = adView
            26 -> BannerAds.historyAdView = adView
            27 -> BannerAds.quickShareAdView = adView
            28 -> BannerAds.choseFileAdView = adView
            else -> BannerAds.zenveTraAdView = adView
        }
    }
}
