/*
 * Personal settings screen: edits the nickname and head picture, shows the phone and email binding
 * state, and opens the email, phone, password and family screens. A new head picture comes from
 * the camera or a picked image. It goes through a square crop, is written to the head folder and
 * uploaded with AttachLoaderManager. Static accessors let code outside the class read or change
 * headId, the nickname field, the head file and bitmap, and the progress dialog. Saving sends
 * headId and the trimmed nickname in IfModUserInfoReq. A reply with this screen's serial copies
 * both into the session and closes the screen.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.Session;
import com.briririo.baselib.client.common.attachloader.Accessoryinfo;
import com.briririo.baselib.client.common.attachloader.AttachLoadTask;
import com.briririo.baselib.client.common.attachloader.AttachLoaderManager;
import com.briririo.baselib.client.common.attachloader.LoadTaskListener;
import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.imageloader.ImageLoader;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.common.widget.RoundedImageView;
import com.briririo.baselib.client.meta.requset.IfModUserInfoReq;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.Dict;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ModifyUserInfoCloseClickListener;
import unnamed.ModifyUserInfoSaveClickListener;
import unnamed.HeadLocalPickListener;
import unnamed.ModifyUserInfoCameraClickListener;
import unnamed.HeadTypeDialogClickListener;
import unnamed.ModifyUserInfoUploadListener;

/**
 * 
 * <ul>
 * <li>类名称:com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity.java</li>
 * <li>类功能:用户个人信息设置</li>
 * </ul>
 */
public class ModifyUserInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private final static String TAG = "ModifyUserInfoActivity";

	private RoundedImageView headImage;
	private TextView tvPhone;
	private TextView tvEmailStatus;
	private TextView tvEmail;
	private EditText etNickname;
	/**
	 * Source of the capture branch in onActivityResult, which crops whatever image sits at this
	 * file.
	 */
	private File headFile = FileUtil.getFile(FileUtil.HEADER_DOWN_PATH, "/"
			+ FileUtil.HEADER_PHOTO_NAME);
	/**
	 * Starts as the session header id in onCreate and changes only through setHeadId;
	 * doChangeUserInfo sends it as is.
	 */
	private String headId;
	private Bitmap headBitmap;
	private Uri imageUri;
	/**
	 * Kept as a field so updateSuccess stores exactly the values that were sent, not what the
	 * nickname field holds when the reply arrives.
	 */
	private IfModUserInfoReq userinfoReq;
	/**
	 * Request codes matched in onActivityResult; 0 and 1 lead to the crop, 2 carries the crop
	 * result.
	 */
	private final static int REQUEST_CAPTURE = 0;// 调用系统相机采集
	private final static int REQUEST_PICK = 1;// 从文件中选择图片
	private final static int REQUEST_CROP = 2;// 调用裁剪

	/**
	 * Made once per screen instance so updateSuccess reacts only to the reply for this screen's
	 * save request.
	 */
	private String request_serial = StringUtil.getSerialNumber();

	/**
	 * Reply listener passed to each AttachLoadTask that uploadImage starts.
	 */
	LoadTaskListener uploadReplyListener = new ModifyUserInfoUploadListener(
			this);

	public static String getHeadId(ModifyUserInfoActivity activity) {
		return activity.headId;
	}

	/**
	 * Stores the id on the given activity and returns the same id.
	 */
	public static String setHeadId(ModifyUserInfoActivity activity, String headId) {
		activity.headId = headId;
		return headId;
	}

	public static void saveHeadBitmap(ModifyUserInfoActivity activity, Bitmap bitmap, String fileName) {
		activity.writeBitmapFile(bitmap, fileName);
	}

	public static EditText getNicknameInput(ModifyUserInfoActivity activity) {
		return activity.etNickname;
	}

	public static File getHeadFile(ModifyUserInfoActivity activity) {
		return activity.headFile;
	}

	public static void dismissProgress(ModifyUserInfoActivity activity) {
		activity.dismissProgressDialog();
	}

	public static Bitmap getHeadBitmap(ModifyUserInfoActivity activity) {
		return activity.headBitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_userinfo);
		initTitleBar();
		initViews();
		// Until setHeadId changes it, saving resends the session's current header id.
		headId = STSession.getHeaderid();
	}

	/**
	 * Refreshing on each resume picks up email or phone changes made in the screens opened from
	 * here; the nickname is filled once in initViews, so an unsaved edit survives.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	private void initTitleBar() {
		setCustomTitle();
		getTitleHelper().setStyle(3);
		getTitleHelper().setTitle(
				getString(R.string.modify_userinfo_person_setting));
		getTitleHelper().getLeftTextView().setText(
				getString(R.string.modify_userinfo_setting));
		getTitleHelper().setRightTextNoButton(
				getString(R.string.modify_userinfo_save));
		getTitleHelper().setLeftButton(
				new ModifyUserInfoCloseClickListener(this));
		getTitleHelper().setRightButton(
				new ModifyUserInfoSaveClickListener(this));

	}

	private void initViews() {
		this.headImage = (RoundedImageView) findViewById(R.id.iv_userinfo_head);
		this.etNickname = (EditText) findViewById(R.id.et_userinfo_nickname);
		this.tvPhone = (TextView) findViewById(R.id.tv_userinfo_phone);
		this.tvEmailStatus = (TextView) findViewById(R.id.tv_userinfo_email_status);
		this.tvEmail = (TextView) findViewById(R.id.tv_userinfo_email);
		etNickname
				.setText(StringUtil.isEmpty(STSession.getNickname()) ? ""
						: STSession.getNickname());
		findViewById(R.id.iv_userinfo_head).setOnClickListener(this);
		findViewById(R.id.iv_userinfo_camera).setOnClickListener(this);
		findViewById(R.id.ll_userinfo_email).setOnClickListener(this);
		this.tvPhone.setOnClickListener(this);
		findViewById(R.id.ll_userinfo_change_pw).setOnClickListener(this);
		findViewById(R.id.ll_userinfo_member_manager).setOnClickListener(this);

		loadHeadImage();
	}

	private void refreshUserInfo() {
		// With no email, the status reads unbound whatever ismail holds. Otherwise ismail is
		// looked up in Dict.MAP_ISEMAIL, with unbound as the fallback for unmapped values.
		if (StringUtil.isEmpty(STSession.getEmail())) {
			tvEmailStatus.setText(getString(R.string.modify_userinfo_unbound));
		} else {
			tvEmailStatus.setText(Dict.getDictValue(Dict.MAP_ISEMAIL,
					STSession.getIsmail(), getString(R.string.modify_userinfo_unbound)));
		}
		tvEmail.setText(STSession.getEmail());
		// An empty phone number shows the unbound text in its place.
		tvPhone.setText(StringUtil.isEmpty(STSession.getTelnumber()) ? getString(R.string.modify_userinfo_unbound)
						: STSession.getTelnumber());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The head image and the camera icon open the same picture-source dialog.
		case R.id.iv_userinfo_head:
			showHeadTypeDialog();
			break;
		case R.id.iv_userinfo_camera:
			showHeadTypeDialog();
			break;
		case R.id.ll_userinfo_email:
			openEmailSettings();
			break;
		case R.id.tv_userinfo_phone:
			openPhoneSettings();
			break;
		case R.id.ll_userinfo_change_pw:
			startActivity(new Intent(this, PwdModifyActivity.class));
			break;
		case R.id.ll_userinfo_member_manager:
			// A local device marked remote ("1") blocks family management with a toast; with no
			// local device at all, the family list opens.
			if (STSession.getLocalDevice() != null
					&& "1".equals(STSession
							.getLocalDevice().getIsRemote())) {
				CustomToast.shortShow(getString(R.string.remote_family_nochange));
			} else {
				startActivity(new Intent(this, FamilyListActivity.class));
			}

			break;

		default:
			break;
		}
	}

	private void openEmailSettings() {
		Intent it = null;
		// With no email bound, the user goes straight to entering one; otherwise to the manage
		// screen.
		if (StringUtil.isEmpty(STSession.getEmail())) {
			it = new Intent(this, EmailChangeFinishActivity.class);
		} else {
			it = new Intent(this, EmailManageActivity.class);
		}

		startActivity(it);
	}

	private void openPhoneSettings() {
		Intent intent = null;
		if (StringUtil.isEmpty(STSession.getTelnumber())) {
			intent = new Intent(this,
					PhoneChangeFinishActivity.class);
		} else {
			intent = new Intent(this,
					PhoneEmailVerifyActivity.class);
			// An existing phone goes first to a verification screen, tagged with action
			// "modify_phone" for that screen to read.
			intent.setAction("modify_phone");
		}

		startActivity(intent);
	}

	public void doChangeUserInfo() {

		userinfoReq = new IfModUserInfoReq();

		// A null or empty id is sent as "", so the request always carries a string.
		if (StringUtil.isEmpty(headId)) {
			headId = "";
		}
		userinfoReq.setHeadid(headId);

		// The nickname is trimmed here, and no emptiness check is made before sending.
		userinfoReq.setNickname(etNickname.getText().toString().trim());

		RequestParams params = new RequestParams(userinfoReq);
		showProgressDialog();
		launchRequest(request_serial, params, null);
	}

	@Override
	public void updateSuccess(String serial, HttpResponse httpRsp, Object item) {
		super.updateSuccess(serial, httpRsp, item);
		if (request_serial.equals(serial)) {
			CustomToast.longtShow(getString(R.string.modify_userinfo_set_ok));
			// The sent nickname goes to both Session's operator name and STSession, and the sent
			// head id replaces the session header id.
			Session.setOpername(userinfoReq.getNickname());
			STSession.setNickname(userinfoReq.getNickname());
			STSession.setHeaderid(userinfoReq.getHeadid());
			finish();
		}

	}

	private void loadHeadImage() {
		// The loader is set up with the head folder and the attachment download URL. The picture
		// shown is keyed by the session header id, not by headId.
		ImageLoader mLoader = ImageLoader.getInstance(this,
				FileUtil.HEADER_DOWN_PATH, Config.URL_ATTACH_DOWNLOAD);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mLoader.loadImage(STSession.getHeaderid(), headImage);
	}

	DialogInterface.OnClickListener dialogClickListener = new HeadTypeDialogClickListener(ModifyUserInfoActivity.this);

	/**
	 * 上传头像类型选择对话框
	 */
	private void showHeadTypeDialog() {
		View view = inflate(R.layout.layout_select_upload_head_type);
		// 确定上传本地头像
		Button btnLocal = (Button) view
				.findViewById(R.id.btn_select_upload_head_local);

		// Both buttons below receive this dialog instance along with the activity.
		final CustomViewDialog headTypeDialog = DialogUtil.dialogContentView(
				ModifyUserInfoActivity.this, view);

		btnLocal.setOnClickListener(new HeadLocalPickListener(ModifyUserInfoActivity.this, headTypeDialog));

		// 拍照上传头像
		Button btnCamera = (Button) view
				.findViewById(R.id.btn_select_upload_head_camera);
		btnCamera.setOnClickListener(new ModifyUserInfoCameraClickListener(
				ModifyUserInfoActivity.this, headTypeDialog));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK, a cancelled crop included, ends with the cancel toast and
		// leaves headId and the picture as they were.
		if (resultCode != RESULT_OK) {
			CustomToast.shortShow(getString(R.string.operate_cancel));
			return;
		}
		switch (requestCode) {
		case REQUEST_CAPTURE:
			// The capture reply's data is not read; the crop starts from headFile.
			imageUri = Uri.fromFile(headFile);
			startCrop(imageUri);
			break;
		case REQUEST_PICK:
			// A pick reply without data is dropped with no message.
			if (data != null) {
				imageUri = data.getData();
				startCrop(imageUri);
			}
			break;
		case REQUEST_CROP:
			handleCropResult(data);
			break;

		default:
			break;
		}

	}

	/**
	 * With return-data set, the cropped image comes back in the "data" extra; it is written to
	 * the head folder and uploaded from there.
	 */
	private void handleCropResult(Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				headBitmap = (Bitmap) bundle.getParcelable("data");
				headImage.setImageBitmap(headBitmap);
				writeBitmapFile(headBitmap, FileUtil.HEADER_PHOTO_NAME);
				// Uploads from the path writeBitmapFile just wrote, since File resolves "/name"
				// and "name" under the same parent to the same file.
				uploadImage(Uri.fromFile(new File(FileUtil.HEADER_DOWN_PATH, FileUtil.HEADER_PHOTO_NAME)));
			}
		}
	}

	private void showPickedImage(Uri uri) {
		if (uri != null) {
			Bitmap bitmap = decodeUri(uri);
			headImage.setImageBitmap(bitmap);
			uploadImage(uri);
		}
	}

	private void startCrop(Uri uri) {
		// Asks a crop activity for a 1:1 crop scaled to 300 by 300 pixels with face detection off;
		// its reply comes back under REQUEST_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, REQUEST_CROP);
	}

	private Bitmap decodeUri(Uri uri) {
		Bitmap bitmap = null;
		try {
			// A uri that cannot be opened yields null, and the error is only logged.
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			LogUtil.e(TAG, e.toString());
		}
		return bitmap;
	}

	private void uploadImage(Uri uri) {
		String filePath = null;
		// Resolves a content uri to a file path through the media DATA column. When the query
		// gives no cursor, the uri's own path is used instead, as for a file uri of the written
		// head photo.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
				null, null);

		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			filePath = cursor.getString(column_index);
			try {
				// The cursor is closed on every API level.
				cursor.close();
			} catch (Exception e) {
			}
		} else {
			filePath = uri.getPath();
		}

		// The upload runs as an attachment task sent as generic binary to URL_IMG_UPLOAD, and its
		// outcome goes to uploadReplyListener. The progress dialog is shown after the task is
		// handed to the manager.
		AttachLoaderManager manager = AttachLoaderManager
				.getInstance(ModifyUserInfoActivity.this);
		Accessoryinfo info = new Accessoryinfo();
		info.setFilePath(filePath);
		info.setFileType("application/octet-stream");
		info.setUploadUrl(Config.URL_IMG_UPLOAD);
		manager.execute(new AttachLoadTask(this, info,
				uploadReplyListener));
		showProgressDialog();
	}

	private void writeBitmapFile(Bitmap bitmap, String fileName) {
		// An existing file is deleted first, then the bitmap is written as JPEG at quality 100;
		// write errors are only logged.
		File file = new File(FileUtil.HEADER_DOWN_PATH, "/" + fileName);
		if (file.exists())
			file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			LogUtil.e(TAG, e.toString());
		} catch (IOException e) {
			LogUtil.e(TAG, e.toString());
		}
	}

}
