/*
 * Builds the list of upcoming favourite posting times that no planned post already uses, then
 * shows them on the schedule screen. It reads the favourite hour-and-minute slots and collects the
 * times already held by the account's planned posts and scheduled drafts. It then walks forward
 * from today one calendar day at a time, keeping each future slot that has no post in the same
 * minute. The result is handed to the UI thread, where it fills a horizontal list whose items open
 * showSchedule with the source "fav_time_slots".
 */
package app.zenroren.caption;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.captions.ScheduleManager;
import app.data.dao.DraftDao;
import app.data.dao.PostDao;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.zenroren.publish.listener.PlannerDependencies;
import app.zenroren.publish.listener.TimeSlotAdapter;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.db.entity.TimeSlot;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Collects the next free favourite time slots of the account and shows them on the schedule screen.
 */
public final class TimeSlotLoader implements Runnable {
    public final ScheduleBaseActivity owner;

    public TimeSlotLoader(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public final void run() {
        PlannerDependencies plannerDependencies = PlannerDependencies.INSTANCE;
        String accountId = this.owner.getAccountId();
        // A null account id fails here, before any data is read.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        List<TimeSlot> all = ScheduleManager.INSTANCE.getTimeSlots();
        List freeTimes;
        // With no favourite slots there is nothing to walk, so an empty list is used, and both the
        // list and its heading get hidden.
        if (all.isEmpty()) {
            freeTimes = Collections.emptyList();
        } else {
            // A draft counts as taken only when its state is SCHEDULED and it is not yet due.
            Iterable<PostResponse> all2 = ((DraftDao) PlannerDependencies.feedRepositoryLazy.getValue()).getDraftsByAccount(accountId);
            ArrayList<PostResponse> arrayList = new ArrayList<>();
            for (Object obj2 : all2) {
                if (((PostResponse) obj2).getState() == ScheduledPost.PostState.SCHEDULED) {
                    arrayList.add((PostResponse) obj2);
                }
            }
            ArrayList<PostResponse> arrayList2 = new ArrayList<>();
            for (Object obj3 : arrayList) {
                if (!((PostResponse) obj3).isDue()) {
                    arrayList2.add((PostResponse) obj3);
                }
            }
            // A post counts only when it has a scheduled time that is not yet due.
            Iterable<ScheduledPost> findPostsByAccount = ((PostDao) PlannerDependencies.timeSlotStoreLazy.getValue()).findPostsByAccount(accountId);
            ArrayList<ScheduledPost> arrayList3 = new ArrayList<>();
            for (Object obj32 : findPostsByAccount) {
                if ((((ScheduledPost) obj32).hasScheduledTime() && !((ScheduledPost) obj32).isDue())) {
                    arrayList3.add((ScheduledPost) obj32);
                }
            }
            // times that are already taken by planned posts
            ArrayList<Long> arrayList4 = new ArrayList<>();
            ArrayList<Long> arrayList5 = new ArrayList<>(arrayList3.size());
            for (ScheduledPost scheduledPost : arrayList3) {
                arrayList5.add(Long.valueOf(scheduledPost.scheduledTime));
            }
            // Post times go in first, then draft times; the order does not matter because the list
            // is only searched.
            arrayList4.addAll(arrayList5);
            arrayList5 = new ArrayList<>(arrayList2.size());
            for (PostResponse scheduledMillis : arrayList2) {
                arrayList5.add(Long.valueOf(scheduledMillis.getScheduledMillis()));
            }
            arrayList4.addAll(arrayList5);
            ArrayList<Long> arrayList6 = new ArrayList<>();
            freeTimes = arrayList6;
            // Dates come from the local calendar day, so the walk starts with today's slots, and
            // of those only the ones still ahead of now are kept.
            LocalDate now = LocalDate.now();
            // walk day by day until at least 10 free future slots are found
            do {
                for (TimeSlot timeSlot : all) {
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(now, "currentDay");
                    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; 11 and 12 are
                    // HOUR_OF_DAY and MINUTE.
                    instance.set(1, now.getYear());
                    Intrinsics.checkNotNullExpressionValue(now, "currentDay");
                    // Calendar months start at 0 while LocalDate months start at 1, so March gives
                    // 3 - 1 = 2.
                    instance.set(2, now.getMonthValue() - 1);
                    Intrinsics.checkNotNullExpressionValue(now, "currentDay");
                    instance.set(5, now.getDayOfMonth());
                    instance.set(11, timeSlot.hour);
                    instance.set(12, timeSlot.minute);
                    Intrinsics.checkNotNullExpressionValue(instance, "time");
                    // Seconds and milliseconds still hold the current clock values, which is why
                    // the match below compares fields down to the minute rather than exact millis.
                    if (instance.getTimeInMillis() > System.currentTimeMillis()) {
                        // a slot is taken when a post is planned for the same minute
                        Object taken = null;
                        for (Object obj4 : arrayList4) {
                            long longValue2 = ((Number) obj4).longValue();
                            Calendar instance2 = Calendar.getInstance();
                            instance2.setTimeInMillis(longValue2);
                            if (instance.get(5) == instance2.get(5) && instance.get(2) == instance2.get(2) && instance.get(1) == instance2.get(1) && instance.get(11) == instance2.get(11) && instance.get(12) == instance2.get(12)) {
                                taken = obj4;
                                break;
                            }
                        }
                        if (taken == null) {
                            arrayList6.add(Long.valueOf(instance.getTimeInMillis()));
                        }
                    }
                }
                now = now.plusDays(1L);
            } while (arrayList6.size() < 10);
        }
        // Nothing is shown once the activity is marked destroyed, and views are touched only
        // inside runOnUiThread.
        if (!this.owner.destroyed) {
            final List list3 = freeTimes;
            this.owner.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    RecyclerView recyclerView = (RecyclerView) TimeSlotLoader.this.owner.findViewCached(R.id.timeSlotsRecyclerView);
                    // An empty result hides the list.
                    recyclerView.setVisibility(list3.isEmpty() ? 8 : 0);
                    ScheduleBaseActivity scheduleBaseActivity = TimeSlotLoader.this.owner;
                    recyclerView.setLayoutManager(new LinearLayoutManager(scheduleBaseActivity, LinearLayoutManager.HORIZONTAL, false));
                    // The adapter gets its own copy of the times.
                    List slotTimes = new ArrayList<Long>(list3);
                    final class SlotClickAction extends Lambda<Unit> implements Function1<Long, Unit> {
                        SlotClickAction() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(Long obj) {
                            long longValue = ((Number) obj).longValue();
                            ScheduleBaseActivity activity = TimeSlotLoader.this.owner;
                            int flag = ScheduleBaseActivity.initialFlag;
                            activity.showSchedule(longValue, "fav_time_slots");
                            return Unit.INSTANCE;
                        }
                    }
                    recyclerView.setAdapter(new TimeSlotAdapter(slotTimes, new SlotClickAction()));
                    TextView textView = (TextView) TimeSlotLoader.this.owner.findViewCached(R.id.favTimeSlotsText);
                    Intrinsics.checkNotNullExpressionValue(textView, "favTimeSlotsText");
                    // The heading follows the list: it is shown when there are times and hidden
                    // (8) when the list is empty.
                    textView.setVisibility(!list3.isEmpty() ? 0 : 8);
                }
            });
        }
    }
}
