/*
 * Adds or edits a monitored family member. It reads the operation from the intent action and an
 * optional TbFamilys extra, fills the form, and lets the user pick the gender group, the birthday,
 * a due date and a head photo. A head photo goes from the camera or gallery to the system crop
 * screen, then to a JPEG file, and is uploaded through AttachLoaderManager. Submitting validates
 * the form, copies the fields into the shared family object and sends an IfAddmsinfoReq tagged
 * with requestSerial. updateSuccess matches that serial, stores the record and a modify tag
 * locally, updates the session's current family, then either finishes or shows a dialog. The
 * public static methods let listener objects that hold the activity reach its private fields and
 * methods.
 */
package com.briririo.justfit.client.business.familymanager;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.attachloader.Accessoryinfo;
import com.briririo.baselib.client.common.attachloader.AttachLoadTask;
import com.briririo.baselib.client.common.attachloader.AttachLoaderManager;
import com.briririo.baselib.client.common.attachloader.LoadTaskListener;
import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.imageloader.ImageLoader;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.common.widget.RoundedImageView;
import com.briririo.baselib.client.meta.requset.IfAddmsinfoReq;
import com.briririo.baselib.client.meta.respone.IfAddmsinfoResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Dict;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbModifyTag;
import com.briririo.justfit.client.business.modifyuserinfo.DateWheel;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ModifyFamilyFinishListener;
import unnamed.NickNameConfirmListener;
import unnamed.ModifyFamilyConnManagerNavigateListener;
import unnamed.BirthdayPickConfirmListener;
import unnamed.DialogDismissClickListener;
import unnamed.GenderSelectedListener;
import unnamed.LocalHeadListener;
import unnamed.CameraCaptureClickListener;
import unnamed.HeadUploadTaskListener;

/**
 * @title 添加/修改被监护人
 */
public class ModifyFamilyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used for log lines here and returned by getLogTag.
	 */
	private static final String TAG = ModifyFamilyActivity.class.getSimpleName();
	
	/**
	 * Both operation strings are compared with the intent action in initTitle, onClick and
	 * updateSuccess. An action matching neither leaves the title text unset, though both title
	 * buttons are still wired.
	 */
	public static final String OPERTYPE_CHANGE = "operype_change";
	public static final String OPERTYPE_ADD = "operype_add";
	/**
	 * Intent extra key for a serializable TbFamilys; when it is absent, initViews builds a default
	 * record.
	 */
	public static final String FAMILY_INFO = "family_info";
	public static final int Pregnant_Mode=0X03;
	/** 拍照的请求码 */
	private static final int REQUEST_CAMERA = 0;
	/** 系统相冊的请求码 */
	private static final int REQUEST_GALLERY = 1;
	/** 裁剪的请求码 */
	private static final int REQUEST_CROP = 2;
	
	private EditText nicknameEdit;
	private EditText heightEdit;
	private EditText weightEdit;
	private RoundedImageView headImage;
	private TextView genderText;
	private TextView birthdayText;
	private EditText  preWeightEdit;
	private TextView perinatalText;
	private TextView  careModelText;

	/**
	 * Taken from the intent action once in onCreate and never changed afterwards.
	 */
	private String operType;
	/**
	 * The record being edited, shared with listeners through getFamily. submitFamily writes the
	 * form into it, and updateSuccess copies from it into the stored row.
	 */
	private TbFamilys family;
	private LinearLayout careModelLayout; 
	private LinearLayout pregnantModelLayout;
	private LinearLayout perinatalLayout;
	/**
	 * Generated once per activity instance; updateSuccess ignores any response carrying a
	 * different serial, so other requests going through the base class are not treated as the
	 * family save.
	 */
	private String requestSerial = StringUtil.getSerialNumber();
	/**
	 * Set to the camera file, to the gallery result, or through setImageUri; cropImage is started
	 * with it.
	 */
	private Uri imageUri;
	/**
	 * Holds the last bitmap returned by the crop screen.
	 */
	private Bitmap headBitmap;
	/**
	 * The same path serves as the camera capture target read in the REQUEST_CAMERA branch and as
	 * the file saveHeadBitmap writes with HEADER_PHOTO_NAME, which uploadImage then reads.
	 */
	private File headPhotoFile = FileUtil.getFile(FileUtil.HEADER_DOWN_PATH, "/" + FileUtil.HEADER_PHOTO_NAME);
	/**
	 * Receives the results of the upload tasks created in uploadImage.
	 */
	LoadTaskListener attachLoadListener = new HeadUploadTaskListener(this);
	
	/**
	 * Due date text, taken from the stored record or set through setExpDate; submitFamily copies
	 * it into family whatever the gender.
	 */
	private String expDate;
	/**
	 * Computed only by showPregnantDate and checked by checkInput; both stay 0 until a due date is
	 * shown, so the negative check passes by default.
	 */
	private int pregnancyDays;
	private int pregnancyWeeks;

	// 供外部监听器访问的方法
	public static Uri setImageUri(ModifyFamilyActivity activity, Uri uri) {
		// Returns the stored uri so a caller can assign and use it in one expression.
		activity.imageUri = uri;
		return uri;
	}

	public static EditText getNicknameEdit(ModifyFamilyActivity activity) {
		return activity.nicknameEdit;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static void accessSaveHeadBitmap(ModifyFamilyActivity activity, Bitmap bmp, String fileName) {
		activity.saveHeadBitmap(bmp, fileName);
	}

	public static void accessSubmitFamily(ModifyFamilyActivity activity, String opType) {
		activity.submitFamily(opType);
	}

	public static String getOperType(ModifyFamilyActivity activity) {
		return activity.operType;
	}

	public static String setExpDate(ModifyFamilyActivity activity, String date) {
		// Only stores the text; pregnancyDays and the label are refreshed only when
		// accessShowPregnantDate is also called.
		activity.expDate = date;
		return date;
	}

	public static String getExpDate(ModifyFamilyActivity activity) {
		return activity.expDate;
	}

	public static void accessShowPregnantDate(ModifyFamilyActivity activity, String date) {
		activity.showPregnantDate(date);
	}

	public static TextView getBirthdayText(ModifyFamilyActivity activity) {
		return activity.birthdayText;
	}

	public static TextView getGenderText(ModifyFamilyActivity activity) {
		return activity.genderText;
	}

	public static LinearLayout getCareModelLayout(ModifyFamilyActivity activity) {
		return activity.careModelLayout;
	}

	public static LinearLayout getPregnantModelLayout(ModifyFamilyActivity activity) {
		return activity.pregnantModelLayout;
	}

	public static TextView getCareModelText(ModifyFamilyActivity activity) {
		return activity.careModelText;
	}

	public static File getHeadPhotoFile(ModifyFamilyActivity activity) {
		return activity.headPhotoFile;
	}

	public static Uri getImageUri(ModifyFamilyActivity activity) {
		return activity.imageUri;
	}

	public static void accessDismissProgressDialog(ModifyFamilyActivity activity) {
		activity.dismissProgressDialog();
	}

	public static Bitmap getHeadBitmap(ModifyFamilyActivity activity) {
		return activity.headBitmap;
	}

	public static TbFamilys getFamily(ModifyFamilyActivity activity) {
		return activity.family;
	}

	public static void accessLoadHeadImage(ModifyFamilyActivity activity) {
		activity.loadHeadImage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initDictGender must run before initViews, because initViews turns gender codes into
		// labels through Dict.MAP_GENDER.
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_familyinfo_setting);
		// The operation is carried as the intent action rather than as an extra.
		operType = getIntent().getAction();
		// Null when adding; initViews then creates the default record.
		family = (TbFamilys) getIntent().getSerializableExtra(FAMILY_INFO);
		initTitle();
		initDictGender();
		initViews();
	}

	private void initTitle() {
		setCustomTitle();
		getTitleHelper().setStyle(3);
		if (OPERTYPE_CHANGE.equals(operType)) {
			getTitleHelper().setTitle(getString(R.string.input_monitored_change_msuser));
			getTitleHelper().setRightTextNoButton(getString(R.string.input_monitored_save));
		} else if (OPERTYPE_ADD.equals(operType)) {
			getTitleHelper().setTitle(getString(R.string.input_monitored_add_msuser));
			getTitleHelper().setRightTextNoButton(getString(R.string.input_monitored_add));
		}
		getTitleHelper().setLeftButton(new ModifyFamilyFinishListener(this));
		getTitleHelper().setRightButton(new NickNameConfirmListener(this));
	}

	private void initViews() {
		nicknameEdit = (EditText) findViewById(R.id.et_familyinfo_nickname);
		heightEdit = (EditText) findViewById(R.id.et_familyinfo_height);
		weightEdit = (EditText) findViewById(R.id.et_familyinfo_weight);
		headImage = (RoundedImageView) findViewById(R.id.iv_familyinfo_head);
		genderText = (TextView) findViewById(R.id.tv_familyinfo_gender);
		birthdayText = (TextView) findViewById(R.id.tv_familyinfo_birthday);
		
		careModelText   = (TextView)findViewById(R.id.tv_bweight_caremodel);
	    careModelLayout = (LinearLayout)findViewById(R.id.ll_bweight_caremodel);
	    
	    pregnantModelLayout = (LinearLayout)findViewById(R.id.ll_bweight_pregnantmodel);
	    perinatalLayout     = (LinearLayout)findViewById(R.id.ll_bweight_pregnantmodel_perinatalperiod);
	    preWeightEdit       = (EditText)findViewById(R.id.et_bweight_pregnantmodel_Weightbeforepregnancy);
	    perinatalText       = (TextView)findViewById(R.id.tv_bweight_pregnantmodel_perinatalperiod);
	    
	    // Tapping the perinatal row opens the date wheel for the due date.
	    perinatalLayout.setOnClickListener(this);
	    
		// In change mode onClick ignores this row, so the gender group cannot be changed after
		// creation.
		findViewById(R.id.ll_familyinfo_gender).setOnClickListener(this);
		findViewById(R.id.ll_familyinfo_birthday).setOnClickListener(this);
		findViewById(R.id.iv_familyinfo_camera).setOnClickListener(this);

		headImage.setOnClickListener(this);
		birthdayText.setOnClickListener(this);

		// A new member starts as code "0" (the sex_adult_male label), 170, 60 and 1990-01-01, and
		// these values are then shown in the form.
		if (family == null) {
			family = new TbFamilys();
			family.setFmname("");
			family.setFmgender("0");
			family.setFmheight("170");
			family.setFmweight("60");
			family.setFmbirthday("1990-01-01");
		} else {
			// Code "6" maps to the sex_pregnant label; the care section is shown, and the
			// pre-pregnancy weight and due date are filled in when stored.
			if ("6".equals(family.getFmgender())) {
				careModelLayout.setVisibility(View.VISIBLE);
				if(!StringUtil.isEmpty(family.getFmpreweight())) {
					preWeightEdit.setText(family.getFmpreweight());
				}
				if (!StringUtil.isEmpty(family.getFmexpdate())) {
					expDate = family.getFmexpdate();
					// Also sets pregnancyDays and pregnancyWeeks, so checkInput judges the stored
					// due date without the picker being opened.
					showPregnantDate(expDate);
				}
				
			}
			// Child codes "4" and "5" show the care section with the child-mode text and hide the
			// pregnancy subsection.
			if ("4".equals(family.getFmgender()) || "5".equals(family.getFmgender())) {
				careModelLayout.setVisibility(View.VISIBLE);
				careModelText.setText(getResources().getString(R.string.body_childmodel_open));
				pregnantModelLayout.setVisibility(View.GONE);
			}
		}
		// Codes other than "0" and "1" go through MAP_GENDER; an unknown code such as "9" shows
		// the input_monitored_privacy text.
		if ("0".equals(family.getFmgender())) {
			genderText.setText(R.string.sex_adult_male);
		} else if ("1".equals(family.getFmgender())) {
			genderText.setText(R.string.sex_adult_female);
		} else {
			genderText.setText(Dict.getDictValue(Dict.MAP_GENDER, family.getFmgender(), getString(R.string.input_monitored_privacy)));
		}

		nicknameEdit.setText(family.getFmname());
		// nullToEmpty also blanks the literal text "null", so that text never appears in a field.
		heightEdit.setText(nullToEmpty(family.getFmheight()));
		weightEdit.setText(nullToEmpty(family.getFmweight()));
		birthdayText.setText(nullToEmpty(family.getFmbirthday()));

		// An empty head id is passed on as "", and the loader is given default_id_max as the
		// placeholder.
		loadHeadImage();
	}

	/**
	 * Fills a static map shared across the app; each launch puts the same keys again, overwriting
	 * the labels. The keys must match the crowsKey list in showGenderDialog.
	 */
	private void initDictGender() {
		Dict.MAP_GENDER.put("0", G3Application.getContext().getResources().getString(R.string.sex_adult_male));
		Dict.MAP_GENDER.put("1", G3Application.getContext().getResources().getString(R.string.sex_adult_female));
		Dict.MAP_GENDER.put("4", G3Application.getContext().getResources().getString(R.string.sex_child_male));
		Dict.MAP_GENDER.put("5", G3Application.getContext().getResources().getString(R.string.sex_child_female));
		Dict.MAP_GENDER.put("6", G3Application.getContext().getResources().getString(R.string.sex_pregnant));
	}

	/**
	 * The form holds the gender as a label, and it is turned back into a code here: an
	 * unrecognised label becomes "". checkInput shows its own toast when it fails.
	 */
	private void submitFamily(String opType) {
		if (StringUtil.isEmpty(nicknameEdit.getText().toString().trim()) || StringUtil.isEmpty(genderText.getText().toString().trim())
				|| StringUtil.isEmpty(birthdayText.getText().toString().trim())) {
			CustomToast.shortShow(getString(R.string.input_monitored_please_input_info));
		} else {
			if(checkInput() == true){
				if (getString(R.string.sex_adult_male).equals(genderText.getText().toString().trim())) {
					family.setFmgender("0");
				} else if (getString(R.string.sex_adult_female).equals(genderText.getText().toString().trim())) {
					family.setFmgender("1");
				} else {
					family.setFmgender(Dict.getDictKey(Dict.MAP_GENDER, genderText.getText().toString().trim(), ""));
				}
				family.setFmname(nicknameEdit.getText().toString().trim());
				family.setFmheight(heightEdit.getText().toString().trim());
				family.setFmweight(weightEdit.getText().toString().trim());
				family.setFmbirthday(birthdayText.getText().toString().trim());
				// family is changed before the pregnancy check below, so returning there leaves
				// these values in family without sending a request.
				family.setFmexpdate(expDate);
				family.setFmpreweight(preWeightEdit.getText().toString().trim());
				
				IfAddmsinfoReq req = new IfAddmsinfoReq();
				req.setFmbirthday(family.getFmbirthday());
				req.setFmgender(family.getFmgender());
				// When adding, the new record has no id, so fmid is sent as "" and updateSuccess
				// takes the id from the response.
				req.setFmheadid(nullToEmpty(family.getFmheadid()));
				req.setFmid(nullToEmpty(family.getFmid()));
				req.setFmheight(family.getFmheight());
				req.setFmusername(family.getFmname());
				req.setFmweight(family.getFmweight());
				// The due date and pre-pregnancy weight are required and sent only for the
				// pregnant label.
				if(getResources().getString(R.string.sex_pregnant).equals(genderText.getText().toString().trim())){
					if(StringUtil.isEmpty(perinatalText.getText().toString().trim())||
							StringUtil.isEmpty(preWeightEdit.getText().toString().trim())){
						CustomToast.shortShow(getString(R.string.body_pregnant_model));
						return;
					}
					req.setFmexpdate(family.getFmexpdate());
					req.setFmpreweight(family.getFmpreweight());
				}
				req.setOpertype(opType);
				
				RequestParams params = new RequestParams(req);
				showProgressDialog();
				launchRequest(requestSerial, params, IfAddmsinfoResp.class);
			}	
		}
	}
	
	/**
	 * Runs the checks in order and stops at the first failure with a toast. For the child labels
	 * the age is months / 12 with integer division: 227 months gives 18 and passes, 228 months
	 * gives 19 and fails.
	 */
	private boolean checkInput() {
		boolean flag = false;
		Date birthday = DateUtil.parseString(birthdayText.getText().toString().trim(), DateUtil.FORMAT_DATE);
		// Only used in the pregnant branch below.
		Date dueDate = DateUtil.parseString(perinatalText.getText().toString().trim(), DateUtil.FORMAT_DATE);
		if (birthday.after(new Date()))
		{
			CustomToast.shortShow(getString(R.string.modify_userinfo_date_more_than_today));
			return flag;
		}
		if ((genderText.getText().toString().equals(getString(R.string.sex_child_male)) || 
				genderText.getText().toString().equals(getString(R.string.sex_child_female)))
				&& (DateUtil.getMonthsOfAge(birthday, new Date()) / 12 > 18))
		{
			CustomToast.shortShow(getString(R.string.body_child_model_age));
			return flag;
		}
		if(genderText.getText().toString().equals(getString(R.string.sex_pregnant))){
			if(dueDate.before(new Date())){
				CustomToast.shortShow(getString(R.string.body_pregnantmodel_date_lager_than_today));
				return flag;
			}
			if(pregnancyDays < 0 || pregnancyWeeks < 0){
				CustomToast.shortShow(getString(R.string.body_pre_date_tip));
				return flag;
			}
			
		}
		
		flag = true;
		return flag;
	}

	@Override
	public void updateSuccess(String serial, HttpResponse response, Object object) {
		super.updateSuccess(serial, response, object);
		// Only the family save is handled here; other serials fall through after the base class
		// has run.
		if (requestSerial.equals(serial)) {
			boolean changeLocalFamily = false;
			IfAddmsinfoResp resp = (IfAddmsinfoResp) object;
			// The server supplies the id and the registration date, which matters for a newly
			// added member.
			family.setFmid(resp.getFmid());
			family.setFmregtime(resp.getMsregdate());

			// A fresh copy carrying the session account id is what gets stored and placed in the
			// session.
			TbFamilys familys = new TbFamilys();
			familys.setAccountid(STSession.getAccountid());
			familys.setFmbirthday(family.getFmbirthday());
			familys.setFmgender(family.getFmgender());
			familys.setFmheadid(family.getFmheadid());
			familys.setFmheight(family.getFmheight());
			familys.setFmid(family.getFmid());
			familys.setFmname(family.getFmname());
			familys.setFmregtime(family.getFmregtime());
			familys.setFmweight(family.getFmweight());
			familys.setFmexpdate(family.getFmexpdate());
			familys.setFmpreweight(family.getFmpreweight());
			
			try {
				// Upsert keyed on fmid plus accountid. An existing row gets only the listed
				// columns, so its stored registration time is left unchanged.
				TbFamilys familysFind = STApplication.getDbUtils().findFirst(
						Selector.from(TbFamilys.class).where(
								WhereBuilder.b("fmid", "=", family.getFmid()).and("accountid", "=", STSession.getAccountid())));
				if (familysFind != null) {
					STApplication.getDbUtils().update(
							familys,
							WhereBuilder.b("fmid", "=", family.getFmid()).and("accountid", "=", STSession.getAccountid()),
							new String[] { "fmname", "fmgender", "fmbirthday", "fmheadid", "fmweight", "fmheight","fmexpdate","fmpreweight" });
				} else {
					STApplication.getDbUtils().save(familys);
				}
			} catch (DbException e) {
				LogUtil.e(TAG, e.toString());
			}

			// When the edited member is the session's current family, the session copy is replaced
			// and the flag drives the dialog below.
			if (STSession.getTbFamily() != null && STSession.getTbFamily().getFmid().equals(familys.getFmid())) {
				changeLocalFamily = true;
				STSession.setTbFamily(familys);
			}

			// When the session had no current family, the saved member becomes it;
			// changeLocalFamily stays false in this case.
			if (STSession.getTbFamily() == null) {
				STSession.setTbFamily(familys);
			}

			// 保存被监护人修改标记
			TbModifyTag tag = new TbModifyTag();
			tag.setAccountid(STSession.getAccountid());
			tag.setFmid(family.getFmid());
			try {
				TbModifyTag tagFind = STApplication.getDbUtils().findFirst(
						Selector.from(TbModifyTag.class).where(
								WhereBuilder.b("fmid", "=", tag.getFmid()).and("accountid", "=", tag.getAccountid())));
				if (tagFind == null)
					STApplication.getDbUtils().save(tag);
			} catch (DbException e) {
				LogUtil.e(this, e.toString());
			}

			// The dialog appears only after editing the current member while a local device is
			// set. It cannot be cancelled, so the user has to press its button.
			if (OPERTYPE_CHANGE.equals(operType) && changeLocalFamily && STSession.getLocalDevice() != null) {
				AlertDialog dialog = DialogUtil.dialogTitleWithOneBottun(this, "", getString(R.string.input_monitored_change_ok_tips),
						new ModifyFamilyConnManagerNavigateListener(this));
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
			} else {
				// In every other case the caller gets RESULT_OK and the screen closes.
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_familyinfo_gender:
		// In change mode the gender row does nothing.
		if(!OPERTYPE_CHANGE.equals(operType)){
			showGenderDialog();
		} 
			break;
		case R.id.tv_familyinfo_birthday:
			showDateWheel(R.id.tv_familyinfo_birthday);
			break;
		case R.id.iv_familyinfo_head:
			showHeadTypeDialog();
			break;
		case R.id.iv_familyinfo_camera:
			showHeadTypeDialog();
			break;
		case R.id.ll_bweight_pregnantmodel_perinatalperiod:
			showDateWheel(R.id.ll_bweight_pregnantmodel_perinatalperiod);
		default:
			break;
		}
	}

	/**
	 * 显示日期选择框
	 * @param view 触发的控件 id
	 */
	private void showDateWheel(int view) {
		// Serves both the birthday and the due date; the view id passed to the confirm listener
		// tells it which field to fill. The wheel starts on today unless the field's text parses.
		View dialogView = inflate(R.layout.layout_date_wheel);
		DateWheel dateWheel = new DateWheel(dialogView);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		Button btnSave;
		Button btnCancel;
		if(view == R.id.tv_familyinfo_birthday){
			date = new Date();
			if(!StringUtil.isEmpty(birthdayText.getText().toString().trim())){
				try {
			            date = simpleDateFormat.parse(birthdayText.getText().toString().trim());
			     	} catch (ParseException e) {
			     		
		        	}
			}
			dateWheel.initDateTimePicker(date);
		}else{
			date = new Date();
			// Shorter than ten characters means no full yyyy-MM-dd date yet. Longer text such as
			// "date + weeks" still parses, because SimpleDateFormat.parse reads from the start and
			// ignores trailing text.
			if(perinatalText.getText().toString().trim().length() > 9){
				try {
		            date = simpleDateFormat.parse(perinatalText.getText().toString().trim());
		     	} catch (ParseException e) {
		     		
	        	}
			}
			dateWheel.initDateTimePicker(date);
		}
		
			btnSave = (Button) dialogView.findViewById(R.id.btn_datewheel_ok);
			btnCancel = (Button) dialogView.findViewById(R.id.btn_datewheel_cancel);
		
		CustomViewDialog dialog = DialogUtil.dialogContentView(this, dialogView);
		btnSave.setOnClickListener(new BirthdayPickConfirmListener(this, dialog,simpleDateFormat, dateWheel, view));
		btnCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}

	private void showGenderDialog() {
		// The value and key lists are paired by index, so the order must match: label three goes
		// with key "4".
		GenderUpDialog.Builder builder = new GenderUpDialog.Builder(this);

		List<String> crowsValue = new ArrayList<String>();
		crowsValue.add(getResources().getString(R.string.sex_adult_male));
		crowsValue.add(getResources().getString(R.string.sex_adult_female));
		crowsValue.add(getResources().getString(R.string.sex_child_male));
		crowsValue.add(getResources().getString(R.string.sex_child_female));
		crowsValue.add(getResources().getString(R.string.sex_pregnant));
		builder.setCrowsValue(crowsValue);

		List<String> crowsKey = new ArrayList<String>();
		crowsKey.add("0");
		crowsKey.add("1");
		crowsKey.add("4");
		crowsKey.add("5");
		crowsKey.add("6");
		builder.setCrowsKey(crowsKey);

		// The current label is turned back into a key; when it is not found, the adult male label
		// is passed as the fallback.
		builder.setCurrentKey(Dict.getDictKey(Dict.MAP_GENDER, genderText.getText().toString(), getResources().getString(R.string.sex_adult_male)));
		builder.setOnSelectedListener(new GenderSelectedListener(this));
		builder.show(this);
	}
	private void showHeadTypeDialog() {
		View dialogView = inflate(R.layout.layout_select_upload_head_type);

		Button btnLocal = (Button) dialogView.findViewById(R.id.btn_select_upload_head_local);
		Button btnCamera = (Button) dialogView.findViewById(R.id.btn_select_upload_head_camera);

		CustomViewDialog dialog = DialogUtil.dialogContentView(this, dialogView);
		// Each listener receives the dialog it belongs to.
		btnLocal.setOnClickListener(new LocalHeadListener(this, dialog));
		btnCamera.setOnClickListener(new CameraCaptureClickListener(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, crop included, shows the cancel toast and stops the chain.
		if (resultCode != RESULT_OK) {
			CustomToast.shortShow(getString(R.string.operate_cancel));
			return;
		}
		switch (requestCode) {
		case REQUEST_CAMERA:
			// The camera wrote its photo to headPhotoFile, so the crop is taken from that file.
			imageUri = Uri.fromFile(headPhotoFile);
			cropImage(imageUri);
			break;
		case REQUEST_GALLERY:
			// A gallery result without data is ignored and no crop starts.
			if (data != null){
				imageUri = data.getData();
				cropImage(imageUri);
			}
			break;

		case REQUEST_CROP:
			handleCropResult(data);
			break;
		default:
			break;
		}
	}

	private void cropImage(Uri uri) {
		// Asks for a square 300 by 300 crop. return-data makes the cropped bitmap arrive in the
		// "data" extra, which handleCropResult reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, REQUEST_CROP);
	}

	private void handleCropResult(Intent data) {
		// A crop result without an intent or extras leaves the current head image unchanged.
		if (data == null) {
			return;
		} else {
			Bundle extras = data.getExtras();
			if (extras != null) {
				// The cropped bitmap is shown on screen, saved as the head photo file and
				// uploaded from there.
				headBitmap = (Bitmap) extras.getParcelable("data");
				headImage.setImageBitmap(headBitmap);
				saveHeadBitmap(headBitmap, FileUtil.HEADER_PHOTO_NAME);
				uploadImage(Uri.fromFile(new File(FileUtil.HEADER_DOWN_PATH, "/" + FileUtil.HEADER_PHOTO_NAME)));
			}
		}
	}

	private void uploadImage(Uri uri) {
		String filePath = null;
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		// For the file uri built in handleCropResult, the path comes from the first row's DATA
		// column when the resolver returns a cursor; otherwise the uri's own path is used.
		Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			filePath = cursor.getString(columnIndex);

			// 使用后关闭游标
			try {
				// The cursor is closed on every API level.
				cursor.close();
			} catch (Exception e) {
			}
		} else {
			// 查询不到时直接使用 Uri 的路径
			filePath = uri.getPath();
		}

		AttachLoaderManager attachLoaderManager = AttachLoaderManager.getInstance(this);
		Accessoryinfo accessoryinfo = new Accessoryinfo();
		accessoryinfo.setFilePath(filePath);
		// Uploaded as generic binary to Config.URL_IMG_UPLOAD; the listener handles the result.
		accessoryinfo.setFileType("application/octet-stream");
		accessoryinfo.setUploadUrl(Config.URL_IMG_UPLOAD);
		AttachLoadTask fileUploadTask = new AttachLoadTask(this, accessoryinfo, attachLoadListener);

		attachLoaderManager.execute(fileUploadTask);
		// The progress dialog shows while the upload is queued; accessDismissProgressDialog lets
		// the listener close it.
		showProgressDialog();
	}

	/**
	 * 本地图片的保存
	 * 
	 * @param bmp
	 * @param fileName
	 */
	private void saveHeadBitmap(Bitmap bmp, String fileName) {
		// Overwrites the head photo file: any old file is deleted, then the bitmap is written as
		// JPEG at quality 100. Errors are only logged.
		File file = new File(FileUtil.HEADER_DOWN_PATH, "/" + fileName);
		if (file.exists()) {
			file.delete();
		}

		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			LogUtil.e(TAG, e.toString());
		} catch (IOException e) {
			LogUtil.e(TAG, e.toString());
		}
	}

	/**
	 * <h3>Description: 加载被监护人头像<h3>
	 */
	private void loadHeadImage() {
		// Loads by head id into headImage, with default_id_max as the placeholder.
		ImageLoader loader = new ImageLoader(this, FileUtil.HEADER_DOWN_PATH, Config.URL_ATTACH_DOWNLOAD);
		loader.loadImage(nullToEmpty(family.getFmheadid()), headImage, R.drawable.default_id_max);
	}

	private String nullToEmpty(String str) {
		// null, "" and "null" all become ""; "170" stays "170".
		return (StringUtil.isEmpty(str) || "null".equals(str)) ? "" : str;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	private void showPregnantDate(String date) {
		// Counts pregnancy days against a 280-day term. If getDaysBetween returns 100,
		// pregnancyDays is 280 - 100 + 1 = 181, giving 25 weeks and 6 days. If it returns 284,
		// pregnancyDays is -3, which checkInput rejects.
		pregnancyDays = 280
				- DateUtil.getDaysBetween(DateUtil.getCurrentDate(), date) + 1;
		pregnancyWeeks = pregnancyDays / 7;
		int pregnancyDay = pregnancyDays % 7;

		String weekStr = "";
		String dayStr = "";

		// A zero week or day part leaves its text empty. Java's remainder keeps the sign, so a
		// negative total gives a negative day part.
		if (pregnancyWeeks != 0) {
			weekStr = getString(R.string.body_pregnantmodel_date_week,
					pregnancyWeeks + "");
		}
		if (pregnancyDay != 0) {
			dayStr = getString(R.string.body_pregnantmodel_date_day,
					pregnancyDay + "");
		}
		// The label starts with the date and a space; showDateWheel and checkInput parse the date
		// back from the start of this text.
		perinatalText.setText(date + " "
				+ getString(R.string.body_pregnantmodel_date_format,
						weekStr, dayStr));
	}
}
