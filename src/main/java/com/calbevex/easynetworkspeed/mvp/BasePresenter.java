/*
 * Contract for presenters that take and later release a view.
 */
package com.calbevex.easynetworkspeed.mvp;

public interface BasePresenter<V extends BaseView> {
	/**
	 * Presenter注入View的引用
	 */
	void attachView(V view);

	/**
	 * 
	 * Presenter释放View的引用
	 */
	void detachView();

}
