// Stand-in for the Fyber Inneractive SDK's in-place (banner, MREC) unit controller: no network;
// used so the app builds and runs under Robolectric.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.AdPlaceholder;

public class InneractiveAdViewUnitController extends InneractiveUnitController {

    private InneractiveAdViewVideoContentController contentController;
    private InneractiveAdViewEventsListener eventsListener;

    public void addContentController(InneractiveAdViewVideoContentController controller) {
        this.contentController = controller;
    }

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        this.eventsListener = listener;
    }

    /**
     * Adds the "Ad" placeholder to the container, full width and at least 50 dp high. A click on
     * it is reported through the events listener's onAdClicked.
     */
    public void bindView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        AdPlaceholder.style(view);
        AdPlaceholder.minSize(view, 0, 50);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventsListener != null) {
                    eventsListener.onAdClicked(spot);
                }
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
