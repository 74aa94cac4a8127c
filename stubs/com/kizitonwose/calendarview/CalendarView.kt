// Stand-in for kizitonwose CalendarView 1.x (not served on Maven Central): pages through months horizontally, each a header and its weeks of day cells, drawn by the binders.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth

class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /** Layout of a day cell (attribute cv_dayViewResource). */
    var dayViewResource = 0
    /** Layout of a month header (attribute cv_monthHeaderResource); 0 shows none. */
    var monthHeaderResource = 0
    var dayBinder: DayBinder<*>? = null
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null

    private var months: List<CalendarMonth> = emptyList()

    init {
        for (i in 0 until (attrs?.attributeCount ?: 0)) {
            when (attrs!!.getAttributeName(i)) {
                "cv_dayViewResource" -> dayViewResource = attrs.getAttributeResourceValue(i, 0)
                "cv_monthHeaderResource" -> monthHeaderResource = attrs.getAttributeResourceValue(i, 0)
            }
        }
        // The calendar always pages horizontally and cv_orientation is never read, whereas the
        // library reads that attribute and defaults to vertical.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // One month snaps into place per swipe in every case, whereas the library's default scroll
        // mode is continuous and snaps only when paged mode is set.
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = MonthAdapter()
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = ArrayList<CalendarMonth>()
        var month = startMonth
        while (!month.isAfter(endMonth)) {
            list.add(CalendarMonth(month, weeksOf(month, firstDayOfWeek)))
            month = month.plusMonths(1)
        }
        months = list
        notifyCalendarChanged()
    }

    /** The weeks that hold the month's days, padded with the days of the months around it. */
    private fun weeksOf(month: YearMonth, firstDayOfWeek: DayOfWeek): List<List<CalendarDay>> {
        var date = month.atDay(1)
        while (date.dayOfWeek != firstDayOfWeek) date = date.minusDays(1)
        val weeks = ArrayList<List<CalendarDay>>()
        while (!YearMonth.from(date).isAfter(month)) {
            weeks.add((0 until 7).map { i ->
                val day = date.plusDays(i.toLong())
                val owner = when (YearMonth.from(day).compareTo(month)) {
                    0 -> DayOwner.THIS_MONTH
                    in Int.MIN_VALUE..-1 -> DayOwner.PREVIOUS_MONTH
                    else -> DayOwner.NEXT_MONTH
                }
                CalendarDay(day, owner)
            })
            date = date.plusDays(7)
        }
        return weeks
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) smoothScrollToPosition(index)
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root)

    @Suppress("UNCHECKED_CAST")
    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return MonthHolder(root)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val root = holder.root
            root.removeAllViews()
            val inflater = LayoutInflater.from(root.context)
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (monthHeaderResource != 0 && headerBinder != null) {
                val header = inflater.inflate(monthHeaderResource, root, false)
                root.addView(header)
                headerBinder.bind(headerBinder.create(header), month)
            }
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            for (week in month.weekDays) {
                val row = LinearLayout(root.context)
                row.orientation = LinearLayout.HORIZONTAL
                for (day in week) {
                    val cell: View = inflater.inflate(dayViewResource, row, false)
                    // Cells split the row width equally but keep the height from their layout,
                    // whereas the library's default day size makes each cell square, a seventh of
                    // the calendar's width.
                    row.addView(cell, LinearLayout.LayoutParams(0, cell.layoutParams.height, 1f))
                    binder.bind(binder.create(cell), day)
                }
                root.addView(row)
            }
        }
    }
}
