/*
 * Shows the settings drawer and routes its taps through the shared MediaViewModel's loading flag.
 * A choice is stored in selectedValue and the flag is set; the flag's observer then runs
 * handleAction, which clears the flag and navigates. The ten menu views are wired by position to
 * DrawerClickListener, and the system back press follows the same path with "back".
 */
package com.elvizo.transfer.smartswitch.fragments.drawer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.drawer.DrawerClickListener
import app.drawer.DrawerToLanguageAction
import app.reflect.ViewFinder
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.R

/**
 * Settings drawer: invite, premium, back, language, rate, share, privacy, developer page, feedback
 * and exit (DrawerClickListener 0 to 9).
 */
class DrawerFragment : Fragment() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    lateinit var activity: Activity
    val viewModel: MediaViewModel by activityViewModels()
    var selectedValue = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host context to be an Activity, and any other Context throws
        // ClassCastException here.
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_drawer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = intArrayOf(
            R.id.drawerInvite, R.id.drawerPremium, R.id.backIcon, R.id.drawerLanguage, R.id.drawerRate,
            R.id.drawerShare, R.id.drawerPrivacy, R.id.drawerMoreApps, R.id.drawerFeedback, R.id.drawerExit
        )
        // The index passed is the position in items, so inserting or reordering ids changes which
        // action each view triggers. Ids absent from the layout are skipped.
        items.forEachIndexed { index, id -> view.findViewById<View>(id)?.setOnClickListener(DrawerClickListener(this, index)) }
        viewModel.loadingState.observe(viewLifecycleOwner, Observer<Any?> { if (it == true) handleAction(selectedValue) })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleMenuAction("back")
            }
        })
    }

    /** A menu choice: kept in selectedValue and raised on the loading flag, whose observer runs it. */
    fun handleMenuAction(action: String) {
        selectedValue = action
        viewModel.loadingState.value = true
    }

    fun handleAction(selectedValue: String) {
        // Clearing the flag first means the next observation is false and does not rerun the
        // action. The early returns below still consume the flag.
        viewModel.loadingState.value = false
        if (!isAdded || !isVisible) return
        val navController = findNavController()
        // Acting only from the drawer destination keeps a repeated delivery, for example after the
        // drawer has already popped, from navigating away from another screen. Values outside the
        // three handled cases do nothing.
        if (navController.currentDestination?.id != R.id.drawerFragment) return
        when (selectedValue) {
            "invite" -> navController.navigate(R.id.inviteFragment)
            "back" -> navController.popBackStack()
            "Language" -> navController.navigate(DrawerToLanguageAction())
        }
    }

    fun openPremium() {
        ViewFinder.openPremium(findNavController(), "drawer")
    }
}
