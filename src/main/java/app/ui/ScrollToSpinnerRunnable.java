/*
 * Smoothly scrolls the activity's scrollView down to the bottom edge of the given spinner, with
 * the horizontal position held at 0.
 */
package app.ui;

import android.widget.Spinner;

final class ScrollToSpinnerRunnable implements Runnable {
    final Spinner spinner;
    final RegistrationFormActivity activity;

    ScrollToSpinnerRunnable(RegistrationFormActivity registrationFormActivity, Spinner spinner2) {
        this.activity = registrationFormActivity;
        this.spinner = spinner2;
    }

    public final void run() {
        activity.scrollView.smoothScrollTo(0, spinner.getBottom());
    }
}
