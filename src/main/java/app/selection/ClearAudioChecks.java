/*
 * Unchecks every audio item in the given list and returns a new list holding the same, now
 * unchecked, objects in the same order. The marks change on the original objects, so any screen
 * showing those items sees them cleared even if it never reads the returned list.
 */
package app.selection;

import com.elvizo.transfer.smartswitch.models.AudioModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClearAudioChecks extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List $items;

    public ClearAudioChecks(List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$items = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearAudioChecks(this.$items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearAudioChecks) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Iterable<AudioModel> iterable = this.$items;
        // Starts with capacity equal to the input size when it is a Collection, otherwise 10.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<AudioModel> it = iterable.iterator();
        while (it.hasNext()) {
            AudioModel next = it.next();
            // Mutates the shared object rather than a copy.
            next.setCheck(false);
            arrayList.add(next);
        }
        // The returned list is the coroutine's result for whoever awaits it.
        return arrayList;
    }
}
