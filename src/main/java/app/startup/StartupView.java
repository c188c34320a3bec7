package app.startup;

import app.base3.MvpView;

/**
 * 启动调用
 */
public interface StartupView extends MvpView {
    /**
     * 进度展示
     *
     * @param show true 显示进度条
     */
    void setLoadingVisible(boolean show);

    /**
     * 显示错误信息
     */
    void showError(boolean updateStatus, Throwable throwable);

    /**
     * 版本号被拒
     */
    void showVersionRejected();

    /**
     * 打开landing
     */
    void openLanding();
}
