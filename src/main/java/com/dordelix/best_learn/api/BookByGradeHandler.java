/*
 * Parses the response of the books-by-grade request into a page of Book entries and reports it to
 * the owning ApiClient. Every outcome is keyed by the same endpoint template, with its braced
 * placeholders left in as written, so a listener must match that exact string. Unlike several
 * sibling handlers, a non-1000 reply reports null rather than the server's payload.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 按年级获取课本返回结果处理
 * 
 */
class BookByGradeHandler extends AsyncHttpResponseHandler {

	// 获取当前对象依赖的实例
	private ApiClient listener = null;

	/**
	 * 构造函数 必须给 this.listener赋值
	 */
	public BookByGradeHandler(ApiClient listener) {
		super();
		// Both callbacks dereference the listener without a check.
		this.listener = listener;
	}

	// 功能：得到正确的返回信息
	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<Book>> msg = GsonUtil.parseExposed(content,
				new BookPageTypeToken(this).getType());
		// Code 1000 passes the PageBean with true. For example, a reply with code 1001 reaches the
		// else branch and reports null with false.
		if (msg != null && msg.getCode() == 1000) {
			//将获得的答案返回给监听器
			listener.onResult("http://client.example/ws/coursePackage.do?action=getBookByGradeId&gradeId={gradeId}&packageId={packageId}&typeid={typeid}", msg.getT(), true);
		} else {
			listener.onResult("http://client.example/ws/coursePackage.do?action=getBookByGradeId&gradeId={gradeId}&packageId={packageId}&typeid={typeid}", null, false);
		}
		
	}

	// 返回失败，在这里处理
	@Override
	public void onFailure(Throwable error, String content) {
		// The login prompt needs both substrings, "401" and "Android Toast". Only one of them,
		// such as "401" alone, takes the plain failure branch without a toast.
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			listener.onResult("http://client.example/ws/coursePackage.do?action=getBookByGradeId&gradeId={gradeId}&packageId={packageId}&typeid={typeid}", null, false);
			ToastUtils.showToast(listener.context, listener.context
					.getResources().getString(R.string.please_login_again));
		} else {
			listener.onResult("http://client.example/ws/coursePackage.do?action=getBookByGradeId&gradeId={gradeId}&packageId={packageId}&typeid={typeid}", null, false);
		}
	}
}
