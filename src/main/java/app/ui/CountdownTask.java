/*
 * Timer tick that adds one second to the owner's lastTick and passes the elapsed seconds to
 * updateTimer. It cancels itself at 60 seconds.
 */
package app.ui;

import java.util.TimerTask;

final class  CountdownTask extends TimerTask {


	 final  InquiryActivity owner;

    
    CountdownTask(InquiryActivity screen )
    {
        owner = screen;
    }

    public final void run()
    {
        owner.lastTick += 1000L;
        if(owner.lastTick >= 60000L)
        {
            cancel();
             InquiryActivity.updateTimer( owner, 60, true);
        } else
        {
             // For example, a lastTick of 5000 reports 5 with false.
             InquiryActivity.updateTimer(  owner, (int)owner.lastTick / 1000, false);
        }
    }
}
