/*
 * Feeds an AdapterView such as a ListView from a list of ListItem entries of two kinds. Type 0
 * rows can be tapped and highlighted, while other rows inflate the header layout and are disabled.
 * Each row reuses its view through a ViewHolder stored in the view's tag, and only type 0 rows get
 * selection colouring.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.util.ResourceUtils;

import java.util.List;

class EditTrainingDisplayListAdapter extends BaseAdapter {

    private final List<ListItem> mItems;
    private final LayoutInflater mLayoutInflater;

    /**
     * The raw List is stored unchecked as List<ListItem>, so an element that is not a ListItem
     * fails with ClassCastException when read.
     */
    EditTrainingDisplayListAdapter(Context context, List items) {
        mLayoutInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        // Since two view types are declared, each item's type must be 0 or 1 for view recycling to
        // work.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Out-of-range positions return false instead of throwing, and only type 0 items are
        // tappable.
        if (position >= 0 && position < mItems.size() &&
                mItems.get(position).type == 0) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        ViewHolder holder;
        ListItem item = mItems.get(position);

        // A recycled view already matches this position's type because getItemViewType keeps the
        // recycling pools separate, so its tag holds a ViewHolder.
        if (convertView == null) {
            int resource = R.layout.edit_training_display_list_item_header;
            if (type == 0) {
                resource = R.layout.edit_training_display_list_item;
            }

            convertView = mLayoutInflater.inflate(resource, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Header rows skip highlighting and keep the colours from their layout.
        if (item.type == 0) {
            holder.setHighlighted(item.selected);
        }
        ViewHolder.getTextView(holder).setText(ListItem.getName(mItems.get(position)));

        return convertView;
    }

    static class ListItem {
        final int type;
        boolean selected = false;

        final TrainingDisplayItem displayItem;

        private String mName;

        /**
         * Leaves displayItem null, for entries with no display item attached.
         */
        ListItem(int type, String name) {
            this.type = type;
            this.mName = name;
            this.displayItem = null;
        }

        ListItem(int type, String name, TrainingDisplayItem item) {
            this.type = type;
            this.mName = name;
            this.displayItem = item;
        }

        static String getName(ListItem item) {
            return item.mName;
        }
    }

    class ViewHolder {
        private View mRootView;
        private TextView mTextView;

        private ViewHolder(View view) {
            mTextView = view.findViewById(R.id.training_display_list_item_text_view);
            mRootView = view;
        }

        static TextView getTextView(ViewHolder holder) {
            return holder.mTextView;
        }

        /**
         * Selected rows get the theme's listSelectedColor text on a translucent yellow background.
         * Unselected rows revert to textColorPrimary on a transparent background, which matters
         * because views are recycled.
         */
        void setHighlighted(boolean selected) {
            int attr = selected ? R.attr.listSelectedColor : R.attr.textColorPrimary;

            mTextView.setTextColor(ResourceUtils.resolveThemeAttribute(mRootView.getContext(), attr));
            mRootView.setBackgroundResource(selected ? R.color.polar_translucent_yellow :
                        android.R.color.transparent);
        }
    }
}
