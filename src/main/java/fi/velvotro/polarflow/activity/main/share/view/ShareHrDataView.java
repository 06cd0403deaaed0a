/*
 * Shows the average heart rate next to a zone diagram, inflating one of three layouts for the
 * current ratio. bindData stores the holder and renders; setRatio clears and rebuilds the content
 * on each call, so it needs the holder first.
 */
package fi.velvotro.polarflow.activity.main.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fi.velvotro.polarflow.activity.main.share.ShareDataHolder;
import fi.velvotro.polarflow.core.utils.Logger;

public class ShareHrDataView extends InjectableRelativeLayout {
    private ShareDataHolder dataHolder;
    private int ratio = 0;

    public ShareHrDataView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void bindData(ShareDataHolder holder) {
        dataHolder = holder;
        setRatio(ratio);
    }

    public void setRatio(int ratio) {
        Logger.debug("ShareHrDataView", "setRatio:" + ratio);
        this.ratio = ratio;
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout;
        // Ratios 0 and 1 have their own layouts and any other value uses the third.
        switch (this.ratio) {
            case 0:
                layout = inflater.inflate(2131560052, this);
                break;
            case 1:
                layout = inflater.inflate(2131560050, this);
                break;
            default:
                layout = inflater.inflate(2131560051, this);
                break;
        }
        TextView hrText = layout.findViewById(2131363313);
        hrText.setText(dataHolder.getHeartRateValue(ShareDataHolder.DataType.AVERAGE_HR));
        // The diagram fills its time labels from the holder here, before it first draws.
        ShareHrZoneDiagram diagram = layout.findViewById(2131363310);
        diagram.setDataHolder(dataHolder);
        // Ratio 0 uses one label dimension and ratios 1 and 2 share another; other values leave
        // the diagram's current size.
        switch (this.ratio) {
            case 0:
                diagram.setTextSize(getResources().getDimensionPixelSize(2131166542));
                break;
            case 1:
            case 2:
                diagram.setTextSize(getResources().getDimensionPixelSize(2131166544));
                break;
        }
        invalidate();
    }
}
