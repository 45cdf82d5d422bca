/*
 * Holds the repository, a Gson instance, twelve LiveData holders for grouped items and five
 * file-extension lists used to classify transfers. Stored item lists are JSON text that
 * parseListOrEmpty turns into ChannelInfo lists through parseItems. insertFile and processItems
 * launch writes on the IO dispatcher in viewModelScope. updateItemStatus and setReceiveFlag switch
 * to that dispatcher with withContext. getFileDate and getFiles query on the calling thread.
 */
package app.sync;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import androidx.room.util.DBUtil;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public final class TransferViewModel extends ViewModel {
    public final TransferRepository repository;
    public final Gson gson;
    public final EmptyList emptyValue;
    public final MutableLiveData allReceiveGroups;
    public final MutableLiveData allSendGroups;
    public final MutableLiveData photoReceiveGroups;
    public final MutableLiveData photoSendGroups;
    /**
     * GroupFilesCoroutine posts here one date group per transfer row, each holding that row's
     * deduplicated video items, sorted by GroupComparator.
     */
    public final MutableLiveData receiveGroups;
    public final MutableLiveData sendGroups;
    public final MutableLiveData audioSendGroups;
    public final MutableLiveData appReceiveGroups;
    public final MutableLiveData docReceiveGroups;
    public final MutableLiveData docSendGroups;
    public final MutableLiveData audioReceiveGroups;
    public final MutableLiveData appSendGroups;
    public final List videoExtensions;
    public final List documentExtensions;
    public final List imageExtensions;
    public final List audioExtensions;
    public final List apkExtensions;

    public TransferViewModel(TransferRepository transferRepository) {
        Intrinsics.checkNotNullParameter(transferRepository, "fileRepository");
        this.repository = transferRepository;
        // SaveModelIdsCoroutine and SaveReceiveIdsCoroutine serialize with this instance;
        // parseItems builds its own Gson instead.
        this.gson = new Gson();
        this.emptyValue = EmptyList.INSTANCE;
        this.allReceiveGroups = new MutableLiveData();
        this.allSendGroups = new MutableLiveData();
        this.photoReceiveGroups = new MutableLiveData();
        this.photoSendGroups = new MutableLiveData();
        this.receiveGroups = new MutableLiveData();
        this.sendGroups = new MutableLiveData();
        this.audioSendGroups = new MutableLiveData();
        this.appReceiveGroups = new MutableLiveData();
        this.docReceiveGroups = new MutableLiveData();
        this.docSendGroups = new MutableLiveData();
        this.audioReceiveGroups = new MutableLiveData();
        this.appSendGroups = new MutableLiveData();
        // These lists are mutable, and GroupFilesCoroutine tests item types against videoExtensions.
        this.videoExtensions = CollectionsKt.mutableListOf(new String[]{"mp4", "avi", "mov", "wmv", "mkv", "flv", "webm"});
        this.documentExtensions = CollectionsKt.mutableListOf(new String[]{"pdf", "ppt", "pptx", "xlsx", "xls", "txt", "doc", "docx", "zip"});
        this.imageExtensions = CollectionsKt.mutableListOf(new String[]{"png", "jpeg", "webp", "mpeg", "mpg", "jpg", "3gp", "m4v", "wma"});
        this.audioExtensions = CollectionsKt.mutableListOf(new String[]{"mp3", "wav", "m4a", "m4r", "aac", "ogg", "flac", "a.iff"});
        this.apkExtensions = CollectionsKt.mutableListOf(new String[]{"apk", "apk1", "apk2", "apk3", "apk4", "apk5", "apk6", "apk7"});
    }

    public static final List parseListOrEmpty(TransferViewModel transferViewModel, String str) {
        // A value of 0 means the text has non-whitespace content. Null, empty or whitespace-only
        // text skips parsing and returns the empty list.
        int i6 = str != null && !StringsKt.isBlank(str) ? 0 : 1;
        List result = EmptyList.INSTANCE;
        if (i6 == 0) {
            try {
                // A JsonSyntaxException is printed and the empty list is returned. Other
                // exceptions from parseItems, such as JsonIOException for trailing content, reach
                // the caller.
                result = parseItems(str);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static List parseItems(String str) {
        Gson gson = new Gson();
        Class type = ChannelInfo[].class;
        Object parsed = null;
        if (str != null) {
            StringReader stringReader = new StringReader(str);
            JsonReader jsonReader = new JsonReader(stringReader);
            int isEmpty = 1;
            // Leniency applies only while the array is read. The finally block turns it off, so
            // the following end-of-document check runs strictly.
            jsonReader.setLenient(true);
            try {
                // Peeking first separates empty input, where EOF leaves isEmpty at 1 and parsed at
                // null, from input that ends inside a value.
                jsonReader.peek();
                isEmpty = 0;
                parsed = gson.getAdapter(TypeToken.get(ChannelInfo[].class)).read(jsonReader);
            } catch (EOFException e) {
                // An empty document yields null; an early end inside a value is an error
                if (isEmpty == 0) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.8): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                jsonReader.setLenient(false);
            }
            // After a non-null array, any token left in the text raises an exception instead of
            // being ignored.
            if (parsed != null) {
                try {
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // Primitive types are boxed before the cast
        if (type == int.class) {
            type = Integer.class;
        } else if (type == float.class) {
            type = Float.class;
        } else if (type == byte.class) {
            type = Byte.class;
        } else if (type == double.class) {
            type = Double.class;
        } else if (type == long.class) {
            type = Long.class;
        } else if (type == char.class) {
            type = Character.class;
        } else if (type == boolean.class) {
            type = Boolean.class;
        } else if (type == short.class) {
            type = Short.class;
        } else if (type == void.class) {
            type = Void.class;
        }
        // A null parse result, for example from the text null, makes the check below throw
        // NullPointerException.
        Object cast = type.cast(parsed);
        Intrinsics.checkNotNullExpressionValue(cast, "fromJson(...)");
        // An array of length 0 becomes an empty list. For example, the text [{...},{...}] gives a
        // two-element list.
        return ArraysKt.toList((Object[]) cast);
    }

    public final Object updateItemStatus(String str, ChannelInfo channelInfo, String str2, Continuation continuation) {
        Object withContext = BuildersKt.withContext(Dispatchers.getIO(), new SaveFilteredItemsCoroutine(this, str2, str, channelInfo, null), continuation);
        // When the IO work suspends, the marker is passed up so the caller resumes later;
        // otherwise the call completes with Unit.
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    /**
     * Blocking read on the calling thread. It returns null when no row has this id or its date is
     * NULL.
     */
    public final String getFileDate(int i6) {
        CaptureNode dao = this.repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT date FROM transfer_table WHERE id =?", 1);
        query.bindLong(1, i6);
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final Object setReceiveFlag(String str, boolean z6, Continuation continuation) {
        Object withContext = BuildersKt.withContext(Dispatchers.getIO(), new DispatchByTypeCoroutine(z6, this, str, null), continuation);
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fire-and-forget: the caller gets no result or error, and the job belongs to viewModelScope,
     * which is cancelled when the view model is cleared.
     */
    public final void insertFile(TransferEntry transferEntry) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveFileCoroutine(this, transferEntry, null));
    }

    /**
     * The items sent on the row with this id (its transferModel list), read on the calling thread.
     */
    public final List getFiles(int i6) {
        // Calls invokeSuspend directly, so no coroutine starts. A missing row or NULL column gives
        // an empty list through parseListOrEmpty.
        return parseListOrEmpty(this, (String) new GetTransferModelCoroutine(this.repository, i6, null).invokeSuspend(Unit.INSTANCE));
    }

    /**
     * Stores the sent items as the transferModel list of the row with this id.
     */
    public final void processItems(int i6, List list) {
        // Returns before the write happens, so a getFiles call made right after may still read the
        // old list.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveModelIdsCoroutine(this, i6, list, null));
    }
}
