package app.dialogs;

import androidx.fragment.app.FragmentManager;

import app.reflect.g0_2;

import la.m_2;

public final class DismissDialogCoroutine extends qa.f_2 implements wa.c_2 {
	   public final FragmentManager fragment;
	   public final boolean shouldDismiss;
	   public final LoadingDialog dialog;

	   public DismissDialogCoroutine(FragmentManager fragmentValue, boolean shouldDismiss, LoadingDialog dialog, oa.d_2 continuation) {
	      super(2, continuation);
	      this.fragment = fragmentValue;
	      this.shouldDismiss = shouldDismiss;
	      this.dialog = dialog;

	   }

	   @Override
	   public final oa.d_2 create(Object value, oa.d_2 continuation) {
	      return new DismissDialogCoroutine(fragment, shouldDismiss, dialog, continuation);
	   }

	   @Override
	   public final Object invoke(Object p1, Object p2) {
	      // Each call builds a fresh instance, so one instance's fields are never shared between
	      // runs.
	      return ((DismissDialogCoroutine)this.create(p1, (oa.d_2) p2)).invokeSuspend(m_2.a);
	   }

	   @Override
	   public final Object invokeSuspend(Object value) {
	      g0_2.Y(value);
	      if (!this.fragment.isDestroyed()) {
	         if (this.shouldDismiss) {
	            // State loss is allowed, so dismissing after state has been saved does not throw.
	            this.dialog.dismissAllowingStateLoss();
	         }
	      }

	      return m_2.a;
	   }
	}
