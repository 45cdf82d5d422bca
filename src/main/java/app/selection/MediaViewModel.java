/*
 * Screen state held as LiveData for observers. Most fields are Boolean flags created with no
 * value, so getValue returns null until they are first set. pageState, selectAllState and
 * deleteEnabledState start wrapped in Event, holding -1, false and false, so an observer gets a
 * value as soon as it subscribes.
 */
package app.selection;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MediaViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progressState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resultState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> messageState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dialogState = new MutableLiveData<>();
    /** Onboarding: a page's next button (the parent steps one page) and its skip button (the parent leaves). */
    public final MutableLiveData<Boolean> nextEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> requestEvent = new MutableLiveData<>();
    /**
     * Raw type: the first Event here holds the Integer -1.
     */
    public final MutableLiveData pageState = new MutableLiveData(new Event(-1));
    public final MutableLiveData selectAllState;
    public final MutableLiveData deleteEnabledState;

    public MediaViewModel() {
        // Both selection fields are filled in the constructor, so each starts with its own Event
        // holding false.
        this.selectAllState = new MutableLiveData(new Event(Boolean.valueOf(false)));
        this.deleteEnabledState =
                new MutableLiveData(new Event(Boolean.valueOf(false)));
    }

    public final MutableLiveData getSelectAllState() {
        return this.selectAllState;
    }

    /** New dashboard: in front (set on resume), a reward ad watched to the end, the reward earned. */
    public final MutableLiveData<Boolean> isDashboardActive = new MutableLiveData<>();
    /**
     * Unlike the Boolean flags around it, adCompleted carries Event objects.
     */
    public final MutableLiveData<Event> adCompleted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rewardEarned = new MutableLiveData<>();
}
