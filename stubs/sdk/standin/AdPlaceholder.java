// Stand-in helper shared by the ad SDK stand-ins below (Facebook Audience Network, AdMob, Fyber
// Inneractive): no network; used so the app builds and runs under Robolectric. It draws the plain
// placeholder that each stand-in shows where the real SDK would show an ad.
package standin;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdPlaceholder {

    // A dark blue-grey with white text, so the word "Ad" reads clearly.
    public static final int BACKGROUND_COLOR = 0xFF455A64;
    public static final int TEXT_COLOR = 0xFFFFFFFF;

    private AdPlaceholder() {
    }

    /**
     * Turns the view into the placeholder: one solid shape with the centred word "Ad".
     */
    public static void style(TextView view) {
        view.setText("Ad");
        view.setBackgroundColor(BACKGROUND_COLOR);
        view.setTextColor(TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
    }

    /**
     * Gives the view a minimum size in dp. A value of 0 or less leaves that side to the layout.
     */
    public static void minSize(View view, int widthDp, int heightDp) {
        float density = view.getResources().getDisplayMetrics().density;
        if (widthDp > 0) {
            view.setMinimumWidth(Math.round(widthDp * density));
        }
        if (heightDp > 0) {
            view.setMinimumHeight(Math.round(heightDp * density));
        }
    }
}
