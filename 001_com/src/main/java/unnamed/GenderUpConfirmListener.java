/*
 * Confirms the gender picker: it closes the dialog and reports the adapter's current row to the
 * builder's listener.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.familymanager.GenderUpDialog;
import com.briririo.justfit.client.business.familymanager.GenderUpDialog.Builder;

/**
 * GenderUp 对话框确认按钮监听
 */
public class GenderUpConfirmListener implements OnClickListener {

    final Builder builder;
    final GenderUpDialog dialog;

    public GenderUpConfirmListener(Builder builder, GenderUpDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    /**
     * Value and key are read from two lists at the same index, so the lists must be parallel and
     * that index must be in range of both. With no listener set, the click only dismisses the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (Builder.getListener(builder) != null) {
            Builder.getListener(builder).onSelected(Builder.getGenderAdapter(builder).getCurrentPosition(),
                    builder.getCrowsValue().get(Builder.getGenderAdapter(builder).getCurrentPosition()),
                    builder.getCrowsKey().get(Builder.getGenderAdapter(builder).getCurrentPosition()));
        }
    }

}
