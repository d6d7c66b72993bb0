package unnamed;

import android.media.SoundPool;

import com.briririo.justfit.client.business.workbench.LostWarningActivity;

/**
 * Plays the loaded warning sound in a loop once the pool has it.
 */
public class LostWarningSoundListener implements SoundPool.OnLoadCompleteListener {
    final LostWarningActivity activity;
    public LostWarningSoundListener(LostWarningActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            soundPool.play(activity.soundId, 1, 1, 0, -1, 1);
        }
    }
}
