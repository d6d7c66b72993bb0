/*
 * Routes a tap in the share dialog's list to one share target.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.ShareItem;
import com.briririo.justfit.client.business.share.ShareManager;

/**
 * 分享弹窗item点击监听器
 *
 */
public class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareManager manager;
    final Dialog dialog;

    public ShareItemClickListener(ShareManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long arg3) {
        // The dialog closes before any share starts, for every item, even one whose icon matches
        // no case.
        dialog.dismiss();
        final ShareItem item = (ShareItem) parent.getAdapter().getItem(position);
        // The target is chosen by the item's icon resource id, so each icon must stay unique among
        // items: the two Weixin icons call shareToWeixin with true and false, the others call the
        // QZone, QQ friend and Sina share methods; any other icon does nothing.
        switch (item.getIcon()) {
        case R.drawable.mm2_share_icon:
            ShareManager.shareToWeixin(manager, true);
            break;
        case R.drawable.mm_share_icon:
            ShareManager.shareToWeixin(manager, false);
            break;
        case R.drawable.qzone_share_icon:
            ShareManager.shareToQZone(manager);
            break;
        case R.drawable.qq_share_icon:
            ShareManager.shareToQQFriend(manager);
            break;
        case R.drawable.sina_share_icon:
            ShareManager.shareToSina(manager);
            break;
        }
    }

}
