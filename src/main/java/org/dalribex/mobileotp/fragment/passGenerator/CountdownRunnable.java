/*
 * Starts one minute of pass validity for the fragment. It posts the fragment's expiry runnable on
 * the fragment's handler, sweeps the cached speedometer needle toward zero over that same span,
 * and then asks the fragment to fill in the pass digits. The handler, the expiry runnable and the
 * view cache all belong to the fragment and are reached through its static accessors.
 */
package org.dalribex.mobileotp.fragment.passGenerator;

import android.os.Handler;

import com.github.anastr.speedviewlib.PointerSpeedometer;

import org.dalribex.mobileotp.ViewIds;

final class CountdownRunnable implements Runnable {
    final PassGeneratorFragment passFragment;

    CountdownRunnable(PassGeneratorFragment passFragment) {
        this.passFragment = passFragment;
    }

    @Override
    public final void run() {
        try {
            Handler handler = PassGeneratorFragment.getHandler(passFragment);
            Runnable expireRunnable = PassGeneratorFragment.getExpireRunnable(passFragment);
            // 60 * 1000L = 60000 ms, used both as the post delay and as the needle animation
            // duration.
            long time = 60 * 1000L;
            handler.postDelayed(expireRunnable, time);
            PointerSpeedometer pointerSpeedometer = (PointerSpeedometer) passFragment.findViewCached(ViewIds.speedView);
            // The needle reaches zero when the expiry runnable fires.
            pointerSpeedometer.speedTo(0f, time);
            PassGeneratorFragment.triggerFillPassDigits(passFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
