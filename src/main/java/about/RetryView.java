package about;

import app.base3.MvpView;

/**
 * Each method is called from ScreenRetryPresenter through its own singleton action class.
 */
public interface RetryView extends MvpView {

    /**
     * 页面以刷新方式重新加载
     */
    void refresh();

    /**
     * 显示页面加载状态
     */
    void showLoading();

    /**
     * 显示维护状态
     */
    void showMaintenance();

    /**
     * 显示断网状态
     */
    void showOffline();

    /**
     * 显示更新状态
     */
    void showUpdate();

    void showLogin();
}
