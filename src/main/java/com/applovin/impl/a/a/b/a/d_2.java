/*
 * Bundles many small deferred actions into one Runnable. Each instance holds a target object and
 * an integer kind, and run switches on the kind to cast the target and perform one action on it.
 * Kinds 0 to 10 call notifyDataSetChanged, Editor.commit or a static method of the target's own
 * class. Kinds 11 to 28, and any other value, act on the app's activity, adapters and fragments.
 * Instances share no state apart from the PrefsHelper singleton read in the premium cases. The
 * kind fixed at construction decides the cast, so a target of the wrong class fails only when run
 * executes.
 */
package com.applovin.impl.a.a.b.a;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function0;

import app.adapter.AppsAdapter;
import app.adapter.AudioAdapter;
import app.adapter.FileHistoryAdapter;
import app.adapter.FilesAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.VideoAdapter;

import app.binding.LatestPremiumBinding;
import binding.MainActivityBinding;
import app.binding.PremiumBinding;
import app.binding.PremiumTwoBinding;
import app.binding.PreviewScreen;
import app.binding.ResultScreenBinding;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.e.f_2;
import com.applovin.impl.sdk.e.s_2;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.elvizo.transfer.smartswitch.MainActivity;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.premium.AllPremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.LatestPremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumReviewFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.media.AppsFragment;
import app.media.AudioFragment;
import app.media.DocumentsFragment;
import media.LoadAppsAction;
import app.media.VideosFragment;

import androidx.navigation.Navigation;

import androidx.navigation.NavDestination;

import prefs.PrefsHelper;

import app.selection.CloneActivityTaskFinish;
import app.selection.CloneActivityTaskSetup;
import app.selection.CloneActivityTaskTransfer;
import app.selection.CloneViewModel;

public final class d_2
  implements Runnable
{
  /**
   * Selects which branch of run executes: 0 to 28 each pick a listed case, and any other value,
   * negative ones included, falls to the default branch. It is fixed at construction, so one
   * instance always performs the same action.
   */
  public final int a;
  /**
   * Receiver of the selected task. It is never null-checked before the cast, so cases 0 to 10
   * would throw NullPointerException on a null target, while cases 11 to 28 and default reject
   * null through Intrinsics.checkNotNullParameter.
   */
  public final Object b;
  
  /**
   * Takes the target first and the kind second, the reverse of the field order. Neither is checked
   * here, so a kind that does not match the target's class only surfaces as a ClassCastException
   * when run executes.
   */
  public d_2(Object target, int kind)
  {
    this.a = kind;
    this.b = target;
  }
  
  // Runs the body selected by a on the captured object b.
  @Override
  public final void run()
  {
    int kind = this.a;
    // Starts as null and is only filled in case 11. A null here means the nav controller reported
    // no current destination.
    Integer destinationId = null;
    Object target = this.b;
    switch (kind)
    {
    // Cases 0, 2 and 3 differ only in the adapter class the target is cast to; each calls
    // notifyDataSetChanged on it.
    case 0: 
      ((b_2)target).notifyDataSetChanged();
      return;
    case 1: 
      // Cases 1, 4 and 6 to 10 pass the target to a static method of its own class rather than
      // calling an instance method on it.
      MessagingServiceImpl.b((AppLovinCommunicatorMessage)target);
      return;
    case 2: 
      ((com.applovin.impl.mediation.debugger.ui.b.b_2)target).notifyDataSetChanged();
      return;
    case 3: 
      ((com.applovin.impl.mediation.debugger.ui.d.d_2)target).notifyDataSetChanged();
      return;
    case 4: 
      com.applovin.impl.mediation.nativeAds.a.c_2.a((com.applovin.impl.mediation.nativeAds.a.c_2)target);
      return;
    // Editor.commit writes the pending edits synchronously on the thread running this Runnable and
    // returns a success flag, which is not read here.
    case 5: 
      ((SharedPreferences.Editor)target).commit();
      return;
    case 6: 
      com.applovin.impl.sdk.d.d_2.a((com.applovin.impl.sdk.d.d_2)target);
      return;
    case 7: 
      f_2.d((f_2)target);
      return;
    case 8: 
      s_2.d((s_2)target);
      return;
    case 9: 
      MaxNativeAdView.c((MaxNativeAdView)target);
      return;
    case 10: 
      MaxAdPlacer.a((MaxAdPlacer)target);
      return;
    case 11: 
    {
      MainActivity activity = (MainActivity)target;
      // The null check sits outside the try, so a null target propagates out of run, while
      // exceptions raised after it are caught below.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      try
      {
        MainActivityBinding binding = activity.binding;
        if (binding == null)
        {
          // An unset lateinit binding throws UninitializedPropertyAccessException, a
          // RuntimeException, which the catch blocks below print instead of rethrowing.
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        FragmentContainerView navHost = (FragmentContainerView)binding.navHost;
        Intrinsics.checkNotNullExpressionValue(navHost, "mainNavHostFragment");
        // findNavController throws IllegalStateException when no NavController is attached to the
        // view. That is also a RuntimeException, so the case ends with a printed stack trace and
        // no navigation.
        NavDestination destination = Navigation.findNavController(navHost).getCurrentDestination();
        if (destination != null) {
          destinationId = destination.getId();
        }
        // Navigate again to whichever known destination is currently shown.
        if ((destinationId == null) || (destinationId.intValue() != R.id.newDashboardFragment))
        {
          // Each test is true unless the id equals that destination, so the first match takes its
          // else branch. For example, with cloneFragment current, the first two tests pass, the
          // third fails and navigateTo(R.id.cloneFragment) runs. A null id passes every test and
          // reaches the last check, which needs a non-null id.
          if ((destinationId == null) || (destinationId.intValue() != R.id.dashboardFragment))
          {
            if ((destinationId == null) || (destinationId.intValue() != R.id.cloneFragment))
            {
              if ((destinationId == null) || (destinationId.intValue() != R.id.drawerFragment))
              {
                if ((destinationId == null) || (destinationId.intValue() != R.id.historyViewPagerFragment))
                {
                  if ((destinationId == null) || (destinationId.intValue() != R.id.howToUseFragment))
                  {
                    if ((destinationId == null) || (destinationId.intValue() != R.id.storageDetailFragment))
                    {
                      if ((destinationId == null) || (destinationId.intValue() != R.id.inviteFragment))
                      {
                        if ((destinationId == null) || (destinationId.intValue() != R.id.viewPagerFragment))
                        {
                          if ((destinationId == null) || (destinationId.intValue() != R.id.instantLinkTransferFragment))
                          {
                            if ((destinationId == null) || (destinationId.intValue() != R.id.zenveTraFragment))
                            {
                              if ((destinationId == null) || (destinationId.intValue() != R.id.scannedFragment))
                              {
                                if ((destinationId == null) || (destinationId.intValue() != R.id.successFullFragment))
                                {
                                  // Only languageFragment is tested positively. A null id or any
                                  // destination outside these fourteen ends the case without
                                  // navigating.
                                  if ((destinationId != null) && (destinationId.intValue() == R.id.languageFragment)) {
                                    activity.navigateTo(R.id.languageFragment);
                                  }
                                }
                                else
                                {
                                  activity.navigateTo(R.id.successFullFragment);
                                }
                              }
                              else
                              {
                                activity.navigateTo(R.id.scannedFragment);
                              }
                            }
                            else
                            {
                              activity.navigateTo(R.id.zenveTraFragment);
                            }
                          }
                          else
                          {
                            activity.navigateTo(R.id.instantLinkTransferFragment);
                          }
                        }
                        else
                        {
                          // viewPagerFragment is the one destination handled through
                          // navigateWithArgs, with a Bundle whose position entry is 0, rather than
                          // through navigateTo with its id.
                          Bundle bundle = new Bundle();
                          bundle.putInt("position", 0);
                          activity.navigateWithArgs(bundle);
                        }
                      }
                      else
                      {
                        activity.navigateTo(R.id.inviteFragment);
                      }
                    }
                    else
                    {
                      activity.navigateTo(R.id.storageDetailFragment);
                    }
                  }
                  else
                  {
                    activity.navigateTo(R.id.howToUseFragment);
                  }
                }
                else
                {
                  activity.navigateTo(R.id.historyViewPagerFragment);
                }
              }
              else
              {
                activity.navigateTo(R.id.drawerFragment);
              }
            }
            else
            {
              activity.navigateTo(R.id.cloneFragment);
            }
          }
          else
          {
            activity.navigateTo(R.id.dashboardFragment);
          }
        }
        else
        {
          activity.navigateTo(R.id.newDashboardFragment);
        }
      }
      catch (NullPointerException localNullPointerException)
      {
        // All four catch blocks only print the stack trace. The specific types must come before
        // RuntimeException and Exception, because Java rejects a catch that an earlier, broader
        // one already covers.
        localNullPointerException.printStackTrace();
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
        localIllegalArgumentException.printStackTrace();
      }
      catch (RuntimeException localRuntimeException)
      {
        localRuntimeException.printStackTrace();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return;
    }
    case 12: 
    {
      // Cases 12 to 17 only set a boolean field on an adapter to true and never reset it. The
      // field is selectionEnabled for four adapters, active for FileHistoryAdapter and enabled for
      // VideoAdapter.
      AppsAdapter adapter = (AppsAdapter)target;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.selectionEnabled = true;
      return;
    }
    case 13: 
    {
      AudioAdapter adapter = (AudioAdapter)target;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.selectionEnabled = true;
      return;
    }
    case 14: 
    {
      FilesAdapter adapter = (FilesAdapter)target;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.selectionEnabled = true;
      return;
    }
    case 15: 
    {
      FileHistoryAdapter adapter = (FileHistoryAdapter)target;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.active = true;
      return;
    }
    case 16: 
    {
      PhotoAdapter adapter = (PhotoAdapter)target;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.selectionEnabled = true;
      return;
    }
    case 17: 
    {
      VideoAdapter adapter = (VideoAdapter)target;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.enabled = true;
      return;
    }
    case 18: 
    {
      Function0 afterPerformAction = (Function0)target;
      // The string names the captured function in the error raised for a null target. After the
      // check, the function is invoked once, on the thread running this Runnable.
      Intrinsics.checkNotNullParameter(afterPerformAction, "$afterPerformAction");
      afterPerformAction.invoke();
      return;
    }
    case 19: 
    {
      AppsFragment fragment = (AppsFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is cancelled when
      // that lifecycle is destroyed. EmptyCoroutineContext adds nothing, so the coroutine runs on
      // the scope's own dispatcher. LoadAppsAction is the coroutine body, built with the fragment
      // and a null continuation.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAppsAction(fragment, null));
      return;
    }
    case 20: 
    {
      AudioFragment fragment = (AudioFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      CloneViewModel viewModel = fragment.getViewModel();
      Activity activity = fragment.activity;
      // This check is not inside a try, so an unset activity throws
      // UninitializedPropertyAccessException out of run and no coroutine starts. The same holds in
      // cases 21 and 22.
      if (activity == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
      }
      // Cases 20 to 22 launch on Dispatchers.IO in the view model's scope, so the work
      // is tied to the view model rather than the fragment. They differ only in which task object
      // starts: Setup, Transfer or Finish.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CloneActivityTaskSetup(activity, viewModel, null));
      return;
    }
    case 21: 
    {
      DocumentsFragment fragment = (DocumentsFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      CloneViewModel viewModel = fragment.getViewModel();
      Activity activity = fragment.activity;
      if (activity == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
      }
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CloneActivityTaskTransfer(activity, viewModel, null));
      return;
    }
    case 22: 
    {
      VideosFragment fragment = (VideosFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      CloneViewModel viewModel = fragment.getViewModel();
      Activity activity = fragment.activity;
      if (activity == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
      }
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CloneActivityTaskFinish(activity, viewModel, null));
      return;
    }
    case 23: 
    {
      AllPremiumFragment fragment = (AllPremiumFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Cases 23 to 28 and the default case share one pattern. Each reads the purchased flag from
      // the PrefsHelper singleton and makes one of two views visible (0 is View.VISIBLE). None
      // hides the other view, and a null binding or view skips the call.
      if (PrefsHelper.getInstance().getAppPurchased())
      {
        // For AllPremiumFragment, a purchased app shows imageC and an unpurchased one shows
        // imageB. The default case uses the same binding class but maps purchased to imageB and
        // unpurchased to imageA.
        ResultScreenBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.imageC;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      else
      {
        ResultScreenBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.imageB;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      return;
    }
    case 24: 
    {
      LatestPremiumFragment fragment = (LatestPremiumFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (PrefsHelper.getInstance().getAppPurchased())
      {
        // LatestPremiumFragment, PremiumFeatureOne and PremiumFeatureTwo each show primaryView
        // when purchased and fallbackView otherwise. PremiumReviewFragment in case 28 uses
        // secondaryView instead of fallbackView.
        LatestPremiumBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.primaryView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      else
      {
        LatestPremiumBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.fallbackView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      return;
    }
    case 25: 
    {
      PremiumFeatureOne fragment = (PremiumFeatureOne)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (PrefsHelper.getInstance().getAppPurchased())
      {
        PremiumBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.primaryView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      else
      {
        PremiumBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.fallbackView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      return;
    }
    case 26: 
    {
      PremiumFeatureTwo fragment = (PremiumFeatureTwo)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (PrefsHelper.getInstance().getAppPurchased())
      {
        PremiumTwoBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.primaryView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      else
      {
        PremiumTwoBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.fallbackView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      return;
    }
    case 27: 
    {
      PremiumFragment fragment = (PremiumFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (PrefsHelper.getInstance().getAppPurchased())
      {
        PremiumBinding binding = fragment.getBinding();
        if (binding != null)
        {
          // The cast to AppCompatImageView comes before the null check. A null reference casts
          // without error, so the check below still covers it.
          View icon = (AppCompatImageView)binding.primaryIcon;
          if (icon != null) {
            icon.setVisibility(0);
          }
        }
      }
      else
      {
        PremiumBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View icon = (AppCompatImageView)binding.secondaryIcon;
          if (icon != null) {
            icon.setVisibility(0);
          }
        }
      }
      return;
    }
    case 28: 
    {
      PremiumReviewFragment fragment = (PremiumReviewFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (PrefsHelper.getInstance().getAppPurchased())
      {
        PreviewScreen binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.primaryView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      else
      {
        PreviewScreen binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.secondaryView;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      return;
    }
    default: 
    {
      // Reached for every kind not listed above. An unexpected value therefore casts b to
      // PremiumTrialFragment, which throws ClassCastException if b is any other class.
      PremiumTrialFragment fragment = (PremiumTrialFragment)target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if (PrefsHelper.getInstance().getAppPurchased())
      {
        ResultScreenBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.imageB;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      else
      {
        ResultScreenBinding binding = fragment.getBinding();
        if (binding != null)
        {
          View view = binding.imageA;
          if (view != null) {
            view.setVisibility(0);
          }
        }
      }
      return;
    }
    }
  }
}
