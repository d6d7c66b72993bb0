/*
 * Base for fragment activities that adds shared behavior. It registers itself with the
 * application's activity list on create and removes itself on finish. It forwards lifecycle and
 * touch events to Bugtags, watches the Home key between onResume and onPause, and cancels its
 * RequestHelper requests in onStop. Requests launch with the activity as observer, and each result
 * callback closes a lazily created progress dialog, with a toast on errors. Fragments are switched
 * either by replace with the back stack or by toggleView, which shows one fragment and hides the
 * others whose tags it recorded in toggleTab.
 */
package com.briririo.baselib.client.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.R;
import com.briririo.baselib.client.common.widget.CustomTitleHelper;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.common.widget.DataLoadingProgressDialog;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.Dictitem;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.baselib.framework.util.SystemManage;
import com.bugtags.library.Bugtags;
import com.galvanix.cim.client.android.OnCIMMessageListener;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础fragmentactivity
 * 
 */
public class BaseFragmentActivity extends FragmentActivity implements DataEngineObserver, OnCIMMessageListener {
	
	/**
	 * 点击时等待判断的对话框
	 */
	private DataLoadingProgressDialog progressDialog;
	
	/**
	 * 用于添加标题栏
	 */
	private CustomTitleHelper mTitleHelper;
	
	/**
	 * 要显示的fragment列表
	 */
	private List<String> toggleTab = new ArrayList<String>();
	/**
	 * 监听home键
	 */
	private HomeWatcher mHomeWatcher;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is pushed onto the application's activity list here and removed again only
		// in finish, not in onDestroy.
		SystemManage.isFullScreen(this);
		((G3Application)getApplication()).pushActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Bugtags needs matching onResume and onPause calls; onPause below supplies the pair.
		Bugtags.onResume(this);
		// 注册Home键监听
		registerHomeKey();
	}
	
	/**
	 * 注册homewatch监听用于监视用户是否按下home键
	 *
	 */
	private void registerHomeKey() {
		// The watcher and its listener are created once per activity; later resumes only restart
		// watching.
		if(mHomeWatcher == null) {
			mHomeWatcher = new HomeWatcher(this);
			mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
				
				@Override
				public void onHomePressed() {
					onHomeKeyPressed();
				}
				
				@Override
				public void onHomeLongPressed() {
					onHomeKeyLongPressed();
				}
			});
		}
		
		// Watching starts on each resume and stops in onPause, so Home presses are reported only
		// while this activity is in the foreground.
		mHomeWatcher.startWatch();
	}
	
	@Override
	public void finish() {
		// Removal happens after super.finish; removeActivity takes no argument, so which entry it
		// drops is decided by G3Application.
		super.finish();
		((G3Application)getApplication()).removeActivity();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy, while the window it belongs to still
		// exists.
		dismissProgressDialog();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Bugtags.onPause(this);
		if(mHomeWatcher != null) {
			mHomeWatcher.stopWatch();
		}
	}
	
	/**
	 * 注意：针对Bugtags使用，同时监听了屏幕手势的话则需要加入这段代码，否则可以忽略此方法。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch is reported to Bugtags before normal dispatch; the returned value is still
		// the framework's.
		Bugtags.onDispatchTouchEvent(this, event);
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the requests RequestHelper holds for this observer whenever the activity stops,
		// including when another activity covers it.
		RequestHelper.getInstance().cancleRequest(this);
	}
	
	/**
	 * 去除标题
	 */
	protected final void hideTitle() {
		// requestWindowFeature works only before setContentView, so this must be called early in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * 请求自定义标题
	 */
	public final void requestCustomTitle() {
		// Same rule: call before setContentView, then call setCustomTitle after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	}
	
	/**
	 * 设置自定标题
	 */
	public final void setCustomTitle() {
		// Installs layout_custom_title as the window's custom title and creates the helper; until
		// this or setTitleHelper runs, getTitleHelper returns null.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_custom_title);
		mTitleHelper = new CustomTitleHelper(this);
	}
	
	/**
	 * 按下home键
	 */
	protected void onHomeKeyPressed() {
		// Records the press in shared preferences under "key_home"; a long press writes the same
		// flag, and subclasses may override either hook.
		SysSharePres.getInstance().putBoolean("key_home", true);
	}
	
	/**
	 * 长按home键
	 */
	protected void onHomeKeyLongPressed() {
		SysSharePres.getInstance().putBoolean("key_home", true);
	}

	public CustomTitleHelper getTitleHelper() {
		return mTitleHelper;
	}

	protected void setTitleHelper(CustomTitleHelper mTitleHelper) {
		this.mTitleHelper = mTitleHelper;
	}
	
	/**
	 * fragment切换，替换
	 * @param resId
	 * @param fragment
	 */
	public void replace(int resId, Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment's toString, for a BaseFragment its simple class name, is both tag and
		// back-stack name, so popFrag undoes the most recent replace.
		transaction.replace(resId, fragment, fragment.toString());
		transaction.addToBackStack(fragment.toString());
		transaction.commit();
	}
	
	public void popFrag() {
		getSupportFragmentManager().popBackStack();
	}
	
	/**
	 * fragment切换，显示
	 * @param resId 容器
	 * @param fragment
	 */
	public void toggleView(int resId, Fragment fragment) {
		// Looks up the same tag that toggleView uses when adding; if a fragment with that tag
		// exists, it is shown and the passed instance is not used.
		Fragment frag = getSupportFragmentManager().findFragmentByTag(fragment.toString());
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Every recorded tab is hidden first, so only the target is visible after commit. Example:
		// toggleView(A) adds A; toggleView(B) hides A and adds B; toggleView(A) again hides both
		// and shows the existing A.
		hideFragment(transaction);
		if(frag == null) {
			transaction.add(resId, fragment, fragment.toString());
			// Only newly added tags are recorded, so toggleTab lists each fragment toggleView has
			// added.
			toggleTab.add(fragment.toString());
		} else {
			transaction.show(frag);
		}
		transaction.commit();
	}
	
	/**
	 * fragment切换，显示
	 * @param resId 容器
	 * @param frags
	 */
	public void toggleView(int resId, List<Fragment> frags) {
		// Unlike the single-fragment form, nothing is hidden here: every missing fragment is added
		// in one transaction and all of them start visible.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for(Fragment fragment : frags) {
			// The lookup uses each fragment's tag.
			Fragment frag = getSupportFragmentManager().findFragmentByTag(fragment.toString());
			if(frag == null) {
				transaction.add(resId, fragment, fragment.toString());
				toggleTab.add(fragment.toString());
			}
		}
		transaction.commit();
	}
	
    /**
     * 数据访问
     * @param serialNumber 
     * @param params
     * @param claz
     */
	public void launchRequest(String serialNumber, Object params, Class<?> claz) {
		// The current locale's language code is set on params, which must be a RequestParams or
		// the cast throws ClassCastException.
		String lang = getResources().getConfiguration().locale.getLanguage();
		((RequestParams) params).setLang(lang);
		RequestHelper.getInstance().launchRequest(BaseFragmentActivity.this, serialNumber, (RequestParams) params, claz);
	}
	
    /**
     * 访问数据接口
     * 
     * @param params
     * @param claz
     */
	protected String launchRequest(Object params, Class<?> claz) {
		// Generates a new serial number and returns it so the caller can tell which request a
		// later update callback belongs to.
		String serialNumber = StringUtil.getSerialNumber();
		String lang = getResources().getConfiguration().locale.getLanguage();
		((RequestParams) params).setLang(lang);
		RequestHelper.getInstance().launchRequest(BaseFragmentActivity.this, serialNumber, (RequestParams) params, claz);
		return serialNumber;
	}
	
	   /**
     * 填充layout
     * 
     * @param layoutResID
     * @return
     */
    public View inflate(int layoutResID) {
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's top-level layout params are not applied; the caller sets
        // them when adding the view.
        return inflater.inflate(layoutResID, null);
    }
	

	/**
	 * 访问成功，更新UI
	 * @param serialNumber
	 * @param response
	 * @param object
	 */
    @Override
    public void updateSuccess(String serialNumber, HttpResponse response, Object object) {
        // Only closes the dialog; subclasses override this to use the result.
        dismissProgressDialog();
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
        CustomToast.longtShow(msg);
    }
    
    /**
     * 访问数据出现异常处理
     * @param serialNumber
     */
    @Override
    public void updateHttpFail(String serialNumber) {
        dismissProgressDialog();
        // Network failures show the network_connect_fail string instead of a message from the
        // response.
        CustomToast.longtShow(getResources().getString(R.string.network_connect_fail));
    }
	
    /**
     * 显示等待框
     */
    public void showProgressDialog() {
    	showProgressDialog(getString(R.string.data_loading));
    }
 
    /**
     * 显示自定义提示内容的进度框
     */
    protected void showProgressDialog(String content) {
        // The content text is used only when the dialog is first created; later calls reuse that
        // dialog and keep its first text.
        if(progressDialog == null) {
            progressDialog = new DataLoadingProgressDialog(this, content, false);
        }
        
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    
    /**
     * 关闭等待框
     */
    protected void dismissProgressDialog() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

	public void hideKeyboard() {
		// Uses the decor view's window token, so the keyboard is hidden for this window whichever
		// view has focus.
		View view = getWindow().getDecorView();
		IBinder token = view.getWindowToken();
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(token, 0);
	}
	
	protected void hideKeyboard(IBinder token) {
		// A null token, for example from a view not attached to a window, is ignored.
		if(token != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(token, 0);
		}
	}
	
	protected void setTitlePopup(List<Dictitem> dicts) {
		String data[] = new String[dicts.size()];
		for(int i = 0; i < dicts.size(); i++) {
			data[i] = dicts.get(i).getDictname();
		}
	}
	
	/**
	 * 隐藏fragment
	 * @param transaction
	 */
	private void hideFragment(FragmentTransaction transaction) {
		for(int i=0; i < toggleTab.size(); i++) {
			// A tag whose fragment is no longer in the manager makes findFragmentByTag return
			// null, which is skipped.
			Fragment frag = getSupportFragmentManager().findFragmentByTag(toggleTab.get(i));
			if(frag != null) {
				transaction.hide(frag);
			}
		}
	}
	
	/**
	 * 网络断开时提示
	 */
	public static class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the no-network case is reported: a null active network means no default network
			// is connected, and any other change is ignored.
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(manager.getActiveNetworkInfo() == null) {
				CustomToast.longtShow(G3Application.getContext().getString(R.string.network_connect_fail));
			}
		}
	}
	
	public interface TitleJumpClick {
		/**
		 * Callback that receives the name of a clicked title item.
		 */
		public void onTitleClick(String name);
	}

	/**
	 * Each CIM listener method in this class does nothing; a subclass overrides the ones it needs.
	 */
	@Override
    public void onConnectionSucceed() {
        
    }
    
    @Override
    public void onConnectionStatus(boolean state) {
    }
    
    @Override
    public void onConnectionClosed() {
        
    }

    @Override
    public void onNetworkChanged(NetworkInfo info) {
        
    }
    
    @Override
    public void onMessageSendSucceed(SentBody sentBody) {
        
    }
    
    @Override
    public void onMessageReceived(Message msg) {
        
    }

    @Override
    public void onReplyReceived(String key, ReplyBody reply) {
        
    }
	
}
