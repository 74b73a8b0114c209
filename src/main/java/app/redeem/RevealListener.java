/*
 * Tracks scratch progress on the card. Once more than half has been scratched, it starts a 300 ms
 * WinDialogTimer. The won flag makes that happen only once per listener, and a full reveal clears
 * the scratch layer.
 */
package app.redeem;

import com.anupkumarpanwar.scratchview.ScratchView;

public class RevealListener implements ScratchView.a_2 {

    public final ScratchFragment scratchFragment;
    public boolean won;

    public RevealListener(ScratchFragment scratchFragment) {
        this.scratchFragment = scratchFragment;
    }
    @Override
    public void onRevealed(ScratchView scratchView) {
        scratchView.clear();
    }

    @Override
    public void onRevealPercentChangedListener(ScratchView scratchView, float presentage) {
        // Strictly greater than half, so 0.51 triggers and 0.50 does not.
        if(presentage>0.50 && !won)
        {
            won = true;
            new WinDialogTimer(this, 300, 300).start();
        }
    }
}
