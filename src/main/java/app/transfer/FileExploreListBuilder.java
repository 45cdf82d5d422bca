/*
 * Coroutine body that turns the selected media models into FileExploreFile descriptors. The first
 * pass maps each photo, video, audio, file or app model to a FileEntry of display name and path.
 * The second pass checks each entry's path on disk and converts it into a descriptor with name,
 * path, length and last-modified time. The fragment and list are fixed at construction and copied
 * by create. invokeSuspend never suspends and returns the ArrayList directly.
 */
package app.transfer;

import android.os.Parcelable;

import app.reflect.ViewFinder;
import kotlin.text.StringsKt;
import app.utils.DelayUtil;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;
import com.elvizo.transfer.smartswitch.models.AppModel;
import com.elvizo.transfer.smartswitch.models.AudioModel;
import com.elvizo.transfer.smartswitch.models.FilesModel;
import com.elvizo.transfer.smartswitch.models.PhotoModel;
import com.elvizo.transfer.smartswitch.models.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FileExploreListBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransporterFragment fragment;
    public final List selectedItems;

    public FileExploreListBuilder(TransporterFragment transporterFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = transporterFragment;
        this.selectedItems = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileExploreListBuilder(this.fragment, this.selectedItems, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((FileExploreListBuilder) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object entries;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int i = TransporterFragment.defaultCount;
        this.fragment.getClass();
        ArrayList fileEntries = new ArrayList();
        // Map every selected model to its (name, path) entry
        for (Parcelable item : (Iterable<Parcelable>) this.selectedItems) {
            if (item instanceof PhotoModel) {
                entries = DelayUtil.singletonList(new FileEntry(((PhotoModel) item).getName(), ((PhotoModel) item).getPathPhoto()));
            } else if (item instanceof VideoModel) {
                entries = DelayUtil.singletonList(new FileEntry(((VideoModel) item).getName(), ((VideoModel) item).getPathVideo()));
            } else if (item instanceof AudioModel) {
                entries = DelayUtil.singletonList(new FileEntry(((AudioModel) item).getName(), ((AudioModel) item).getPathAudio()));
            } else if (item instanceof FilesModel) {
                entries = DelayUtil.singletonList(new FileEntry(((FilesModel) item).getName(), ((FilesModel) item).getPathFile()));
            } else if (item instanceof AppModel) {
                entries = DelayUtil.singletonList(new FileEntry(((AppModel) item).getAppName(), ((AppModel) item).getAppPath()));
            } else {
                entries = EmptyList.INSTANCE;
            }
            // Each model adds zero or one entry, and models of other types add nothing, so
            // fileEntries can be shorter than selectedItems.
            CollectionsKt.toCollection((Iterable) entries, fileEntries);
        }
        // Sized to fileEntries because the second pass adds exactly one descriptor per entry,
        // missing files included.
        ArrayList exploreFiles = new ArrayList(fileEntries.size());
        Iterator iterator = fileEntries.iterator();
        while (iterator.hasNext()) {
            FileEntry fileEntry = (FileEntry) iterator.next();
            File file = new File(fileEntry.filePath);
            if (file.exists()) {
                // The check is a case-sensitive endsWith on "apk" with no dot. Such paths take the
                // model's display name plus .apk: an entry named Maps with path
                // /data/app/x/base.apk becomes Maps.apk. Every other file keeps its on-disk name.
                String name = StringsKt.endsWith(fileEntry.filePath, "apk", false) ? fileEntry.fileName + ".apk" : file.getName();
                if (name == null) {
                    name = "empty";
                }
                String path = file.getPath();
                String str = path != null ? path : "empty";
                // length and lastModified read the file as it is right now, so a file still being
                // written reports its current size.
                long length = file.length();
                exploreFiles.add(new FileExploreFile(name, str, length, file.lastModified()));
            } else {
                // A missing file still yields a descriptor with empty name and path and zero size
                // and time, which keeps the output one-to-one with fileEntries.
                exploreFiles.add(new FileExploreFile("", "", 0L, 0L));
            }
        }
        return exploreFiles;
    }
}
