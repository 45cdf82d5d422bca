package app.dialogs;

import app.reflect.g0_2;

import app.clicks.BaseDialogFragment2;

import la.m_2;

/**
 * Releases whoever waits on the message dialog and dismisses it, at most once per dialog.
 */
public final class ResumeWaitersCoroutine extends qa.f_2 implements wa.b_2 {
      public final MessageDialog target;

      public ResumeWaitersCoroutine(MessageDialog target, oa.d_2 continuation) {
         super(1, continuation);
         this.target = target;
      }

      @Override
      public final oa.d_2 create(oa.d_2 completion) {
         return new ResumeWaitersCoroutine(this.target, completion);
      }

      @Override
      public final Object invoke(Object value) {
         return (
			 (ResumeWaitersCoroutine)this.create((oa.d_2)value)).invokeSuspend(m_2.a);
      }

      @Override
      public final Object invokeSuspend(Object value) {
         g0_2.Y(value);
         m_2 unit = m_2.a;
         int code = MessageDialog.DEFAULT_CODE;
         MessageDialog dialogRef = this.target;
         // only the first call resumes the waiting continuation and dismisses the dialog
         if (dialogRef.dismissed.compareAndSet(false, true)) {
            TaskResumeListener listener = dialogRef.resumeListener;
            if (listener != null) {
               ld.g_2 continuation = listener.continuation;
               // An inactive continuation (e.g. cancelled) is skipped, since resuming it again is
               // not allowed.
               if (continuation.isActive()) {
                  continuation.resumeWith(unit);
               }
            }
            // Dismissal runs even when no listener is set, so the dialog still closes.
            BaseDialogFragment2.dismissSafely(dialogRef);
         }

         return unit;
      }
   }
