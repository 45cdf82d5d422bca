package app.dialogs;

import androidx.fragment.app.FragmentManager;

import app.reflect.g0_2;

import app.clicks.BaseDialogFragment2;

import la.m_2;

public final class ShowLoadingDialogCoroutine extends qa.f_2 implements wa.c_2 {
	      public final FragmentManager fragment;
	      public final LoadingDialog dialog;

	      public ShowLoadingDialogCoroutine(FragmentManager fragmentValue, LoadingDialog dialog, oa.d_2 continuation) {
	         super(2, continuation);
	         this.fragment = fragmentValue;
	         this.dialog = dialog;
	      }

	      @Override
	      public final oa.d_2 create(Object value, oa.d_2 continuation) {
	         return new ShowLoadingDialogCoroutine(this.fragment, this.dialog, continuation);
	      }

	      @Override
	      public final Object invoke(Object scope, Object continuation) {
	         return ((ShowLoadingDialogCoroutine)this.create(scope, (oa.d_2) continuation)).invokeSuspend(m_2.a);
	      }

	      @Override
	      public final Object invokeSuspend(Object value) {
	         g0_2.Y(value);
	         boolean flag = false;
	         FragmentManager fragment = this.fragment;
	         if (!fragment.isDestroyed()) {
	            // The millisecond suffix makes each tag distinct, e.g.
	            // "LoadingDialog#1700000000000", so two shows in different milliseconds do not
	            // share a tag.
	            String tag = "LoadingDialog#" + System.currentTimeMillis();
	            BaseDialogFragment2.showSafely(this.dialog, fragment, tag);
	            flag = true;
	         }

	         // Callers can use this to know whether a later dismissal is needed.
	         return flag;
	      }
	   }
