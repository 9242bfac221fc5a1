/*
 * Maps animation progress t to 1 − e^(−t/decay)·cos(frequency·t), which starts at 0, swings around
 * 1 and settles there.
 */
package com.renlara.mb.component;

import android.view.animation.Interpolator;

public final class DampedOscillationInterpolator implements Interpolator {
    
    private double 	decay 		= 1;
    private double 	frequency 	= 10.0;    

    public DampedOscillationInterpolator() {
    	this.decay = 0.2;
    	this.frequency = 20.0;
    }
        
    @Override
    public final float getInterpolation(float t) {
    	// Example: at t=0 the result is 1−1·1=0. At t=1, e^−5≈0.0067 and cos(20)≈0.41, giving
    	// ≈0.997.
    	double interpolation = -1.0 * Math.pow(Math.E, -t / decay) * Math.cos(frequency * t) + 1;
      return (float)interpolation;
    }

}
