/*
 * Robolectric tests of the family list and the member edit screen against the Store server class,
 * the local database and StandInScale. setUp clears modify tags and makes Tom the logged-in,
 * current member. onServer adds members on the server only, and they appear locally once the list
 * has loaded. The tests cover scale slots bound as members become current, adding a member,
 * refusing bad input, editing, deleting a member with her weighings, and a head photo from the
 * gallery or the camera that is cropped, uploaded and fetched again. confirm presses the title's
 * confirm and then the dialog's OK, the step every save goes through.
 */
package com.briririo.justfit.client.business.familymanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbModifyTag;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import scale.StandInScale;
import server.Store;

/** Family members: the list, the scale slot of the current member, add, modify, delete, head photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
public class FamilyManagerTest {

    private TbFamilys tom;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        // Modify tags are cleared, so the add test finds only the tag made for its new member.
        STApplication.getDbUtils().deleteAll(TbModifyTag.class);
        tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        STSession.setTbFamily(tom);
    }

    /**
     * Adds a member to the fixture account on the server only, with a fixed birthday, height and
     * weight. The returned member carries the fmid the server assigned.
     */
    private static Store.Member onServer(String name, String gender) {
        Store.Member m = new Store.Member();
        m.fmname = name;
        m.fmgender = gender;
        m.fmbirthday = "1992-03-04";
        m.fmheight = "165";
        m.fmweight = "55";
        return Store.get().addMember(Fixture.account.accountid, m);
    }

    /**
     * Writes each char as at least two lowercase hex digits; "ab", for example, gives "6162".
     */
    private static String hex(String ascii) {
        StringBuilder b = new StringBuilder();
        for (char c : ascii.toCharArray()) {
            b.append(String.format("%02x", (int) c));
        }
        return b.toString();
    }

    /**
     * Every member stored locally for the fixture account.
     */
    private static List<TbFamilys> stored() throws Exception {
        return STApplication.getDbUtils().findAll(Selector.from(TbFamilys.class)
                .where(WhereBuilder.b("accountid", "=", Fixture.account.accountid)));
    }

    /**
     * Settles after opening, so the list's pending work has finished before the test reads it.
     */
    private static FamilyListActivity openList() throws InterruptedException {
        FamilyListActivity list = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        Fixture.settle();
        return list;
    }

    private static ListView listView(Activity a) {
        return (ListView) a.findViewById(R.id.lv_family_list);
    }

    private static ActivityController<ModifyFamilyActivity> openEdit(Intent intent) {
        return Robolectric.buildActivity(ModifyFamilyActivity.class, intent).setup();
    }

    /** The title's confirm, then the dialog's OK. */
    private static void confirm(ModifyFamilyActivity edit) throws InterruptedException {
        // Confirm opens an AlertDialog, its positive button performs the save, and settle then
        // runs the work that follows.
        edit.findViewById(R.id.btn_title_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixture.settle();
    }

    @Test
    public void listIsStoredAndTappingAMemberMakesItCurrentAndBindsItsScaleSlot() throws Exception {
        // Ann exists only on the server until the list loads, after which both members are stored
        // locally and listed.
        Store.Member ann = onServer("Ann", "1");
        FamilyListActivity list = openList();
        assertEquals(2, stored().size());
        assertEquals(2, listView(list).getAdapter().getCount());

        // the scale connects while the list is open: the current member gets the first free slot
        BtSdkManager.connect(list, StandInScale.MAC);
        Fixture.settleUntil(() -> STSession.getRelateNum(tom.getFmid()) != null);
        // Tom takes the first free slot, "1".
        assertEquals("1", STSession.getRelateNum(tom.getFmid()));

        // Tapping position 1 makes Ann current. She gets slot "2" because slot 1 is taken.
        listView(list).performItemClick(null, 1, 1);
        Fixture.settleUntil(() -> STSession.getRelateNum(ann.fmid) != null);
        assertEquals(ann.fmid, STSession.getTbFamily().getFmid());
        assertEquals("2", STSession.getRelateNum(ann.fmid));
        // B2 with Ann's id into slot 2, then B4 reads the slots back
        List<String> frames = StandInScale.written();
        assertTrue(frames.get(frames.size() - 2).startsWith("5b0014b21200" + hex(ann.fmid) + "02"));
        assertEquals("5b0002b400b6005d", frames.get(frames.size() - 1));
        // A fresh row view for position 1 shows her slot through the passage format with "2".
        android.view.View row = listView(list).getAdapter().getView(1, null, listView(list));
        assertEquals(list.getString(R.string.body_workmain_user_passage, "2"),
                ((TextView) row.findViewById(R.id.tv_monitored_change_passage)).getText().toString());
    }

    @Test
    public void addedMemberIsSavedAndListed() throws Exception {
        FamilyListActivity list = openList();
        list.findViewById(R.id.btn_title_right).performClick();
        // The plus starts the edit screen for a result, with the add action.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ModifyFamilyActivity.OPERTYPE_ADD, add.getAction());

        ActivityController<ModifyFamilyActivity> controller = openEdit(add);
        ModifyFamilyActivity edit = controller.get();
        ((TextView) edit.findViewById(R.id.et_familyinfo_nickname)).setText("Lily");
        confirm(edit);
        assertTrue(edit.isFinishing());
        // The new member is second on the server, and a modify tag with its fmid is stored
        // locally.
        assertEquals("Lily", Store.get().members(Fixture.account.accountid).get(1).fmname);
        String fmid = Store.get().members(Fixture.account.accountid).get(1).fmid;
        assertNotNull(STApplication.getDbUtils().findFirst(Selector.from(TbModifyTag.class)
                .where(WhereBuilder.b("fmid", "=", fmid))));

        // Returning RESULT_OK to the list must leave both the list and the local store with two
        // members.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        Fixture.settle();
        assertEquals(2, listView(list).getAdapter().getCount());
        assertEquals(2, stored().size());
    }

    @Test
    public void addRefusesAnEmptyNameAndABirthdayInTheFuture() throws Exception {
        ModifyFamilyActivity edit = openEdit(new Intent(ModifyFamilyActivity.OPERTYPE_ADD)).get();
        // Confirm with an empty name shows the please-input toast.
        edit.findViewById(R.id.btn_title_right).performClick();
        assertEquals(edit.getString(R.string.modify_userinfo_please_input_nick), ShadowToast.getTextOfLatestToast());

        ((TextView) edit.findViewById(R.id.et_familyinfo_nickname)).setText("Lily");
        ((TextView) edit.findViewById(R.id.tv_familyinfo_birthday)).setText("2999-01-01");
        // A birthday in 2999 passes the name check but is refused with the future-date toast, and
        // the server still holds only Tom.
        confirm(edit);
        assertEquals(edit.getString(R.string.modify_userinfo_date_more_than_today), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.get().members(Fixture.account.accountid).size());
    }

    @Test
    public void editIconChangesTheMemberOnTheServerAndLocally() throws Exception {
        FamilyListActivity list = openList();
        // Row 0 is Tom, and its right icon starts the edit screen for a result.
        android.view.View row = listView(list).getAdapter().getView(0, null, listView(list));
        row.findViewById(R.id.iv_monitored_change_list_right_icon).performClick();
        Intent change = shadowOf(list).getNextStartedActivityForResult().intent;

        ModifyFamilyActivity edit = openEdit(change).get();
        ((TextView) edit.findViewById(R.id.et_familyinfo_height)).setText("180");
        // Height 180 must reach the server, the local row and the session's current member, while
        // the member count stays at one.
        confirm(edit);
        assertTrue(edit.isFinishing());
        assertEquals(1, Store.get().members(Fixture.account.accountid).size());
        assertEquals("180", Store.get().member(tom.getFmid()).fmheight);
        assertEquals("180", stored().get(0).getFmheight());
        assertEquals("180", STSession.getTbFamily().getFmheight());
    }

    @Test
    public void longPressDeletesAMemberOnlyWhenAnotherRemains() throws Exception {
        FamilyListActivity list = openList();
        // The dialog record is reset so an earlier dialog cannot satisfy the null check; with Tom
        // as the only member, a long press shows none.
        ShadowDialog.reset();
        listView(list).getOnItemLongClickListener().onItemLongClick(listView(list), null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());

        Store.Member ann = onServer("Ann", "1");
        // A weighing for Ann is stored so the test can check that deleting her removes it too.
        TbBodyMeasrue weighing = new TbBodyMeasrue();
        weighing.setAccountid(Fixture.account.accountid);
        weighing.setFmid(ann.fmid);
        weighing.setTime("2026-12-01 07:30:00");
        STApplication.getDbUtils().save(weighing);
        // The list is opened again so that it includes Ann.
        list = openList();
        listView(list).getOnItemLongClickListener().onItemLongClick(listView(list), null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixture.settle();
        assertNull(Store.get().member(ann.fmid));
        assertEquals(1, stored().size());
        assertEquals(1, listView(list).getAdapter().getCount());
        assertEquals(0, STApplication.getDbUtils().findAll(Selector.from(TbBodyMeasrue.class)
                .where(WhereBuilder.b("fmid", "=", ann.fmid))).size());
    }

    @Test
    public void galleryPhotoIsCroppedUploadedAndShownAgainFromTheServer() throws Exception {
        final ModifyFamilyActivity edit = openEdit(new Intent(ModifyFamilyActivity.OPERTYPE_CHANGE)
                .putExtra(ModifyFamilyActivity.FAMILY_INFO, tom)).get();
        edit.findViewById(R.id.iv_familyinfo_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_upload_head_local).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 40 by 40 red JPEG is the picked photo; its width of 40 is checked at the end.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the picked file must start the crop. The crop result carries the bitmap in its
        // "data" extra, and the wait ends when the member has a head id.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Fixture.settleUntil(() -> ModifyFamilyActivity.getFamily(edit).getFmheadid() != null);
        String fileId = ModifyFamilyActivity.getFamily(edit).getFmheadid();
        assertNotNull(Store.get().attachment(fileId));

        // Confirm must store that head id on the server's member.
        confirm(edit);
        assertEquals(fileId, Store.get().member(tom.getFmid()).fmheadid);

        // without the local copy the list fetches the photo from the server
        File cached = new File(FileUtil.HEADER_DOWN_PATH, fileId + ".jpg");
        // The local copy must exist before deletion. The list row then has to download the photo
        // again, recreating the file and showing a bitmap 40 wide.
        assertTrue(cached.delete());
        FamilyListActivity list = openList();
        final ImageView head = (ImageView) listView(list).getAdapter().getView(0, null, listView(list))
                .findViewById(R.id.iv_monitored_change_header);
        Fixture.settleUntil(() -> cached.exists() && head.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cameraPhotoIsCroppedAndItsFileUploaded() throws Exception {
        final ModifyFamilyActivity edit = openEdit(new Intent(ModifyFamilyActivity.OPERTYPE_CHANGE)
                .putExtra(ModifyFamilyActivity.FAMILY_INFO, tom)).get();
        edit.findViewById(R.id.iv_familyinfo_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_upload_head_camera).performClick();
        Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent must name an output location. The test itself writes a JPEG to the
        // screen's head photo file before returning RESULT_OK with no data.
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File photo = ModifyFamilyActivity.getHeadPhotoFile(edit);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The crop must work on the captured file's URI.
        assertEquals(Uri.fromFile(photo), crop.getData());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(photo.getPath())));
        Fixture.settleUntil(() -> ModifyFamilyActivity.getFamily(edit).getFmheadid() != null);
        // The uploaded attachment's bytes must equal the local head file named by the new head id.
        assertArrayEquals(Files.readAllBytes(new File(FileUtil.HEADER_DOWN_PATH,
                ModifyFamilyActivity.getFamily(edit).getFmheadid() + ".jpg").toPath()),
                Store.get().attachment(ModifyFamilyActivity.getFamily(edit).getFmheadid()).bytes);
    }
}
