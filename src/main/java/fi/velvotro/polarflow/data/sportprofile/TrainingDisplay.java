/*
 * Holds an ordered list of training display items with a capacity capped at 4, and passes it
 * between Android components as a Parcelable. The two public constructors clamp the capacity and
 * reject too many items. addItem keeps the list within capacity by replacing the last slot when
 * full. writeToParcel and the Parcel constructor must handle the capacity first and the list
 * second, in the same order.
 */
package fi.velvotro.polarflow.data.sportprofile;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.models.device.TrainingDisplayItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainingDisplay implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<TrainingDisplay> CREATOR = new Creator<TrainingDisplay>() {
        @Override
        public TrainingDisplay createFromParcel(Parcel parcel) {
            return new TrainingDisplay(parcel);
        }

        @Override
        public TrainingDisplay[] newArray(int i) {
            return new TrainingDisplay[i];
        }
    };
    private final List<TrainingDisplayItem> mItems = new ArrayList();
    private final int mMaxItemCount;

    public TrainingDisplay(int maxItemCount, TrainingDisplayItem... items) {
        // Capacity above 4 is clamped before the size check, e.g. maxItemCount 6 with 5 items
        // becomes 4 and throws; values of 4 or less are kept as given.
        if (maxItemCount > 4) {
            maxItemCount = 4;
        }
        this.mMaxItemCount = maxItemCount;
        if (items.length > maxItemCount) {
            throw new IllegalArgumentException("There can be only " + maxItemCount + " items in training display");
        }
        this.mItems.addAll(new ArrayList(Arrays.asList(items)));
    }

    public TrainingDisplay(int maxItemCount, List<TrainingDisplayItem> trainingDisplayItems) {
        if (maxItemCount > 4) {
            maxItemCount = 4;
        }
        this.mMaxItemCount = maxItemCount;
        if (trainingDisplayItems.size() > maxItemCount) {
            throw new IllegalArgumentException("There can be only " + maxItemCount + " items in training display");
        }
        this.mItems.addAll(trainingDisplayItems);
    }

    /**
     * Skips the clamp and the size check and restores exactly what writeToParcel wrote, the int
     * first.
     */
    protected TrainingDisplay(Parcel in) {
        this.mMaxItemCount = in.readInt();
        in.readList(this.mItems, null);
    }

    /**
     * Returns true when the item fits. When full, it drops the last item, appends the new one and
     * returns false, e.g. capacity 4 with [A,B,C,D] plus E gives [A,B,C,E].
     */
    public boolean addItem(TrainingDisplayItem trainingDisplayItem) {
        if (this.mItems.size() == this.mMaxItemCount) {
            this.mItems.remove(this.mMaxItemCount - 1);
            this.mItems.add(trainingDisplayItem);
            return false;
        } else {
            this.mItems.add(trainingDisplayItem);
            return true;
        }
    }

    public boolean contains(TrainingDisplayItem item) {
        return this.mItems.contains(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TrainingDisplayItem getItem(int position) {
        return this.mItems.get(position);
    }

    /**
     * Returns the backing list itself, so changes made through it bypass the capacity rule in
     * addItem.
     */
    public List<TrainingDisplayItem> getItems() {
        return this.mItems;
    }

    public int getItemCount() {
        return this.mItems.size();
    }

    /**
     * Counts entries equal to item, so duplicates add up, e.g. [A,A,B] with A gives 2; a null item
     * gives 0.
     */
    public int getItemCount(TrainingDisplayItem item) {
        int count = 0;
        if (item == null) {
            return 0;
        }
        for (TrainingDisplayItem it : this.mItems) {
            if (it != null && it.equals(item)) {
                count++;
            }
        }
        return count;
    }

    public int getPosition(TrainingDisplayItem item) {
        return this.mItems.indexOf(item);
    }

    public TrainingDisplayItem removeItem(int position) {
        return this.mItems.remove(position);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Training display {");
        builder.append("\n");
        builder.append(" Maximum item count: ");
        builder.append(this.mMaxItemCount);
        builder.append("\n");
        for (TrainingDisplayItem item : this.mItems) {
            builder.append(" item: ");
            builder.append(item.name());
            builder.append("\n");
        }
        builder.append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mMaxItemCount);
        parcel.writeList(this.mItems);
    }
}
