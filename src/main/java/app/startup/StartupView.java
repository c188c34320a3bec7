package app.startup;

import app.base3.MvpView;

/**
 * 启动调用
 */
public interface StartupView extends MvpView {
    /**
     * 版本更新对话框
     *
     * @param optional true 可选更新, false 强制更新
     */
    void showUpdateDialog(boolean optional);

    /**
     * 显示错误信息
     */
    void showError(boolean updateStatus, Throwable throwable);

    /**
     * 打开welcome
     */
    void openWelcome();

    /**
     * 打开landing
     */
    void openLanding();
}
