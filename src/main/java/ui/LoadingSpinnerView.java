/*
 * Shows an indeterminate ProgressBar centered inside a non-clickable RelativeLayout, sized as a
 * square in dp or by a wrap/match layout constant. Callers toggle the container's visibility and
 * tint the spinner.
 */
package ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdkUtils;

public class LoadingSpinnerView extends RelativeLayout {
    public final ProgressBar spinner;

    public LoadingSpinnerView(Context context, int dimension, int progressBarStyle) {
        super(context);
        setClickable(false);
        spinner = new ProgressBar(context, null, progressBarStyle);
        spinner.setIndeterminate(true);
        spinner.setClickable(false);
        RelativeLayout.LayoutParams params;
        // WRAP_CONTENT and MATCH_PARENT pass through unchanged; any other value is read as dp, so
        // 40 becomes a 40dp-square converted to pixels.
        if (dimension != ViewGroup.LayoutParams.WRAP_CONTENT && dimension != ViewGroup.LayoutParams.MATCH_PARENT) {
            int sidePx = AppLovinSdkUtils.dpToPx(context, dimension);
            params = new RelativeLayout.LayoutParams(sidePx, sidePx);
        } else {
            params = new RelativeLayout.LayoutParams(dimension, dimension);
        }
        params.addRule(CENTER_IN_PARENT);
        spinner.setLayoutParams(params);
        addView(spinner);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden container also stops taking layout space.
        setVisibility(View.GONE);
    }

    public void setColor(int color) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the given
        // color.
        spinner.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
