/*
 * Coroutine body that sets the check flag to false on each VideoModel in a list, in place, and
 * returns a new ArrayList of those same objects in order. The caller's list therefore shows the
 * cleared flags too, and the coroutine's result is the new list, not Unit.
 */
package app.selection;

import com.elvizo.transfer.smartswitch.models.VideoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.reflect.ViewFinder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UncheckVideosTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List videos;

    public UncheckVideosTask(List videos, Continuation completion) {
        super(2, completion);
        this.videos = videos;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        Iterable items = this.videos;
        // Presized to the list's size, or to 10 when the iterable is not a Collection.
        Collection unchecked = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            // A non-VideoModel element throws ClassCastException, leaving the earlier videos
            // already unchecked.
            VideoModel video = (VideoModel) item;
            video.setCheck(false);
            unchecked.add(item);
        }
        return unchecked;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance over the same videos list.
        return new UncheckVideosTask(this.videos, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((UncheckVideosTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
