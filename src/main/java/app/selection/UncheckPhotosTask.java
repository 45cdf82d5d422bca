/*
 * Coroutine body that clears the check flag on each PhotoModel in a list and returns a new
 * ArrayList holding the same objects in the same order. The photos are changed in place, so the
 * caller's list also sees the cleared flags. The result is that list rather than Unit.
 */
package app.selection;

import com.elvizo.transfer.smartswitch.models.PhotoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.reflect.ViewFinder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UncheckPhotosTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List photos;

    public UncheckPhotosTask(List photos, Continuation completion) {
        super(2, completion);
        this.photos = photos;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        Iterable items = this.photos;
        // collectionSizeOrDefault presizes the list to the item count, or to 10 when the iterable
        // is not a Collection.
        Collection unchecked = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            // Each element must be a PhotoModel. Any other element throws ClassCastException after
            // the earlier items have already been unchecked.
            PhotoModel photo = (PhotoModel) item;
            photo.setCheck(false);
            unchecked.add(item);
        }
        return unchecked;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // A new instance per run over the same list.
        return new UncheckPhotosTask(this.photos, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((UncheckPhotosTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
