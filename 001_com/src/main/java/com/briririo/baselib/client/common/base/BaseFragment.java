/*
 * Base for support-library fragments that wraps a subclass layout in a frame holding a loading
 * view, sends network requests through RequestHelper with itself as the observer, and ends the
 * loading state when a result arrives. onCreateView builds the frame and adds the content view
 * above the loading view (child 0). onViewCreated then hands control to onInitView. A request from
 * launchRequest ends in one of the three update callbacks, and each of them dismisses the shared
 * progress dialog and calls showContent. onDestroyView dismisses and drops the dialog and cancels
 * this fragment's pending requests.
 */
package com.briririo.baselib.client.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.briririo.baselib.R;
import com.briririo.baselib.client.common.widget.CustomTitleHelper;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.common.widget.DataLoadingProgressDialog;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;

/**
 * 基础fragment
 * 
 */
public abstract class BaseFragment extends Fragment implements DataEngineObserver {
	
	/**
	 * 显示页面内容的parentView
	 */
	private View mParent;
	/**
	 * 本上下文的activity
	 */
	public Activity parentActivity;
	
	/**
	 * 布局参数
	 */
	private LinearLayout.LayoutParams layouParams;
	
	/**
	 * 从上一个activity传过来的参数
	 */
	protected Bundle bundle;
	
	/**
	 * 点击时等待判断的对话框
	 */
	private DataLoadingProgressDialog progressDialog;
	/**
	 *用于添加标题栏 
	 */
	private CustomTitleHelper mTitleHelper;
	
	/**
	 * 加载进度布局，默认有，即用{@link @layout_base_fragment},可设置成View.GONE或View.INVISIBLE
	 */
	private View loadingView;
	
	/**
	 * Layout resource for the page body; a value of zero or less adds no content view, which
	 * leaves only the loading frame.
	 */
	public abstract int getContentView();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for inflate and the progress dialog; because the instance is retained, this is
		// reassigned on each attach, including after the activity is recreated.
		this.parentActivity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//防止在使用fragment的activity中，旋转导致执行fragment的两次创建
		this.setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so the frame's own XML layout params are ignored and are set
		// on the next line instead.
		FrameLayout parent = (FrameLayout) inflater.inflate(R.layout.layout_base_fragment, null);
		parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Child 0 of layout_base_fragment is taken as the loading view that showContent later
		// hides.
		loadingView = parent.getChildAt(0);
		
		int resId = getContentView();
		if(resId > 0) {
			// mParent briefly holds the content view here; onViewCreated replaces it with the
			// whole frame.
			this.mParent = inflate(resId);
			// inflate and this call use the same optional params object; when it is unset, both
			// fall back to match-parent in each direction.
			LinearLayout.LayoutParams params = getLayouParams();
			if(params == null) {
				params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			}
			parent.addView(mParent, params);
		}
		
		return parent;
	}
	
	@Override
	final public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// From here on mParent and getView refer to the frame returned by onCreateView, not the
		// inner content view, so showContent toggles the frame.
		this.mParent = view;
		// onInitView runs only after the view tree exists, so subclasses can look up their views
		// in it.
		onInitView();
	}
	
	@Override
	final public View getView() {
		// Returns mParent rather than the framework's stored view; it is set during onCreateView
		// when there is content, otherwise only once onViewCreated runs.
		return mParent;
	}
	
	@Override
	public String toString() {
		// The simple class name serves as the fragment tag and back-stack name in
		// BaseFragmentActivity.replace and toggleView, so two instances of one class share a tag.
		return this.getClass().getSimpleName();
	}
	
	/**
	 * 初始化view部件
	 * 
	 */
	public abstract void onInitView();
	
	/**
	 * 填充layout
	 * 
	 * @param layoutResID
	 * @return
	 */
    protected View inflate(int layoutResID) {
        // Needs parentActivity, so it works only after onAttach.
        View v = parentActivity.getLayoutInflater().inflate(layoutResID, null);
        ViewGroup.LayoutParams params = getLayouParams();
        if(params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        }
        v.setLayoutParams(params);
        return v;
    }
    
    /**
     * 获取activity传递来的参数
     * @return
     */
	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public CustomTitleHelper getTitleHelper() {
		return mTitleHelper;
	}

	public void setTitleHelper(CustomTitleHelper mTitleHelper) {
		this.mTitleHelper = mTitleHelper;
	}
	
    /**
     * 数据访问
     * @param serialNumber 
     * @param params
     * @param claz
     */
	public void launchRequest(String serialNumber, Object params, Class<?> claz) {
		// The current locale's language code, for example "en", is written into params; params
		// must be a RequestParams or the cast throws ClassCastException.
		String lang = getResources().getConfiguration().locale.getLanguage();
		((RequestParams) params).setLang(lang);
		RequestHelper.getInstance().launchRequest(BaseFragment.this, serialNumber, (RequestParams) params, claz);
	}
	
    /**
     * 访问数据接口
     * 
     * @param params
     * @param claz
     */
	protected String launchRequest(Object params, Class<?> claz) {
		// A fresh serial number is generated and returned so the caller can match it against the
		// serialNumber passed to the update callbacks.
		String serialNumber = StringUtil.getSerialNumber();
		String lang = getResources().getConfiguration().locale.getLanguage();
		((RequestParams) params).setLang(lang);
		RequestHelper.getInstance().launchRequest(BaseFragment.this, serialNumber, (RequestParams) params, claz);
		return serialNumber;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog is dismissed before the reference is dropped, so it does not stay on screen
		// with nothing left to close it.
		dismissProgressDialog();
		// The dialog is tied to the current activity window, so a new one is created after recreation.
		progressDialog = null;
	    RequestHelper.getInstance().cancleRequest(this);
	}
	
	/**
	 * 访问成功，更新UI
	 * @param serialNumber
	 * @param response
	 * @param object
	 */
    @Override
    public void updateSuccess(String serialNumber, HttpResponse response, Object object) {
        dismissProgressDialog();
        // Hides the loading view and reveals the page, so the error paths below also end the
        // loading state.
        showContent();
    }
    
    /**
     * 访问失败，更新UI
     * @param serialNumber
     * @param res
     * @param msg
     */
    @Override
    public void updateResponseError(String serialNumber, HttpResponse res, String msg) {
        dismissProgressDialog();
        showContent();
        // Shows the message supplied with the response error.
        CustomToast.longtShow(msg);
    }
    
    /**
     * 访问数据出现异常处理
     * @param serialNumber
     */
    @Override
    public void updateHttpFail(String serialNumber) {
        dismissProgressDialog();
        showContent();
        CustomToast.longtShow(getResources().getString(R.string.network_connect_fail));
    }
    
    /**
     * 显示出正文
     */
    protected void showContent() {
    	// Must run after onCreateView, since loadingView and mParent are set there.
    	loadingView.setVisibility(View.GONE);
    	mParent.setVisibility(View.VISIBLE);
    }
	
    /**
     * 显示等待框
     */
    public void showProgressDialog() {
        // Created once, tied to parentActivity, and reused; onDestroyView clears it so the next
        // view gets a new one.
        if(progressDialog == null) {
            progressDialog = new DataLoadingProgressDialog(parentActivity, getString(R.string.data_loading), false);
        }
        
        // Repeated calls while the dialog is showing do nothing, so overlapping requests do not
        // stack dialogs.
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    
    /**
     * 关闭等待框
     */
    protected void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    public LinearLayout.LayoutParams getLayouParams() {
		return layouParams;
	}

	public void setLayouParams(LinearLayout.LayoutParams layouParams) {
		this.layouParams = layouParams;
	}
	
}
