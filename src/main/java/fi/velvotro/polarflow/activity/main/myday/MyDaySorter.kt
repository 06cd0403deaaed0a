/*
 * Orders the day's feed items (MyDayData) either by a fixed rank per type or by time, and wraps
 * each one in SortedMyDayData with a flag for whether its timestamp is shown. sortByDefaultOrder
 * and toSortedData rank items through a map from type to number and break ties newest first.
 * sortByTime sorts by time, with all sleep metrics sharing one time, and sets each flag through
 * isInSortedPosition. It then passes the list to arrangeSortedItems, which moves prioritized
 * items, messages and device-information items to fixed places. The only shared state is two
 * read-only maps built once in the companion, which several of the nested comparators read.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.BasicMyDayMessageData
import fi.velvotro.polarflow.models.myday.FirstTargetInfoMyDayMessageData
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode
import fi.velvotro.polarflow.models.myday.SettingsMyDayMessageData
import fi.velvotro.polarflow.models.myday.SortedMyDayData
import org.joda.time.LocalTime

/**
 * Has no instance members; all behaviour is reached through the companion.
 */
abstract class MyDaySorter {
    companion object {
        /**
         * Covers every enum value and is the fallback order whenever a caller gives no custom
         * order.
         */
        private val typeOrdinals: Map<MyDayDataType, Int> = MyDayDataType.values().associateWith { it.ordinal }
        /**
         * Holds only the types returned by getTimeBaseSortedTypes, so a lookup for any other type
         * gives null, and compareValues ranks null below every number.
         */
        private val timeBasedPriorities: Map<MyDayDataType, Int> =
            MyDayDataType.getTimeBaseSortedTypes().associateWith { it.timeBasedSortingPriority }

        fun getTypeOrdinals(): Map<MyDayDataType, Int> = typeOrdinals

        fun getTimeBasedPriorities(): Map<MyDayDataType, Int> = timeBasedPriorities

        private fun isAtpMessageType(type: MyDayDataType): Boolean {
            return type == MyDayDataType.ATP_PROGRAM_STATUS || type == MyDayDataType.ATP_WEEK_AWARD ||
                type == MyDayDataType.ATP_START_COUNTDOWN_MESSAGE || type == MyDayDataType.ATP_STOPPED_PROGRAM
        }

        private fun isDeviceInformationType(type: MyDayDataType): Boolean {
            return type == MyDayDataType.DEVICE_INFORMATION
        }

        private fun isSleepMetricType(type: MyDayDataType): Boolean {
            return type == MyDayDataType.ALERTNESS || type == MyDayDataType.NIGHTLY_RECHARGE ||
                type == MyDayDataType.SLEEP_SKIN_TEMPERATURE || type == MyDayDataType.SLEEP_TIME
        }

        /**
         * Covers CARDIO_LOAD plus the four ATP types, so a prioritized item that is not ATP is a
         * CARDIO_LOAD.
         */
        private fun isPrioritizedType(type: MyDayDataType): Boolean {
            return type == MyDayDataType.CARDIO_LOAD || type == MyDayDataType.ATP_PROGRAM_STATUS ||
                type == MyDayDataType.ATP_WEEK_AWARD || type == MyDayDataType.ATP_START_COUNTDOWN_MESSAGE ||
                type == MyDayDataType.ATP_STOPPED_PROGRAM
        }

        // Sleep metrics are all compared using the time of the first timestamped sleep metric
        private fun compareByTime(
            sleepGoalTime: LocalTime?,
            timeBasedSortingMode: MyDayTimeBasedSortingMode,
            a: MyDayData,
            b: MyDayData,
        ): Int {
            val aTime = if (isSleepMetricType(a.type)) sleepGoalTime else a.time
            val bTime = if (isSleepMetricType(b.type)) sleepGoalTime else b.time
            // Because compareValues puts null first, items with no time lead in ASCENDING mode and
            // trail in DESCENDING mode.
            return when (timeBasedSortingMode) {
                MyDayTimeBasedSortingMode.ASCENDING -> compareValues(aTime, bTime)
                MyDayTimeBasedSortingMode.DESCENDING -> compareValues(bTime, aTime)
            }
        }

        /**
         * Takes the time-sorted list with its flags and runs three passes in order: prioritized
         * items, then MY_DAY_MESSAGE items, then device information. Device information is placed
         * last, so it ends up above everything, including the ATP items.
         */
        private fun arrangeSortedItems(sortedItems: List<SortedMyDayData>): List<SortedMyDayData> {
            val sortedItemList = sortedItems.toMutableList()
            // ATP items go to the top, other prioritized items after the newest training result
            val trainingPrioritizedItems = sortedItems.filter { isPrioritizedType(it.data.type) }
            if (trainingPrioritizedItems.isNotEmpty()) {
                sortedItemList.removeAll(trainingPrioritizedItems)
                val atpMessageItems = trainingPrioritizedItems.filter { isAtpMessageType(it.data.type) }
                // The ATP items go to the very top, and those with a hidden timestamp come first;
                // sortedWith is stable, so ties keep their time order.
                sortedItemList.addAll(
                    0,
                    atpMessageItems.sortedWith(TimestampHiddenFirstComparator()),
                )
                val trainingResult = sortedItemList.filter { it.data.type == MyDayDataType.TRAINING_RESULT }
                // Relies on every training result having a time; the one with the latest time is
                // chosen.
                val newestTrainingResult = trainingResult.maxByOrNull { it.data.time!! }
                // Example: after the ATP insert the list is [X, A, TR, B], and TR sits at index 2,
                // so the index is 3. With no training result, the index is the count of ATP items,
                // which is the slot just below the ATP block.
                val trainingResultIndex =
                    newestTrainingResult?.let { sortedItemList.indexOf(it) + 1 }
                        ?: if (trainingPrioritizedItems.isEmpty()) {
                            0
                        } else {
                            trainingPrioritizedItems.count { isAtpMessageType(it.data.type) }
                        }
                // When the newest training result is the last item, the remaining prioritized
                // items are appended in descending priority. Otherwise they are inserted after it,
                // with shown timestamps first.
                if (trainingResultIndex > sortedItemList.lastIndex) {
                    sortedItemList.addAll(
                        trainingPrioritizedItems
                            .filterNot { isAtpMessageType(it.data.type) }
                            .sortedWith(TypePriorityComparator()),
                    )
                } else {
                    sortedItemList.addAll(
                        trainingResultIndex,
                        trainingPrioritizedItems
                            .filterNot { isAtpMessageType(it.data.type) }
                            .sortedWith(TimestampHiddenComparator()),
                    )
                }
            }

            val myDayMessages = sortedItemList.filter { it.data.type == MyDayDataType.MY_DAY_MESSAGE }
            if (myDayMessages.isNotEmpty()) {
                val trainingTargetMarker = MyDayDataType.TRAINING_TARGET
                myDayMessages.forEach { myDayMessage ->
                    when (myDayMessage.data.data) {
                        is FirstTargetInfoMyDayMessageData -> {
                            // The message moves to just below the first TRAINING_TARGET. If there
                            // is no training target, the message stays where it is.
                            val trainingTarget = sortedItemList.firstOrNull { it.data.type == trainingTargetMarker }
                            if (trainingTarget != null) {
                                val trainingTargetIndex = sortedItemList.indexOf(trainingTarget) + 1
                                // The index is taken before the remove shortens the list by one,
                                // so capping it at the old lastIndex keeps the add within bounds.
                                val actualTargetedIndex = trainingTargetIndex.coerceAtMost(sortedItemList.lastIndex)
                                sortedItemList.remove(myDayMessage)
                                sortedItemList.add(actualTargetedIndex, myDayMessage)
                            }
                        }
                        is SettingsMyDayMessageData,
                        is BasicMyDayMessageData,
                        -> {
                            // Place the message after the newest item that is not in the future
                            val newestItem = sortedItemList.filter {
                                // Skips items with no time and items later than the current local
                                // clock time; the message itself can be picked. If nothing
                                // qualifies, the message is not moved.
                                it.data.time != null && !it.data.time!!.isAfter(LocalTime.now())
                            }.maxByOrNull { it.data.time!! }
                            if (newestItem != null) {
                                val newestItemIndex = sortedItemList.indexOf(newestItem)
                                val actualTargetIndex = (newestItemIndex + 1).coerceAtMost(sortedItemList.lastIndex)
                                sortedItemList.remove(myDayMessage)
                                sortedItemList.add(actualTargetIndex, myDayMessage)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            // Runs last, so device-information items end up above the ATP block, with shown
            // timestamps first.
            val deviceInformationItems = sortedItemList.filter { isDeviceInformationType(it.data.type) }
            if (deviceInformationItems.isNotEmpty()) {
                sortedItemList.removeAll(deviceInformationItems)
                sortedItemList.addAll(
                    0,
                    deviceInformationItems.sortedWith(TimestampHiddenLastComparator()),
                )
            }
            return sortedItemList
        }

        /**
         * Decides the showTimestamp flag that sortByTime gives each item, judged against the
         * receiver list in its own order, which there is the unsorted input.
         */
        fun List<MyDayData>.isInSortedPosition(myDayData: MyDayData): Boolean {
            return if (isDeviceInformationType(myDayData.type)) {
                true
            } else if (myDayData.type == MyDayDataType.MY_DAY_MESSAGE) {
                // indexOf returns the first equal element, so only the first MY_DAY_MESSAGE in the
                // list gets true.
                val index = indexOf(myDayData)
                val prevItems = indexOfFirst { it.type == myDayData.type }
                index == prevItems
            } else if (isPrioritizedType(myDayData.type)) {
                // A CARDIO_LOAD gets false whenever the list holds a training result. An ATP item,
                // or a CARDIO_LOAD with no training result present, gets true only if its priority
                // equals that of the first prioritized item with a priority.
                if ((isNotEmpty() && any { it.type == MyDayDataType.TRAINING_RESULT }) && !isAtpMessageType(myDayData.type)) {
                    return false
                }
                val indices = filter { isPrioritizedType(it.type) }
                val priorities = indices.mapNotNull { index -> index.type.let { getTimeBasedPriorities()[it] } }
                (priorities.firstOrNull() == getTimeBasedPriorities()[myDayData.type])
            } else if (myDayData.type == MyDayDataType.BLOG) {
                true
            } else if (myDayData.hasTimestamp()) {
                // Among sleep metrics, only those that share the priority of the first sleep
                // metric with a priority show a timestamp. Other timestamped items always show
                // one, and items without a timestamp never do.
                if (isSleepMetricType(myDayData.type)) {
                    val indices = filter { isSleepMetricType(it.type) }
                    val priorities = indices.mapNotNull { index -> index.type.let { getTimeBasedPriorities()[it] } }
                    priorities.firstOrNull() == getTimeBasedPriorities()[myDayData.type]
                } else {
                    true
                }
            } else {
                false
            }
        }

        /**
         * Uses the enum declaration order as the rank, with ties broken newest first.
         */
        fun sortByDefaultOrder(dataItems: List<MyDayData>): List<SortedMyDayData> {
            return toSortedData(dataItems, typeOrdinals)
        }

        fun sortByTime(dataItems: List<MyDayData>, timeBasedSortingMode: MyDayTimeBasedSortingMode): List<SortedMyDayData> {
            // The first timestamped sleep metric in input order sets the one time used for every
            // sleep metric. If there is none, all sleep metrics compare as null.
            val sleepGoalTime = dataItems.firstOrNull { isSleepMetricType(it.type) && it.hasTimestamp() }?.time
            val timeBasedComparator = Comparator<MyDayData> { a, b ->
                compareByTime(sleepGoalTime, timeBasedSortingMode, a, b)
            }
            // Items with equal times fall back to ascending time-based priority, so a type without
            // a priority sorts before one that has a priority.
            return dataItems.sortedWith(PriorityFallbackComparator(timeBasedComparator)).map {
                SortedMyDayData(it, dataItems.isInSortedPosition(it))
            }.let(::arrangeSortedItems)
        }

        /**
         * Only BLOG and MY_DAY_MESSAGE items get their timestamp shown here.
         */
        fun toSortedData(dataItems: List<MyDayData>, customOrder: Map<MyDayDataType, Int>?): List<SortedMyDayData> {
            // A type that is missing from a custom order maps to null and sorts ahead of every
            // type that is mapped.
            val order = customOrder ?: typeOrdinals
            return dataItems.sortedWith(
                TimeFallbackComparator(
                    MappedPriorityComparator(order),
                ),
            ).map { SortedMyDayData(it, it.type == MyDayDataType.BLOG || it.type == MyDayDataType.MY_DAY_MESSAGE) }
        }

        /**
         * Sorts by descending priority; an item without a priority sorts after every item that has
         * one.
         */
        private class TypePriorityComparator : Comparator<SortedMyDayData> {
            override fun compare(o1: SortedMyDayData, o2: SortedMyDayData): Int {
                return compareValues(getTimeBasedPriorities()[o2.data.type], getTimeBasedPriorities()[o1.data.type])
            }
        }

        /**
         * Puts items that show a timestamp before items that hide it.
         */
        private class TimestampHiddenComparator : Comparator<SortedMyDayData> {
            override fun compare(o1: SortedMyDayData, o2: SortedMyDayData): Int {
                return compareValues(!o1.showTimestamp, !o2.showTimestamp)
            }
        }

        /**
         * false sorts before true, so items with a hidden timestamp come first.
         */
        private class TimestampHiddenFirstComparator : Comparator<SortedMyDayData> {
            override fun compare(o1: SortedMyDayData, o2: SortedMyDayData): Int {
                return compareValues(o1.showTimestamp, o2.showTimestamp)
            }
        }

        /**
         * Behaves the same as TimestampHiddenComparator: shown timestamps come first.
         */
        private class TimestampHiddenLastComparator : Comparator<SortedMyDayData> {
            override fun compare(o1: SortedMyDayData, o2: SortedMyDayData): Int {
                return compareValues(!o1.showTimestamp, !o2.showTimestamp)
            }
        }

        /**
         * Tie-breaks the wrapped comparator by time, newest first; items with a null time come
         * last.
         */
        private class TimeFallbackComparator(
            private val comparator: Comparator<MyDayData>,
        ) : Comparator<MyDayData> {
            override fun compare(o1: MyDayData, o2: MyDayData): Int {
                val result = comparator.compare(o1, o2)
                return if (result != 0) {
                    result
                } else {
                    compareValues(o2.time, o1.time)
                }
            }
        }

        /**
         * Tie-breaks the wrapped comparator by ascending time-based priority, with types that have
         * no priority first.
         */
        private class PriorityFallbackComparator(
            private val comparator: Comparator<MyDayData>,
        ) : Comparator<MyDayData> {
            override fun compare(o1: MyDayData, o2: MyDayData): Int {
                val result = comparator.compare(o1, o2)
                return if (result != 0) {
                    result
                } else {
                    compareValues(getTimeBasedPriorities()[o1.type], getTimeBasedPriorities()[o2.type])
                }
            }
        }

        private class MappedPriorityComparator(
            private val order: Map<MyDayDataType, Int>,
        ) : Comparator<MyDayData> {
            override fun compare(o1: MyDayData, o2: MyDayData): Int {
                // Example: with the order {A=0, B=1}, an item of type A sorts before one of type
                // B, and an unmapped type sorts before both.
                return compareValues(order[o1.type], order[o2.type])
            }
        }
    }
}
