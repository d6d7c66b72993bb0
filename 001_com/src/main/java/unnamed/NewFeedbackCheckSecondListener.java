/*
 * Colors the connection-failure label to match its checkbox.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.feedback.frag.NewFeedbackFrag;

/**
 * 蓝牙连接失败选框监听
 */
public class NewFeedbackCheckSecondListener implements OnCheckedChangeListener {

    final NewFeedbackFrag frag;

    public NewFeedbackCheckSecondListener(NewFeedbackFrag frag) {
        
        this.frag = frag;
    }

    /**
     * Checked sets the green word color and unchecked sets the black text color, so the label
     * follows the box on every change. The button argument is not read.
     */
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        if (isChecked) {
            NewFeedbackFrag.getConnectFailText(frag).setTextColor(frag.getResources().getColor(R.color.green_word_color));
        } else {
            NewFeedbackFrag.getConnectFailText(frag).setTextColor(frag.getResources().getColor(R.color.text_black_textview));
        }
    }

}
