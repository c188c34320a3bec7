/*
 * Checks a submitted credential and tells the view which way to go. An invalid value leads to the
 * incomplete-form dialog, and a valid one is passed to fillCredential. Each outcome is packaged as
 * a view action and handed to runOnView.
 */
package app.forgotpassword;

import app.util2.CredentialValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForgotPasswordPresenterImpl extends ForgotPasswordPresenter {
    /**
     * Supplies the screen's credential config, plus normalization and validation of submissions.
     */
    public final CredentialValidator credentialUtils;

    public ForgotPasswordPresenterImpl(CredentialValidator credentialUtils) {
        this.credentialUtils = credentialUtils;
    }

    @Override
    public void onInit() {

    }

    @Override
    public CredentialValidator.CredentialConfig getCredentialInfo() {
        return this.credentialUtils.getCredentialConfig();
    }

    @Override
    public void submitCredential(String credentialData) {
        String normalizedValue = credentialUtils.normalize(credentialData);
        // A null result from normalize becomes the empty string before validation, so
        // isValidCredential never sees null.
        String normalized = normalizedValue == null ? "" : normalizedValue;
        if (!credentialUtils.isValidCredential(normalized)) {
            runOnView(ShowIncompleteFormAction.INSTANCE);
        } else {
            // A new action is built on every call because it carries the credential.
            runOnView(new ShowCredentialAction(credentialData));
        }
    }

    /**
     * Function object that calls fillCredential with the credential it was built with; invoke
     * returns Unit to satisfy Function1.
     */
    public static final class ShowCredentialAction extends Lambda<Unit> implements Function1<ForgotPasswordView, Unit> {
        public final String credential;

        public ShowCredentialAction(String credential) {
            super(1);
            this.credential = credential;
        }

        public final void run(ForgotPasswordView view) {
            view.fillCredential(credential);
        }

        @Override
        public Unit invoke(ForgotPasswordView view) {
            run(view);
            return Unit.INSTANCE;
        }
    }

    public static final class ShowIncompleteFormAction extends Lambda<Unit> implements Function1<ForgotPasswordView, Unit> {
        /**
         * Stateless, so one shared instance serves every rejected submission.
         */
        public static final ShowIncompleteFormAction INSTANCE = new ShowIncompleteFormAction();

        public ShowIncompleteFormAction() {
            super(1);
        }

        public final void run(ForgotPasswordView view) {
            view.showIncompleteFormDialog();
        }

        @Override
        public Unit invoke(ForgotPasswordView view) {
            run(view);
            return Unit.INSTANCE;
        }
    }
}
