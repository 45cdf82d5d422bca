/*
 * Packs thirty small functions into one class: the companion creates one shared instance for each
 * caseId from 0 to 29, and invoke branches on that id. Ids 0–11 store an incoming AdView in a
 * matching BannerAds field, and 12 logs an event. Ids 13–17 return fixed or rebuilt values. Ids
 * 18–29 mostly turn reflection inputs into types, wrappers or descriptor strings, while 19 creates
 * a fresh map.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import app.transfer.ClosedState
import app.transfer.FileTransportState
import com.google.android.gms.ads.AdView
import fb.r0_2
import fb.u1_2
import fb.v1_2
import fb.z_2
import kotlin.jvm.internal.Lambda
import lb.h1_2
import lb.w_2
import ob.a1_2
import adhost.AdHostActivity
import kotlin.reflect.full.createType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

// One shared single-argument function; caseId selects the behaviour that invoke runs.
class SwitchLambda(@JvmField val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Ids 0–10 map to named BannerAds slots; any other id lands in dashboardBottomAdView, and from
     * invoke that can only be 11.
     */
    private fun setBannerAdView(adView: AdView) {
        when (caseId) {
            0 -> BannerAds.scannerAdView = adView
            1 -> BannerAds.linkCreateAdView = adView
            2 -> BannerAds.splashAdView = adView
            3 -> BannerAds.storageAdView = adView
            4 -> BannerAds.onBoardOneAdView = adView
            5 -> BannerAds.languageAdView = adView
            6 -> BannerAds.onBoardTwoAdView = adView
            7 -> BannerAds.onBoardThreeAdView = adView
            8 -> BannerAds.onBoardPremiumAdView = adView
            9 -> BannerAds.inviteAdView = adView
            10 -> BannerAds.howToUseAdView = adView
            else -> BannerAds.dashboardBottomAdView = adView
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // A non-AdView argument fails the cast before any field is written.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> {
                setBannerAdView(p1 as AdView)
                return Unit
            }
            12 -> {
                // The argument is ignored; every call logs the same fixed message.
                AdHostActivity.logEvent("Drop click event.")
                return Unit
            }
            13 -> return false
            // Returns a new state with ClosedState.instance first and the input's messages carried
            // over; ids 15 and 16 do the same.
            14 -> return with(p1 as FileTransportState) { FileTransportState(ClosedState.instance, messages) }
            15 -> return with(p1 as FileTransportState) { FileTransportState(ClosedState.instance, messages) }
            16 -> return with(p1 as FileTransportState) { FileTransportState(ClosedState.instance, messages) }
            17 -> return "?"
            // Builds a non-null KType with no arguments or annotations, for example kotlin.String
            // for a String class; id 20 yields the nullable kotlin.String? instead.
            18 -> return (p1 as Class<*>).kotlin.createType(emptyList(), false, emptyList())
            // Ignores p1 and returns a new empty map on each call, so no instance is shared
            // through this id.
            19 -> return ConcurrentHashMap<Any, Any>()
            20 -> return (p1 as Class<*>).kotlin.createType(emptyList(), true, emptyList())
            21 -> return z_2(p1 as Class<*>)
            22 -> return r0_2(p1 as Class<*>)
            // Descriptor of the method's return type; id 24 and the else branch take a Class
            // directly instead.
            23 -> return ReflectClassUtilKt.getDesc((p1 as Method).returnType)
            24 -> return ReflectClassUtilKt.getDesc(p1 as Class<*>)
            // Joins two renderings of the same argument with " | "; id 26 follows this pattern for
            // another input type.
            25 -> return lc.k_2.e.w(p1 as w_2)
                .toString() + " | " + v1_2.c(p1 as w_2).a()
            26 -> return lc.k_2.e.w(p1 as lb.r0_2)
                .toString() + " | " + v1_2.b(p1 as lb.r0_2).a()
            // p1 must pass both casts, to h1_2 and then a1_2, before its type reaches u1_2.d; id
            // 28 is identical.
            27 -> return u1_2.d(((p1 as h1_2) as a1_2).type)
            28 -> return u1_2.d(((p1 as h1_2) as a1_2).type)
            else -> return ReflectClassUtilKt.getDesc(p1 as Class<*>)
        }
    }

    /**
     * Each field holds one instance, created once and shared by every user of that field.
     */
    companion object {
        @JvmField
        val adViewSetter0 = SwitchLambda(0)

        @JvmField
        val adViewSetter1 = SwitchLambda(1)

        @JvmField
        val adViewSetter2 = SwitchLambda(2)

        @JvmField
        val adViewSetter3 = SwitchLambda(3)

        @JvmField
        val adViewSetter4 = SwitchLambda(4)

        @JvmField
        val adViewSetter5 = SwitchLambda(5)

        @JvmField
        val adViewSetter6 = SwitchLambda(6)

        @JvmField
        val adViewSetter7 = SwitchLambda(7)

        @JvmField
        val adViewSetter8 = SwitchLambda(8)

        @JvmField
        val adViewSetter9 = SwitchLambda(9)

        @JvmField
        val adViewSetter10 = SwitchLambda(10)

        @JvmField
        val adViewSetter11 = SwitchLambda(11)

        @JvmField
        val dropClickLogger = SwitchLambda(12)

        @JvmField
        val touchConsumer = SwitchLambda(13)

        @JvmField
        val typeSubstituter14 = SwitchLambda(14)

        @JvmField
        val typeSubstituter15 = SwitchLambda(15)

        @JvmField
        val typeSubstituter16 = SwitchLambda(16)

        @JvmField
        val placeholderString = SwitchLambda(17)

        @JvmField
        val classMapper18 = SwitchLambda(18)

        @JvmField
        val concurrentMapFactory = SwitchLambda(19)

        @JvmField
        val classMapper20 = SwitchLambda(20)

        @JvmField
        val reflectionWrapper21 = SwitchLambda(21)

        @JvmField
        val reflectionWrapper22 = SwitchLambda(22)

        @JvmField
        val returnTypeName = SwitchLambda(23)

        @JvmField
        val javaClassName = SwitchLambda(24)

        @JvmField
        val methodSignature25 = SwitchLambda(25)

        @JvmField
        val methodSignature26 = SwitchLambda(26)

        @JvmField
        val parameterTypeName27 = SwitchLambda(27)

        @JvmField
        val parameterTypeName28 = SwitchLambda(28)

        /**
         * Id 29 matches no explicit branch, so it takes the else path in invoke.
         */
        @JvmField
        val defaultClassName = SwitchLambda(29)
    }
}
