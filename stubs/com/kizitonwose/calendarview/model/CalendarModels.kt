// Stand-in for kizitonwose CalendarView 1.x (not served on Maven Central): a day (with the month it belongs to) and a month of the calendar.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int
        get() = date.dayOfMonth
}

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int
        get() = yearMonth.year
    val month: Int
        get() = yearMonth.monthValue
}
