// Stand-in for the Fyber Inneractive SDK's ad spot: no network; used so the app builds and runs
// under Robolectric.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InneractiveAdSpot {

    private final List<InneractiveUnitController> unitControllers = new ArrayList<>();
    private RequestListener requestListener;
    private InneractiveAdRequest request;
    private InneractiveUnitController selectedUnitController;
    private boolean loaded;
    public boolean destroyed;

    InneractiveAdSpot() {
    }

    public void addUnitController(InneractiveUnitController controller) {
        controller.spot = this;
        unitControllers.add(controller);
    }

    public void setRequestListener(RequestListener listener) {
        this.requestListener = listener;
    }

    /**
     * Requests an ad. The answer is posted to the main thread: when filled, the first unit
     * controller added becomes the selected one and onInneractiveSuccessfulAdRequest follows; when
     * InneractiveAdManager.noFill is set, onInneractiveFailedAdRequest with NO_FILL. Without a
     * listener the spot just becomes ready or not. A destroyed spot gets no answer.
     */
    public void requestAd(InneractiveAdRequest request) {
        this.request = request;
        final boolean fill = !InneractiveAdManager.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (fill) {
                    selectedUnitController = unitControllers.isEmpty() ? null : unitControllers.get(0);
                    loaded = true;
                    if (requestListener != null) {
                        requestListener.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                    }
                } else if (requestListener != null) {
                    requestListener.onInneractiveFailedAdRequest(InneractiveAdSpot.this,
                            InneractiveErrorCode.NO_FILL);
                }
            }
        });
    }

    // The controller chosen for the loaded ad; null until an ad has loaded.
    public InneractiveUnitController getSelectedUnitController() {
        return selectedUnitController;
    }

    // Whether an ad has loaded and, for a full-screen ad, is not yet shown.
    public boolean isReady() {
        if (selectedUnitController instanceof InneractiveFullscreenUnitController
                && ((InneractiveFullscreenUnitController) selectedUnitController).shown) {
            return false;
        }
        return loaded;
    }

    // Destroys the spot.
    public void destroy() {
        destroyed = true;
    }

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode);
    }
}
